// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement {
	public static void walkTo(WorldPoint point) {
		Static.getClient().record("walk to " + point);
	}

	public static void setDestination(WorldPoint point) {
		Static.getClient().record("destination " + point);
	}

	public static boolean isRunEnabled() {
		return Static.getClient().isRunEnabled();
	}

	public static void toggleRun() {
		Static.getClient().record("toggle run");
	}

	// A new walk may start: the player is standing still
	public static boolean shouldWalk() {
		return !Players.getLocal().isMoving();
	}
}
