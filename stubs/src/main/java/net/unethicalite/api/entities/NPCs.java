// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs {
	// The nearest to the local player that the filter takes
	public static NPC getNearest(Predicate<NPC> filter) {
		return Static.getClient().getNpcs().stream().filter(filter)
				.min(Comparator.comparingInt(npc -> npc.distanceTo(Players.getLocal()))).orElse(null);
	}

	public static NPC getNearest(String name) {
		return getNearest(npc -> npc.getName().equals(name));
	}

	public static NPC getNearest(int id) {
		return getNearest(npc -> npc.getId() == id);
	}
}
