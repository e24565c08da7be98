// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;

public class Static {
	// Set by the host that loads the plug-in
	@Getter
	@Setter
	private static Client client;
}
