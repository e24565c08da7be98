// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
// Health is the hit points skill: its boosted level is the current health.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Combat {
	public static int getCurrentHealth() {
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth() {
		return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
	}

	public static boolean isSpecEnabled() {
		return Static.getClient().isSpecEnabled();
	}

	public static int getSpecEnergy() {
		return Static.getClient().getSpecEnergy();
	}

	public static void toggleSpec() {
		Static.getClient().record("toggle special attack");
	}
}
