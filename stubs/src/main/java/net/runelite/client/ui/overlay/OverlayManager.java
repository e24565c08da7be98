// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public class OverlayManager {
	private final List<OverlayPanel> overlays = new ArrayList<>();

	public void add(OverlayPanel overlay) {
		overlays.add(overlay);
	}

	public void remove(OverlayPanel overlay) {
		overlays.remove(overlay);
	}
}
