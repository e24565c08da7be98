/*
 * Builds a fixed map from 29 strings, decoded once at class load, to integer values. The static
 * block fills the constants array and then decodes every string slot, in that order because each
 * decode routine and slot index reads constants. Each instance's constructor then puts every
 * decoded string with its paired number. Strings are stored Base64-encoded and recovered by one of
 * three routines: a repeating-key XOR, DES with a key cut from a message digest, or a cipher keyed
 * by the full digest; the two digest-based routines return null when decoding throws.
 */
package app.peaches;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class StringTable extends HashMap<String, Integer> {
    /**
     * Indexed 0 to 28 and filled entirely by initStringTable; the constructor only reads it, which
     * works because the static block has run before any instance exists.
     */
    private static String[] decodedStrings;
    /**
     * Entries play several roles: constants[2] is 1, constants[3] is 2 and constants[10] is 8, and
     * each of these serves both as a slot index and as a mode, key length or map value elsewhere.
     */
    private static int[] constants;

    private static String decryptXor(String string, String key) {
        // The Base64 payload is decoded to bytes and read as UTF-8 text before the XOR, so the key
        // walks over characters rather than bytes.
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedString = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // constants[0] evaluates to 0, so the key is applied starting from its first character.
        int keyIndex = StringTable.constants[0];
        for (char c : string.toCharArray()) {
            // The key repeats: with a three-character key, text characters 0, 1, 2 and 3 use key
            // positions 0, 1, 2 and 0.
            decryptedString.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return decryptedString.toString();
    }

    private static String decryptDes(String ciphertext, String desKey) {
        // derive the DES key from the digest of the key string
        try {
            // constants[10] is 8, so Arrays.copyOf truncates the digest, or zero-pads a shorter
            // one, to the eight bytes a DES key takes.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(desKey.getBytes(StandardCharsets.UTF_8)), StringTable.constants[10]), "DES");
            // create cipher
            final Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE, so the cipher decrypts.
            cipher.init(StringTable.constants[3], key);
            // decode
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            // Any failure is printed to standard error and turned into a null string, which
            // initStringTable stores in the slot as is.
            e.printStackTrace();
            return null;
        }

    }

    private static void initStringTable() {
        // constants[47] is 29, one slot for each of the 29 assignments below, which together cover
        // indices 0 through 28 with no gaps or repeats.
        StringTable.decodedStrings = new String[StringTable.constants[47]];
        // Each index constant resolves to the next slot number (constants[0] is 0, constants[2] is
        // 1, constants[3] is 2, and so on), so slots fill in order while the decode routine varies
        // per slot.
        StringTable.decodedStrings[StringTable.constants[0]] = decryptDes("", "");
        StringTable.decodedStrings[StringTable.constants[2]] = decryptXor("", "");
        StringTable.decodedStrings[StringTable.constants[3]] = decryptDesDigest("", "");
        StringTable.decodedStrings[StringTable.constants[4]] = decryptDes("", "");
        StringTable.decodedStrings[StringTable.constants[5]] = decryptDesDigest("", "");
        StringTable.decodedStrings[StringTable.constants[7]] = decryptDes("", "");
        StringTable.decodedStrings[StringTable.constants[8]] = decryptDes("", "");
        StringTable.decodedStrings[StringTable.constants[9]] = decryptDes("", "");
        StringTable.decodedStrings[StringTable.constants[10]] = decryptDes("", "");
        StringTable.decodedStrings[StringTable.constants[12]] = decryptDes("", "");
        StringTable.decodedStrings[StringTable.constants[14]] = decryptDes("", "");
        StringTable.decodedStrings[StringTable.constants[16]] = decryptXor("", "");
        StringTable.decodedStrings[StringTable.constants[18]] = decryptXor("", "");
        StringTable.decodedStrings[StringTable.constants[20]] = decryptDesDigest("", "");
        StringTable.decodedStrings[StringTable.constants[22]] = decryptXor("", "");
        StringTable.decodedStrings[StringTable.constants[24]] = decryptXor("", "");
        StringTable.decodedStrings[StringTable.constants[25]] = decryptDesDigest("", "");
        StringTable.decodedStrings[StringTable.constants[26]] = decryptDesDigest("", "");
        StringTable.decodedStrings[StringTable.constants[27]] = decryptXor("", "");
        StringTable.decodedStrings[StringTable.constants[28]] = decryptDes("", "");
        StringTable.decodedStrings[StringTable.constants[30]] = decryptDes("", "");
        StringTable.decodedStrings[StringTable.constants[32]] = decryptXor("", "");
        StringTable.decodedStrings[StringTable.constants[34]] = decryptDes("", "");
        StringTable.decodedStrings[StringTable.constants[36]] = decryptDesDigest("", "");
        StringTable.decodedStrings[StringTable.constants[38]] = decryptDesDigest("", "");
        StringTable.decodedStrings[StringTable.constants[39]] = decryptXor("", "");
        StringTable.decodedStrings[StringTable.constants[41]] = decryptDes("", "");
        StringTable.decodedStrings[StringTable.constants[43]] = decryptDesDigest("", "");
        StringTable.decodedStrings[StringTable.constants[45]] = decryptDes("", "");
    }

    StringTable() {
        // Each decoded string is keyed to a number from constants; for example slot 0 maps to
        // Integer.MAX_VALUE, slot 8 to 118000 and slot 28 to 800. Because HashMap keys are unique,
        // two slots decoding to equal strings, nulls included, keep only the later value.
        this.put(StringTable.decodedStrings[StringTable.constants[0]], StringTable.constants[1]);
        this.put(StringTable.decodedStrings[StringTable.constants[2]], StringTable.constants[1]);
        this.put(StringTable.decodedStrings[StringTable.constants[3]], StringTable.constants[1]);
        this.put(StringTable.decodedStrings[StringTable.constants[4]], StringTable.constants[1]);
        // Slots 4 to 6 share 0x7FFFFFFE, one below the value used for slots 0 to 3.
        this.put(StringTable.decodedStrings[StringTable.constants[5]], StringTable.constants[6]);
        this.put(StringTable.decodedStrings[StringTable.constants[7]], StringTable.constants[6]);
        this.put(StringTable.decodedStrings[StringTable.constants[8]], StringTable.constants[6]);
        // constants[2] is 1, so slot 7 maps to the value 1.
        this.put(StringTable.decodedStrings[StringTable.constants[9]], StringTable.constants[2]);
        this.put(StringTable.decodedStrings[StringTable.constants[10]], StringTable.constants[11]);
        this.put(StringTable.decodedStrings[StringTable.constants[12]], StringTable.constants[13]);
        this.put(StringTable.decodedStrings[StringTable.constants[14]], StringTable.constants[15]);
        this.put(StringTable.decodedStrings[StringTable.constants[16]], StringTable.constants[17]);
        this.put(StringTable.decodedStrings[StringTable.constants[18]], StringTable.constants[19]);
        this.put(StringTable.decodedStrings[StringTable.constants[20]], StringTable.constants[21]);
        // Slots 14 through 18 all map to 100000.
        this.put(StringTable.decodedStrings[StringTable.constants[22]], StringTable.constants[23]);
        this.put(StringTable.decodedStrings[StringTable.constants[24]], StringTable.constants[23]);
        this.put(StringTable.decodedStrings[StringTable.constants[25]], StringTable.constants[23]);
        this.put(StringTable.decodedStrings[StringTable.constants[26]], StringTable.constants[23]);
        this.put(StringTable.decodedStrings[StringTable.constants[27]], StringTable.constants[23]);
        this.put(StringTable.decodedStrings[StringTable.constants[28]], StringTable.constants[29]);
        this.put(StringTable.decodedStrings[StringTable.constants[30]], StringTable.constants[31]);
        this.put(StringTable.decodedStrings[StringTable.constants[32]], StringTable.constants[33]);
        this.put(StringTable.decodedStrings[StringTable.constants[34]], StringTable.constants[35]);
        // Slots 23 and 24 share 93000.
        this.put(StringTable.decodedStrings[StringTable.constants[36]], StringTable.constants[37]);
        this.put(StringTable.decodedStrings[StringTable.constants[38]], StringTable.constants[37]);
        this.put(StringTable.decodedStrings[StringTable.constants[39]], StringTable.constants[40]);
        this.put(StringTable.decodedStrings[StringTable.constants[41]], StringTable.constants[42]);
        this.put(StringTable.decodedStrings[StringTable.constants[43]], StringTable.constants[44]);
        this.put(StringTable.decodedStrings[StringTable.constants[45]], StringTable.constants[46]);
    }

    private static String decryptDesDigest(String string, String digest) {
        try {
            // Unlike decryptDes, the whole digest becomes the key, so the key length equals the
            // digest's output length.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(digest.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // Mode 2 again selects decryption, and the same Base64 input and UTF-8 output handling
            // as in decryptDes applies.
            cipher.init(StringTable.constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On failure the trace is printed and control falls through to the null return.
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static void initConstants() {
        constants = new int[48];
        // Evaluates to 0: 0xDD^0xC4 is 0x19, 0xA1^0x88 is 0x29, 0x0E^0x27 is 0x29, and 0x29^0x29
        // is 0, so 0x19 & 0 is 0.
        constants[0] = (0xDD ^ 0xC4) & (0xE ^ 0x27 ^ (0xA1 ^ 0x88));
        constants[1] = Integer.MAX_VALUE;
        // The lengths of one-, two- and three-space strings give 1, 2 and 3.
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 4;
        // From here, entries used as slot indices hold 4 through 29 in rising order, interleaved
        // with entries used as map values such as this one.
        constants[6] = 0x7FFFFFFE;
        constants[7] = 5;
        constants[8] = 6;
        constants[9] = 7;
        constants[10] = 8;
        constants[11] = 118000;
        constants[12] = 9;
        constants[13] = 99000;
        constants[14] = 10;
        constants[15] = 9999999;
        constants[16] = 11;
        constants[17] = 9999998;
        constants[18] = 12;
        constants[19] = 9999997;
        constants[20] = 13;
        constants[21] = 9999996;
        constants[22] = 14;
        constants[23] = 100000;
        constants[24] = 15;
        constants[25] = 16;
        constants[26] = 17;
        constants[27] = 18;
        constants[28] = 19;
        constants[29] = 117000;
        constants[30] = 20;
        constants[31] = 97000;
        constants[32] = 21;
        constants[33] = 96000;
        constants[34] = 22;
        constants[35] = 94000;
        constants[36] = 23;
        constants[37] = 93000;
        constants[38] = 24;
        constants[39] = 25;
        constants[40] = 8000;
        constants[41] = 26;
        constants[42] = 1000;
        constants[43] = 27;
        constants[44] = 1200;
        constants[45] = 28;
        constants[46] = 800;
        // The last entry, 29, sizes decodedStrings.
        constants[47] = 29;
    }

    static {
        // Constants must be set before the strings are decoded, since every decode routine and
        // slot index reads them; with the calls swapped, initStringTable would index a null array.
        initConstants();
        initStringTable();
    }
}
