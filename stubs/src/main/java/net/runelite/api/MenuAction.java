// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum MenuAction {
	WIDGET_TARGET_ON_WIDGET(58);

	private final int id;
}
