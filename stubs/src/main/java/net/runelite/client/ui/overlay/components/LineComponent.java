// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.ui.overlay.components;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
	private final String left;
	private final String right;

	@Override
	public String line() {
		return left + ": " + right;
	}
}
