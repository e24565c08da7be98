// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.unethicalite.api.widgets;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers {
	public static boolean isEnabled(Prayer prayer) {
		return Static.getClient().getEnabledPrayers().contains(prayer);
	}
}
