// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.ui.overlay.components;

public interface LayoutableRenderableEntity {
	// The component as one line of plain text
	String line();
}
