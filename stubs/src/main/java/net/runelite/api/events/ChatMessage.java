// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.events;

import lombok.Value;

@Value
public class ChatMessage {
	String message;
}
