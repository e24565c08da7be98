// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills {
	public static int getLevel(Skill skill) {
		return Static.getClient().getSkill(skill)[0];
	}

	public static int getBoostedLevel(Skill skill) {
		return Static.getClient().getSkill(skill)[1];
	}
}
