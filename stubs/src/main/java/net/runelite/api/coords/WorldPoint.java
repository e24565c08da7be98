// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;

import lombok.Value;

import net.runelite.api.Actor;
import net.runelite.api.Client;

@Value
public class WorldPoint {
	int x;
	int y;
	int plane;

	// In tiles: the larger of the x and y differences
	public int distanceTo(WorldPoint other) {
		if (plane != other.plane) {
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
	}

	public int distanceTo(Actor actor) {
		return distanceTo(actor.getWorldLocation());
	}

	public float distanceTo2DHypotenuse(WorldPoint other) {
		return (float) Math.hypot(x - other.x, y - other.y);
	}

	public float distanceToHypotenuse(WorldPoint other) {
		return plane != other.plane ? Integer.MAX_VALUE : distanceTo2DHypotenuse(other);
	}

	// No instances here: the point itself
	public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint point) {
		return List.of(point);
	}
}
