// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.unethicalite.api.magic;

import lombok.RequiredArgsConstructor;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public class SpellBook {
	@RequiredArgsConstructor
	public enum Standard {
		BONES_TO_PEACHES(60),
		HIGH_LEVEL_ALCHEMY(55),
		TROLLHEIM_TELEPORT(61);

		private final int level;

		// When the boosted Magic level reaches the spell's level
		public boolean canCast() {
			return Skills.getBoostedLevel(Skill.MAGIC) >= level;
		}
	}
}
