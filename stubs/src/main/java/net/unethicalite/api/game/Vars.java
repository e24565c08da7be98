// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars {
	public static int getBit(int varbit) {
		return Static.getClient().getVarbitValue(varbit);
	}
}
