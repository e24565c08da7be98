// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api;

import java.util.List;
import java.util.function.Predicate;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.unethicalite.client.Static;

@Getter
@AllArgsConstructor
public class Item {
	private final int id;
	private final String name;
	private final int quantity;
	private final int slot;
	private final List<String> actions;

	public boolean hasAction(Predicate<String> filter) {
		return actions.stream().anyMatch(filter);
	}

	/**
	 * Only records a line; the client's Item sends a menu action to the game.
	 */
	public void interact(String action) {
		Static.getClient().record("item " + id + " '" + name + "' " + action);
	}

	public void interact(int identifier, int opcode, int param0, int param1) {
		Static.getClient().record("item " + id + " '" + name + "' " + identifier + " " + opcode + " " + param0 + " " + param1);
	}
}
