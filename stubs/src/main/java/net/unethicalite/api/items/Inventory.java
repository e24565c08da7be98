// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
// Look-ups over the inventory, in slot order.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * Answers look-ups from the client's inventory list; isFull is true once that list holds 28 or
 * more items.
 */
public class Inventory {
	private static final int SIZE = 28;

	public static List<Item> getAll(Predicate<Item> filter) {
		return Static.getClient().getInventory().stream().filter(filter).collect(Collectors.toList());
	}

	public static Item getFirst(Predicate<Item> filter) {
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static Item getFirst(int... ids) {
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static Item getFirst(String... names) {
		return getFirst(item -> Arrays.asList(names).contains(item.getName()));
	}

	public static boolean contains(int id) {
		return getFirst(id) != null;
	}

	public static boolean contains(String... names) {
		return getFirst(names) != null;
	}

	public static boolean isFull() {
		return Static.getClient().getInventory().size() >= SIZE;
	}
}
