package app.peaches;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking range potion")
public class DrinkRangingPotionTask extends Task
{
    private static final String drinkAction = decodeXor("", "");
    private static final String potionNamePart = decodeXor("", "");
    private static final String otherPotionNamePart = decryptBlowfish("", "HSaif");

    private final NearbyNpcTracker state;

    @Inject
    public DrinkRangingPotionTask(NearbyNpcTracker state)
    {
        this.state = state;
    }

    @Override
    public boolean run()
    {
        if (!state.isLocalPlayerInArea() || state.isTargetPresent())
        {
            return false;
        }

        if (state.ticksRemaining() > 5)
        {
            return false;
        }

        Item potion = Inventory.getFirst(i -> i.getName().toLowerCase().contains
                (potionNamePart) || i.getName().toLowerCase().contains(otherPotionNamePart));
        if (potion == null)
        {
            return false;
        }

        if (Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED) > 6)
        {
            return false;
        }

        potion.interact(drinkAction);
        return true;
    }

    private static String decryptBlowfish(String encryptedMessage, String keyIdentifier) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(keyIdentifier.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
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
