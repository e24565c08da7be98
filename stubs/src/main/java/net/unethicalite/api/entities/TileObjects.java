// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects {
	// The nearest to the local player with one of the ids
	public static TileObject getNearest(int... ids) {
		return Static.getClient().getObjects().stream()
				.filter(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()))
				.min(Comparator.comparingInt(object -> object.getWorldLocation().distanceTo(Players.getLocal())))
				.orElse(null);
	}
}
