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
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Consuming peaches", priority = 5, blocking = true)
public class ConsumePeaches extends Task
{
    private static final String ITEM_ACTION = decryptDes("YBmnn5i/MUk=", "cQyEl");
    private static final String ITEM_NAME_FILTER = decryptDes("lqGnCoxe3aw=", "LLqCy");

    private final NearbyNpcTracker conditions;
    private final CooldownTimer cooldownTimer;

    @Inject
    public ConsumePeaches(NearbyNpcTracker conditions, CooldownTimer cooldownTimer) {
        this.conditions = conditions;
        this.cooldownTimer = cooldownTimer;
    }

    public boolean run() {
        if (!conditions.isLocalPlayerInArea() || conditions.isTargetPresent()) {
            return false;
        }

        if (Combat.getMissingHealth() < Constants.MINIMUM_MISSING_HEALTH_TO_EAT || !cooldownTimer.isMarkElapsed()) {
            return false;
        }

        Item peaches = Inventory.getFirst(t -> t.getName().toLowerCase().contains(ITEM_NAME_FILTER));

        if (null == peaches) {
            return false;
        }

        peaches.interact(ITEM_ACTION);
        cooldownTimer.markFirst();

        return true;
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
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

    private static class Constants {
        public static final int MINIMUM_MISSING_HEALTH_TO_EAT = 8;
    }
}
