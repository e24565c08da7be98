/*
 * Chooses the inventory item to use next from a name-to-priority table, taking the carried item
 * whose priority value is smallest among those the table names.
 */
package app.peaches;

import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

public class InventoryPriorityPicker {
    static {
        initConstants();
    }

    public final HashMap<String, Integer> priorities = new PriceTable(this);
    private static int[] constants;

    public Item findLowestPriorityItem()
    {
        // The missing-health test sits inside the item filter, so at full health no item passes
        // and the result is null; it is also null when no listed item is carried.
        return Inventory.getAll(i -> isNonZero(priorities.containsKey(i.getName()) ? 1 : 0) && isPositive(Combat.getMissingHealth())).stream().min(Comparator.comparingInt(i -> priorities.get(i.getName()))).orElse(null);
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = " ".length();
        constants[1] = (0x9B ^ 0x83 ^ (0x85 ^ 0xAA)) & (0xC ^ 0x26 ^ (0x75 ^ 0x28) ^ -" ".length());
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }
}
