// Stand-in for the game client and its server (no registry serves them): one world state that the
// API look-ups read, and every action the plug-in takes recorded as a line with its tick. Actions do
// not change the world: the game's server is not simulated.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Client {
	private int tickCount;
	private final Player localPlayer = new Player();
	private final Map<Integer, Integer> varbits = new HashMap<>();
	// Level and boosted level of each skill
	private final Map<Skill, int[]> skills = new EnumMap<>(Skill.class);
	private int specEnergy;
	private boolean specEnabled;
	private boolean runEnabled;
	private final Set<Prayer> enabledPrayers = EnumSet.noneOf(Prayer.class);
	// In slot order
	private final List<Item> inventory = new ArrayList<>();
	private final List<TileItem> groundItems = new ArrayList<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> objects = new ArrayList<>();
	private final List<String> actions = new ArrayList<>();

	public int getVarbitValue(int varbit) {
		return varbits.getOrDefault(varbit, 0);
	}

	public int getPlane() {
		return localPlayer.getWorldLocation().getPlane();
	}

	// The region of the player's location and its eight neighbours
	public int[] getMapRegions() {
		int regionX = localPlayer.getWorldLocation().getX() >> 6;
		int regionY = localPlayer.getWorldLocation().getY() >> 6;
		int[] regions = new int[9];
		for (int i = 0; i < 9; i++) {
			regions[i] = (regionX + i / 3 - 1) << 8 | (regionY + i % 3 - 1);
		}
		return regions;
	}

	public int[] getSkill(Skill skill) {
		return skills.computeIfAbsent(skill, s -> new int[]{1, 1});
	}

	public void record(String action) {
		actions.add("tick " + tickCount + ": " + action);
	}
}
