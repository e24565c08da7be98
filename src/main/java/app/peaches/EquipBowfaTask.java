package app.peaches;

import static java.util.Objects.nonNull;

import com.google.inject.Inject;

import gg.normetro.bandos.SquireBandosConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping Bowfa")
public class EquipBowfaTask extends Task
{
    private static final String equipAction = decodeXor("", "");
    private static final String bowNamePart = decrypt("", "");
    private static final String otherBowNamePart = decodeXor("", "");

    private final SquireBandosConfig config;
    private final NearbyNpcTracker state;

    @Inject
    public EquipBowfaTask(SquireBandosConfig config, NearbyNpcTracker state)
    {
        this.config = config;
        this.state = state;
    }

    @Override
    public boolean run()
    {
        if (!config.useBlowpipe())
        {
            return false;
        }

        if (state.isNearbyNpcAvailable() && !state.isTargetPresent())
        {
            return false;
        }

        var bowfa = Inventory.getFirst(i -> i.getName().contains(bowNamePart)
                || i.getName().contains(otherBowNamePart));
        if (nonNull(bowfa))
        {
            bowfa.interact(equipAction);
            return true;
        }

        return false;
    }

    private static String decrypt(String encryptedMessage, String keyIdentifier) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(keyIdentifier.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedMessage
                                    .getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(String encoded, String keyIdentifier)
    {
        // Base64 decode
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decoded = new StringBuilder();
        char[] keyChars = keyIdentifier.toCharArray();
        int keyLength = keyChars.length;

        for (int i = 0, keyIndex = 0; i < encoded.length(); i++, keyIndex++) {
            char encodedChar = encoded.charAt(i);
            char keyChar = keyChars[keyIndex % keyLength];
            char decodedChar = (char) (encodedChar ^ keyChar);
            decoded.append(decodedChar);
        }

        return String.valueOf(decoded);
    }
}
