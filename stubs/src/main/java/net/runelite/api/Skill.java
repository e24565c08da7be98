package net.runelite.api;

// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
public enum Skill {
	HITPOINTS, MAGIC, RANGED
}
