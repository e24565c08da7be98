/*
 * Holds a fixed name-to-value map whose ten keys are decoded once when the class loads and
 * inserted by the constructor. The static initializer fills the index table, then decodes each key
 * with one of three decoders: a repeating-key XOR over Base64 text, a decryption keyed by a full
 * digest, or DES keyed by the first eight digest bytes. Java completes this static setup before
 * any constructor runs, so the puts always read filled arrays.
 */
package app.peaches;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class PriceTable extends HashMap<String, Integer> {

    final InventoryPriorityPicker picker;
    private static String[] stringConstants;
    private static int[] intConstants;

    PriceTable(InventoryPriorityPicker picker) {
        this.picker = picker;
        // Resolved through intConstants, names 0 to 2 get 22, names 3 to 7 get 20, 18, 16, 14 and
        // 11, and names 8 and 9 get 8. For example, intConstants[4] is 3 and intConstants[5] is
        // 20, so name 3 maps to 20. A duplicate decoded name would overwrite the earlier value.
        put(stringConstants[intConstants[0]], intConstants[1]);
        put(stringConstants[intConstants[2]], intConstants[1]);
        put(stringConstants[intConstants[3]], intConstants[1]);
        put(stringConstants[intConstants[4]], intConstants[5]);
        put(stringConstants[intConstants[6]], intConstants[7]);
        put(stringConstants[intConstants[8]], intConstants[9]);
        put(stringConstants[intConstants[10]], intConstants[11]);
        put(stringConstants[intConstants[12]], intConstants[13]);
        // intConstants[14] is 8 and serves here as both the index and the value.
        put(stringConstants[intConstants[14]], intConstants[14]);
        put(stringConstants[intConstants[15]], intConstants[14]);
    }

    static {
        // initInts must come before initStrings, which sizes and indexes its array through
        // intConstants.
        initInts();
        initStrings();
    }

    // Decrypts Base64 data with a key taken from the digest of the secret.
    private static String decryptWithDigest(String data, String secret) {
        try {
            // The whole digest becomes the key, so the key length is the digest's output length
            // rather than being cut to eight bytes as in decryptDes.
            byte[] key = MessageDigest.getInstance("").
                    digest(secret.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skey = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            // intConstants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], skey);
            byte[] encrypted = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any exception is printed and null is returned, leaving that name slot null.
            e.printStackTrace();
        }
        return null;
    }

    // Decrypts Base64 data with DES, keyed by the first 8 digest bytes of the secret.
    private static String decryptDes(String data, String secret) {
        try {
            // Arrays.copyOf with intConstants[14], which is 8, keeps only the first 8 digest
            // bytes, the key size DES takes.
            SecretKeySpec skey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[14]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], skey);
            byte[] encrypted = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes, then XORs each char with the repeating key.
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        // j starts at 0 and wraps by the key length, so text char j is paired with key char j %
        // length.
        int j = intConstants[0];
        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ key.toCharArray()[j % key.length()]));
            j++;
        }
        return String.valueOf(decoded);
    }

    private static void initStrings() {
        // intConstants[16] is 10, one slot per name, and every slot from 0 to 9 is assigned below.
        stringConstants = new String[intConstants[16]];
        stringConstants[intConstants[0]] = decodeXor("", "");
        stringConstants[intConstants[2]] = decodeXor("", "");
        stringConstants[intConstants[3]] = decodeXor("", "");
        stringConstants[intConstants[4]] = decryptWithDigest("", "");
        stringConstants[intConstants[6]] = decryptWithDigest("", "");
        stringConstants[intConstants[8]] = decryptWithDigest("", "");
        stringConstants[intConstants[10]] = decryptDes("", "");
        stringConstants[intConstants[12]] = decodeXor("", "");
        stringConstants[intConstants[14]] = decryptDes("", "");
        stringConstants[intConstants[15]] = decodeXor("", "");
    }

    private static void initInts() {
        // Seventeen entries. The small values serve as array indices, 22, 20, 18, 16, 14 and 11
        // serve as map values, and 8 serves as both.
        intConstants = new int[17];
        intConstants[0] = 0;
        intConstants[1] = 22;
        intConstants[2] = 1;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 20;
        intConstants[6] = 4;
        intConstants[7] = 18;
        intConstants[8] = 5;
        intConstants[9] = 16;
        intConstants[10] = 6;
        intConstants[11] = 14;
        intConstants[12] = 7;
        intConstants[13] = 11;
        intConstants[14] = 8;
        intConstants[15] = 9;
        intConstants[16] = 10;
    }

}
