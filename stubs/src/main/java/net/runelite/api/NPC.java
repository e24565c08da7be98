// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.unethicalite.client.Static;

@Getter
@Setter
public class NPC extends Actor {
	private int id;
	private boolean dead;

	public void interact(String action) {
		Static.getClient().record("npc " + id + " '" + getName() + "' " + action);
	}
}
