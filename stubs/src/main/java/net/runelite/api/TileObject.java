// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@AllArgsConstructor
public class TileObject {
	private final int id;
	private final WorldPoint worldLocation;

	public void interact(int option) {
		Static.getClient().record("object " + id + " option " + option);
	}

	public void interact(String action) {
		Static.getClient().record("object " + id + " " + action);
	}
}
