/*
 * Ranks ground and inventory items by an estimated value so callers can choose what to pick up and
 * what to give up. A static initializer first fills an integer index table, then decodes six name
 * strings, and only then builds the alchemy name list and the price map, because both read those
 * arrays. Every query looks names up in the shared static price map. Ground searches also keep
 * only items inside the tracker's area, and break value ties by distance to the local player.
 */
package app.peaches;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.bandos.SquireBandosConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@Singleton
public class LootFinder {
    /**
     * Supplies the area test that bounds both ground searches.
     */
    private final NearbyNpcTracker tracker;
    private final SquireBandosConfig config;

    private static final HashMap<String, Integer> prices;
    /**
     * Five names taken from decodedStrings slots 1 to 5. The alchemy search skips ground items
     * with these names unless the config turns alching on.
     */
    public static final List<String> ALCH_ITEM_NAMES;

    private static String[] decodedStrings;
    /**
     * Index table read throughout. Slot 3 holds 2, the decrypt mode passed to Cipher.init, slot 8
     * holds the 8-byte DES key length, and slot 2 holds the -1 fallback price used inside the
     * comparators.
     */
    private static int[] intConstants;

    static {
        // initInts must run first, because initStrings and the list below both index through
        // intConstants.
        initInts();
        initStrings();
        ALCH_ITEM_NAMES = Arrays.asList(decodedStrings[intConstants[1]], decodedStrings[intConstants[3]],
                decodedStrings[intConstants[4]], decodedStrings[intConstants[5]], decodedStrings[intConstants[6]]);
        prices = new StringTable();
    }

    // Decrypts Base64 data with DES, keyed by the first 8 digest bytes of the secret.
    private static String decryptDes(String data, String secret) {
        try {
            SecretKeySpec skey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[8]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], skey);
            byte[] encrypted = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and the method returns null instead of throwing, so the
            // matching name slot ends up null.
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes, then XORs each char with the repeating key.
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        int j = intConstants[0];
        for (char c : encoded.toCharArray()) {
            // j cycles through the key, so a key of length 3 is applied at positions 0, 1, 2, 0, 1
            // and so on across the decoded text.
            decoded.append((char) (c ^ key.toCharArray()[j % key.length()]));
            j++;
        }
        return String.valueOf(decoded);
    }

    private static void initStrings() {
        decodedStrings = new String[intConstants[7]];
        decodedStrings[intConstants[0]] = decryptDes("", "");
        decodedStrings[intConstants[1]] = decodeXor("", "");
        decodedStrings[intConstants[3]] = decodeXor("", "");
        decodedStrings[intConstants[4]] = decryptDes("", "");
        decodedStrings[intConstants[5]] = decryptDes("", "");
        decodedStrings[intConstants[6]] = decryptDes("", "");
    }

    private static void initInts() {
        intConstants = new int[9];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = -1;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 8;
    }

    @Inject
    public LootFinder(NearbyNpcTracker tracker, SquireBandosConfig config) {
        this.tracker = tracker;
        this.config = config;
    }

    public int getValue(TileItem item) {
        // Items missing from the price map count as 0.
        return prices.getOrDefault(item.getName(), intConstants[0]);
    }

    public boolean isWorthMore(Item item, TileItem item2) {
        // Compares total value, price times quantity, of an inventory item against a ground item.
        // Both names must be in the price map, because a null from get cannot be unboxed for the
        // multiplication.
        return prices.get(item.getName()) * item.getQuantity() < prices.get(item2.getName()) * item2.getQuantity();
    }

    public Optional<TileItem> findBestGroundItem() {
        // Candidates are ranked by quantity times price. For example, 3 items priced 20 (60) beat
        // 4 priced 14 (56). On equal value, the negated distance makes the nearer item the
        // maximum. The result is empty when nothing qualifies.
        return TileItems.getAll(item -> {
                    return tracker.isPointInArea(item.getWorldLocation())
                            && item.getName() != null &&
                            prices.containsKey(item.getName());
                }).stream()
                .filter(item -> {
                    // Only stackable items whose id the inventory already holds are kept.
                    return item.isStackable() && Inventory.contains(item.getId());
                }).max(Comparator.comparingInt((TileItem o) -> o.getQuantity()
                        * prices.getOrDefault(o.getName(), intConstants[2]))
                        .thenComparingDouble(o -> -o.getWorldLocation().
                                distanceToHypotenuse(Players.getLocal().getWorldLocation())));
    }

    public Optional<TileItem> findBestAlchGroundItem() {
        return TileItems.getAll(item -> {
                    return tracker.isPointInArea(item.getWorldLocation())
                            && item.getName() != null &&
                            prices.containsKey(item.getName());
                }).stream()
                .filter(item -> {
                    // Names on the alchemy list pass only when config.alch() is on. Every other
                    // priced item passes regardless.
                    return config.alch() || !ALCH_ITEM_NAMES.contains(item.getName());
                }).max(Comparator.comparingInt((TileItem o) -> o.getQuantity()
                        * prices.getOrDefault(o.getName(), intConstants[2]))
                        .thenComparingDouble(o -> -o.getWorldLocation().
                                distanceToHypotenuse(Players.getLocal().getWorldLocation())));
    }

    public Optional<Item> findLowestValueItem() {
        // Only named, priced inventory items are kept, so the prices.get in the comparator below
        // cannot return null.
        return Inventory.getAll(item -> {
                    return item.getName() != null && prices.containsKey(item.getName());
                }).stream()
                .filter(item -> {
                    // The name in decodedStrings slot 0 is never returned as the lowest-value
                    // item, whatever its price.
                    return !item.getName().equals(decodedStrings[intConstants[0]]);
                }).min(Comparator.comparingInt(item -> prices.get(item.getName()) * item.getQuantity()));
    }

}
