package app.peaches;

import com.google.inject.Inject;

import gg.normetro.bandos.SquireBandosConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Looting Items", priority = 5, blocking = true)
public class LootingTask extends Task {
    private static final String KEEP_ACTION = decodeXor("", "");
    private static final String DROP_ACTION = decryptDes("", "");
    private static final String SWAP_ACTION = decodeXor("", "");
    private static final String TAKE_ACTION = decryptCipher("", "");
    private static final String HEALING_ITEM_NAME = decryptDes("", "");

    private final NearbyNpcTracker context;
    private final LootFinder lootSelector;
    private final InventoryPriorityPicker itemFinder;
    private final SquireBandosConfig config;

    @Override
    public boolean run() {
        if (!context.isLocalPlayerInArea() || context.isBossAlive()) {
            return false;
        }

        TileItem target = findTarget();
        if (target == null) {
            return false;
        }

        // Items with the highest priority are looted even when the checks below would skip them
        boolean alch = lootSelector.getValue(target) == Integer.MAX_VALUE;
        if (context.hasNearbyNpc() && !alch) {
            return false;
        }

        if (context.ticksRemaining() <= 20 && !alch) {
            return false;
        }

        if (Movement.isRunEnabled() && config.turnOffRun()) {
            Movement.toggleRun();
        }

        if (Inventory.isFull()) {
            boolean sameItem = Inventory.contains(target.getId()) && target.isStackable();
            if (!sameItem) {
                Item toDrop = itemFinder.findLowestPriorityItem();
                if (toDrop != null) {
                    if (toDrop.hasAction(action -> KEEP_ACTION.equals(action))) {
                        return false;
                    }

                    toDrop.interact(DROP_ACTION);
                    return true;
                }

                Item lowest = lootSelector.findLowestValueItem().orElse(null);
                if (lowest == null) {
                    return false;
                }

                if (!lootSelector.isWorthMore(lowest, target)) {
                    return false;
                }

                lowest.interact(SWAP_ACTION);
            }
        }

        if (Movement.shouldWalk()) {
            target.interact(TAKE_ACTION);
            sleep(1);
        }

        return true;
    }

    private TileItem findTarget() {
        TileItem best = lootSelector.findBestAlchGroundItem().orElse(null);
        if (best == null) {
            return null;
        }

        if (lootSelector.getValue(best) == Integer.MAX_VALUE) {
            return best;
        }

        List<TileItem> fromStack = TileItems.getAll(item -> item.isStackable() && Inventory.contains(item.getId()) && item.getWorldLocation().equals(Players.getLocal().getWorldLocation()));
        if (!fromStack.isEmpty()) {
            return fromStack.get(0);
        }

        if (Inventory.isFull()) {
            return lootSelector.findBestGroundItem().orElse(best);
        }

        TileItem loot = TileItems.getNearest(l -> l.getName() != null && l.getName().toLowerCase().contains(HEALING_ITEM_NAME));
        if (loot != null && Combat.getMissingHealth() > 8) {
            return loot;
        }

        return best;
    }

    @Inject
    public LootingTask(NearbyNpcTracker context, LootFinder lootSelector, InventoryPriorityPicker itemFinder, SquireBandosConfig config) {
        this.context = context;
        this.lootSelector = lootSelector;
        this.itemFinder = itemFinder;
        this.config = config;
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        int keyPos = 0;
        char[] keyChars = key.toCharArray();
        for (char ch : encoded.toCharArray()) {
            ch = (char) (ch ^ keyChars[keyPos % keyChars.length]);
            sb.append(ch);
            keyPos++;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(String string, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    private static String decryptCipher(String string, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }
}
