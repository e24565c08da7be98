// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.ui;

import java.awt.Color;

public class ColorScheme {
	public static final Color BRAND_ORANGE = new Color(220, 140, 20);
}
