// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.widgets;

public enum WidgetInfo {
	INVENTORY,
	PRAYER_PROTECT_FROM_MAGIC,
	PRAYER_PROTECT_FROM_MISSILES,
	PRAYER_PROTECT_FROM_MELEE,
	PRAYER_PROTECT_ITEM,
	PRAYER_EAGLE_EYE,
	PRAYER_RIGOUR;

	public int getId() {
		return ordinal();
	}
}
