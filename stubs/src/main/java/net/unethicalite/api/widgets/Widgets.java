// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public class Widgets {
	public static Widget get(WidgetInfo info) {
		return new Widget(info);
	}
}
