// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public abstract class Actor {
	private String name = "";
	private WorldPoint worldLocation = new WorldPoint(0, 0, 0);
	private int animation = -1;
	private Actor interacting;

	public int distanceTo(WorldPoint point) {
		return worldLocation.distanceTo(point);
	}

	public int distanceTo(Actor other) {
		return distanceTo(other.getWorldLocation());
	}
}
