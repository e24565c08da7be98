// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer {
	PROTECT_FROM_MAGIC, PROTECT_FROM_MISSILES, PROTECT_FROM_MELEE, PROTECT_ITEM, EAGLE_EYE, RIGOUR;

	public WidgetInfo getWidgetInfo() {
		return WidgetInfo.valueOf("PRAYER_" + name());
	}
}
