package app.peaches;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Casting B2P", priority = 6)
public class CastBonesToPeaches extends Task
{
    private static final String REQUIRED_ITEM_NAME = decryptDes("", "");
    private static final String SECOND_REQUIRED_ITEM_NAME = decryptBlowfish("", "");
    private static final String ITEM_ACTION = decryptDes("", "");
    private static final String GROUND_ITEM_FILTER = decryptDes("", "");

    private final NearbyNpcTracker conditions;

    @Inject
    public CastBonesToPeaches(NearbyNpcTracker conditions) {
        this.conditions = conditions;
    }

    public boolean run() {
        if (!conditions.isLocalPlayerInArea() || conditions.isTargetPresent()) {
            return false;
        }

        if (conditions.hasNearbyNpc()) {
            return false;
        }

        if (!Inventory.contains(REQUIRED_ITEM_NAME, SECOND_REQUIRED_ITEM_NAME)) {
            return false;
        }

        var peaches = TileItems.getNearest(t -> t.getName() != null && t.getName().toLowerCase().contains(GROUND_ITEM_FILTER));

        if (null != peaches && !Inventory.isFull() && conditions.ticksRemaining() > Constants.MIN_TICKS_REMAINING) {
            return false;
        }

        // An inventory item that does the spell's work is used before casting
        Item spellItem = Inventory.getFirst(Constants.FIRST_SPELL_ITEM_ID, Constants.SECOND_SPELL_ITEM_ID);
        if (null != spellItem) {
            spellItem.interact(ITEM_ACTION);
        } else {
            if (SpellBook.Standard.BONES_TO_PEACHES.canCast()) {
                Magic.cast(SpellBook.Standard.BONES_TO_PEACHES);
            }
        }

        sleep(Constants.STANDARD_SLEEP);

        return true;
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static class Constants {
        public static final int MIN_TICKS_REMAINING = 12;
        public static final int FIRST_SPELL_ITEM_ID = 6926;
        public static final int SECOND_SPELL_ITEM_ID = 8015;
        public static final int STANDARD_SLEEP = 4;
    }
}
