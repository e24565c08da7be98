package net.runelite.client.ui.overlay;

// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
public enum OverlayPosition {
	TOP_LEFT
}
