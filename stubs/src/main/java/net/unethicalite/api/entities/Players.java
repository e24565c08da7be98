// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players {
	public static Player getLocal() {
		return Static.getClient().getLocalPlayer();
	}
}
