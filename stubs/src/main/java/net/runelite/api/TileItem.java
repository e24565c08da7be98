// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@AllArgsConstructor
public class TileItem {
	private final int id;
	private final String name;
	private final int quantity;
	private final WorldPoint worldLocation;
	private final boolean stackable;

	public void interact(String action) {
		Static.getClient().record("ground item " + id + " '" + name + "' " + action);
	}
}
