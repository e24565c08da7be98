// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.unethicalite.api.packets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class WidgetPackets {
	public static void widgetFirstOption(Widget widget) {
		Static.getClient().record("widget " + widget.getInfo() + " first option");
	}
}
