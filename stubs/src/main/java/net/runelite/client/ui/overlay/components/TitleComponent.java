// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
	private final String text;
	private final Color color;

	@Override
	public String line() {
		return String.valueOf(text);
	}
}
