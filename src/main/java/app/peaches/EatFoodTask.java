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
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 8)
public class EatFoodTask extends Task {
    private final MoveToNextTile moveToNextTile;
    private final NearbyNpcTracker taskContext;
    private final RegionRoute regionRoute;
    private final CooldownTimer cooldownTimer;
    private static final String[] STRINGS;

    @Override
    public boolean run() {
        if (!taskContext.isLocalPlayerInArea() || taskContext.isTargetPresent()) {
            return stopped();
        }
        if (taskContext.isBossAlive() && regionRoute.currentRegionPoint() != null) {
            return stopped();
        }
        if (Combat.getCurrentHealth() > 65
                || !cooldownTimer.isSecondMarkElapsed()) {
            return stopped();
        }
        if (moveToNextTile.hasInteracted() && taskContext.isBossAlive()) {
            return stopped();
        }

        Item foodItem = Inventory.getFirst(item -> !item.getName().equals(STRINGS[2])
                && item.hasAction(action -> STRINGS[3].equals(action)));
        if (foodItem == null) {
            foodItem = Inventory.getFirst(STRINGS[0]);
        }
        if (foodItem == null) {
            return stopped();
        }

        foodItem.interact(STRINGS[1]);
        cooldownTimer.markSecond();
        return !stopped();
    }

    @Inject
    public EatFoodTask(NearbyNpcTracker taskContext, RegionRoute regionRoute, CooldownTimer cooldownTimer, MoveToNextTile moveToNextTile) {
        this.taskContext = taskContext;
        this.regionRoute = regionRoute;
        this.cooldownTimer = cooldownTimer;
        this.moveToNextTile = moveToNextTile;
    }

    // Item names and actions, decrypted when the class is loaded
    static {
        STRINGS = new String[4];
        STRINGS[0] = decrypt("", "");
        STRINGS[1] = decrypt("", "");
        STRINGS[2] = decrypt("", "");
        STRINGS[3] = decrypt("", "");
    }

    private boolean stopped() {
        return false;
    }

    private static String decrypt(final String data, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
