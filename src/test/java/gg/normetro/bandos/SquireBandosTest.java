/*
 * Starts the whole plugin in the host, feeds it a scenario of one command per line, then reads
 * back the client's recorded actions (each tagged with its tick), the overlay lines and the task
 * manager's state. The constants build common scenes: the player in the room, the boss, the
 * minions and the spot by the entrance. The helpers filter actions by text, pull overlay values,
 * find a running task instance and read private string constants by reflection.
 */
package gg.normetro.bandos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.peaches.ConsumePeaches;
import app.peaches.EatFoodTask;
import app.peaches.EquipBowfaTask;
import app.peaches.KillCountTask;
import app.peaches.MoveToNextTile;
import app.peaches.PlaceCannonTask;

import gg.normetro.client.plugins.fw.Task;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.client.plugins.ExampleHost;
import net.runelite.client.ui.overlay.OverlayPanel;

import org.junit.jupiter.api.Test;

// Each test starts the plug-in in the example host, as the client does, and feeds it a scenario.
class SquireBandosTest {
	// In the boss room, off the fight's route
	static final String ROOM = "player 2870 5365 2\nskill HITPOINTS 99 99\nskill MAGIC 99 99\nskill RANGED 99 99\nprayer RIGOUR true\n";
	// The boss: its name comes out empty at run time
	static final String BOSS = "npc 2215 2870 5362 2 7021 false |\n";
	/**
	 * Animation -1 means no attack is showing. MINIONS adds the other two minions in the same
	 * form.
	 */
	static final String STEELWILL = "npc 2217 2868 5360 2 -1 false | Sergeant Steelwill\n";
	static final String MINIONS = STEELWILL + "npc 2216 2872 5358 2 -1 false | Sergeant Strongstack\n"
			+ "npc 2218 2866 5357 2 -1 false | Sergeant Grimspike\n";
	// In the boss's region, by the killcount spot outside the room
	static final String ENTRANCE = "player 2878 5332 2\n";

	/**
	 * Lines are read in order after startup, so a ticks line runs the manager with every line
	 * above it already in place.
	 */
	static ExampleHost run(String scenario) throws Exception {
		ExampleHost host = new ExampleHost();
		host.start();
		scenario.lines().forEach(host::read);
		return host;
	}

	static List<String> actions(ExampleHost host, String part) {
		return host.client.getActions().stream().filter(a -> a.contains(part)).collect(Collectors.toList());
	}

	// The overlay's values, below its title
	static List<String> overlay(ExampleHost host) throws Exception {
		List<String> lines = host.render(null);
		// Drops the title line and keeps the text after the last ": " of each line, so a line
		// ending ": 12" yields 12.
		return lines.subList(1, lines.size()).stream().map(l -> l.substring(l.lastIndexOf(": ") + 2)).collect(Collectors.toList());
	}

	static <T> T task(ExampleHost host, Class<T> type) {
		// Returns the instance the manager runs, so calling run on it uses the state the scenario
		// built up; it throws if no task of that class was started.
		return host.plugin.getManager().getTasks().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
	}

	// A hidden string as it comes out at run time; never printed
	static String hidden(Class<?> type, String name) throws Exception {
		// The field must be static and hold a String. Its value goes into scenario lines without
		// being shown.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return (String) field.get(null);
	}

	@Test
	void startUpRegistersTrackersOverlayAndTasksAndShutDownRemovesThem() throws Exception {
		// One boss despawn in the room gives the kill count of 1 that the overlay still shows
		// after shutdown.
		ExampleHost host = run(ROOM + BOSS + "ticks 1\ndespawn 2215\nticks 1");
		assertEquals(1, host.overlayManager.getOverlays().size());
		assertFalse(host.client.getActions().isEmpty());
		OverlayPanel box = host.overlayManager.getOverlays().get(0);

		// After stop, a new boss spawn, its despawn and three ticks add no actions, and the
		// removed overlay still renders from its last state.
		host.stop();
		assertTrue(host.overlayManager.getOverlays().isEmpty());
		int before = host.client.getActions().size();
		host.read(BOSS + "ticks 1");
		host.read("despawn 2215");
		host.read("ticks 3");
		assertEquals(before, host.client.getActions().size());
		box.render(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics());
		assertEquals("1", box.getLines().get(1).substring(box.getLines().get(1).lastIndexOf(": ") + 2));
	}

	@Test
	void tasksRunByPriorityBlockingStopsLowerOnesAndSleepSkipsTicks() throws Exception {
		// Rigour is clicked on tick 1 before the attack on Steelwill. The next attack comes on
		// tick 4, with the ticks in between skipped.
		ExampleHost host = run(ROOM + STEELWILL + "ticks 4");
		List<String> attacks = actions(host, "npc 2217");
		assertEquals(List.of("tick 1: npc 2217 'Sergeant Steelwill' null", "tick 4: npc 2217 'Sergeant Steelwill' null"), attacks);
		assertTrue(host.client.getActions().indexOf("tick 1: widget PRAYER_RIGOUR first option") < host.client.getActions().indexOf(attacks.get(0)));
		assertEquals("Killing minions", host.plugin.getManager().getCurrentTask());

		// A cannon base in the inventory lets the cannon task run and block, so over two ticks
		// Steelwill is never attacked while the player is sent twice to the start tile.
		host = run(ROOM + STEELWILL + "item 6 1 - | Cannon base\nticks 2");
		assertTrue(actions(host, "npc 2217").isEmpty());
		assertEquals(2, actions(host, "walk to WorldPoint(x=2875, y=5362, plane=2)").size());
		// Rigour is still clicked twice on each of the two ticks, so the prayer task runs even
		// while the cannon task blocks.
		assertEquals(4, actions(host, "widget PRAYER_RIGOUR").size());
		assertEquals("Placing cannon base", host.plugin.getManager().getCurrentTask());
	}

	@Test
	void overlayShowsKillsKillcountRespawnTeleportSpellAndCurrentTask() throws Exception {
		// Overlay values are, in order: kills, the killcount varbit, respawn ticks, teleport
		// ticks, a spell flag and the current task. Respawn counts down from 150, so ten ticks
		// after the kill it reads 140.
		ExampleHost host = run(ROOM + BOSS + "varbit 3975 12\nticks 1\ndespawn 2215\nticks 10");
		assertEquals(List.of("1", "12", "140", "0", "true", "Flicking prayers"), overlay(host));
	}

	@Test
	void bossIsTakenOnATickAndItsDespawnsCountedInTheRoomWithRespawnTicks() throws Exception {
		// While the player targets the boss, Steelwill is not attacked on tick 1. A minion despawn
		// counts nothing; only the boss despawn adds a kill, and five ticks later the respawn
		// reads 145.
		ExampleHost host = run(ROOM + BOSS + STEELWILL + "interacting 2215");
		assertEquals(List.of("0", "0", "-1"), overlay(host).subList(0, 3));
		host.read("ticks 1");
		assertTrue(actions(host, "npc 2217").isEmpty());
		host.read("despawn 2217");
		assertEquals(List.of("0", "0", "-1"), overlay(host).subList(0, 3));
		host.read("despawn 2215");
		host.read("ticks 5");
		assertEquals(List.of("1", "0", "145"), overlay(host).subList(0, 3));

		// By the entrance, a boss despawn starts the respawn count at 150 but adds no kill.
		host = run(ENTRANCE + BOSS + "ticks 1\ndespawn 2215");
		assertEquals(List.of("0", "0", "150"), overlay(host).subList(0, 3));
	}

	@Test
	void prayersFollowMinionProjectilesAndAttacksAndAreFlicked() throws Exception {
		// The missile projectile arrives with Steelwill's attack, and missile protection is
		// clicked on tick 4. The later magic attack, alongside Strongstack's animation 808, gives
		// magic protection on tick 8 and never melee.
		ExampleHost host = run(ROOM + MINIONS + "projectile 1206\nanimation 2217 6154\nticks 4\nanimation 2217 6154\nanimation 2216 808\nticks 4");
		assertEquals(List.of("tick 4: widget PRAYER_PROTECT_FROM_MISSILES first option"), actions(host, "PROTECT_FROM_MISSILES"));
		assertEquals(List.of("tick 8: widget PRAYER_PROTECT_FROM_MAGIC first option"), actions(host, "PROTECT_FROM_MAGIC"));
		assertTrue(actions(host, "PROTECT_FROM_MELEE").isEmpty());
		// Rigour is clicked twice on tick 1, the offensive prayer being flicked within the tick.
		assertEquals(2, actions(host, "tick 1: widget PRAYER_RIGOUR").size());

		// With the boss alone, missile protection is clicked on tick 1 and melee protection on
		// tick 3.
		host = run(ROOM + BOSS + "ticks 3");
		assertEquals(List.of("tick 1: widget PRAYER_PROTECT_FROM_MISSILES first option"), actions(host, "PROTECT_FROM_MISSILES"));
		assertEquals(List.of("tick 3: widget PRAYER_PROTECT_FROM_MELEE first option"), actions(host, "PROTECT_FROM_MELEE"));

		// Melee protection follows each new busy period of the boss, on a later kill and when it becomes busy again
		host = run(ROOM + BOSS + "ticks 3\ndespawn 2215\nticks 23\n" + BOSS + "ticks 3");
		// The boss returns after 3 plus 23 ticks, at tick 26, and melee protection again comes on
		// its third tick, tick 29, matching tick 3 of the first kill.
		assertEquals(List.of("tick 3: widget PRAYER_PROTECT_FROM_MELEE first option", "tick 29: widget PRAYER_PROTECT_FROM_MELEE first option"), actions(host, "PROTECT_FROM_MELEE"));
		// Here the boss's animation switches to 7020 for 25 ticks before 7021 returns, and melee
		// protection is clicked once, on tick 29.
		host = run(ROOM + BOSS + "ticks 1\nnpc 2215 2870 5362 2 7020 false |\nticks 25\n" + BOSS + "ticks 3");
		assertEquals(1, actions(host, "tick 29: widget PRAYER_PROTECT_FROM_MELEE").size());
	}

	@Test
	void theFightsRouteIsWalkedPointByPointToTheSafeTile() throws Exception {
		// From a room tile off the route, the first destination is the nearest route point,
		// 2867,5366.
		ExampleHost host = run(ROOM + BOSS + "ticks 1");
		assertEquals(List.of("tick 1: destination WorldPoint(x=2867, y=5366, plane=2)"), actions(host, "destination"));

		// Standing on that point while fighting the boss, the player is sent to the next point
		// 2871,5360 on tick 1 and again on tick 3.
		host = run(ROOM + BOSS + "player 2867 5366 2\ninteracting 2215\nticks 3");
		assertEquals(List.of("tick 1: destination WorldPoint(x=2871, y=5360, plane=2)", "tick 3: destination WorldPoint(x=2871, y=5360, plane=2)"), actions(host, "destination"));

		// On the safe tile, the object beside it is used and no destination is sent.
		host = run(ROOM + BOSS + "player 2865 5351 2\nobject 7 2866 5352 2\ninteracting 2215\nticks 1");
		assertEquals(List.of("tick 1: object 7 option 0"), actions(host, "object"));
		assertTrue(actions(host, "destination").isEmpty());
	}

	@Test
	void routeWalkingWaitsOnPlayerAnimationChatMessagesAndTheTrackedSpawn() throws Exception {
		String onRoute = ROOM + BOSS + "player 2867 5366 2\ninteracting 2215\n";
		// Player animation 426 holds route walking, so only one destination goes out in five
		// ticks.
		ExampleHost host = run(onRoute + "animation player 426\nticks 5");
		assertEquals(List.of("tick 1: destination WorldPoint(x=2871, y=5360, plane=2)"), actions(host, "destination"));

		// The delay chat message lets a second destination through within the same five ticks.
		host = run(onRoute + "chat | " + hidden(MoveToNextTile.class, "DELAY_MESSAGE") + "\nticks 5");
		assertEquals(2, actions(host, "destination").size());

		String atEnd = ROOM + BOSS + "player 2873 5369 2\ninteracting 2215\n";
		// From the far end, 2873,5369, the walk goes back to 2867,5366.
		host = run(atEnd + "ticks 1");
		assertEquals(List.of("tick 1: destination WorldPoint(x=2867, y=5366, plane=2)"), actions(host, "destination"));
		// After the reset message, route walking is still the current task, yet no destination is
		// sent at all over the following ticks.
		host = run(atEnd + "chat | " + hidden(MoveToNextTile.class, "RESET_MESSAGE") + "\nticks 1");
		assertEquals("Moving to next tile", host.plugin.getManager().getCurrentTask());
		host.read("ticks 4");
		assertTrue(actions(host, "destination").isEmpty());
		// A spawn carrying the tracked name also stops every destination.
		host = run(atEnd + "spawn 9999 2860 5340 2 -1 false | " + hidden(MoveToNextTile.class, "TRACKED_NPC_NAME") + "\nticks 5");
		assertTrue(actions(host, "destination").isEmpty());
	}

	@Test
	void minionsAreKilledSteelwillThenStrongstackThenGrimspikeWithBlowpipeAndSpecial() throws Exception {
		// Each minion is attacked once the one before it is sent again with its last field true:
		// Steelwill on tick 1, Strongstack on tick 4 and Grimspike on tick 7.
		ExampleHost host = run(ROOM + MINIONS + "ticks 1\nnpc 2217 2868 5360 2 -1 true | Sergeant Steelwill\nticks 3\nnpc 2216 2872 5358 2 -1 true | Sergeant Strongstack\nticks 3");
		assertEquals(List.of("tick 1: npc 2217 'Sergeant Steelwill' null", "tick 4: npc 2216 'Sergeant Strongstack' null",
				"tick 7: npc 2218 'Sergeant Grimspike' null"), actions(host, "npc "));

		// With the blowpipe on, hitpoints below maximum, ranged boosted to 106 and full special
		// energy, the special is toggled before the tick 1 attack. The blowpipe added after tick 1
		// is wielded on tick 4.
		host = run(ROOM + STEELWILL + "skill HITPOINTS 99 80\nskill RANGED 99 106\nspec 100 false\nconfig useBlowpipe true\nticks 1\nitem 12926 1 Wield |\nticks 3");
		assertEquals(List.of("tick 1: toggle special attack", "tick 1: npc 2217 'Sergeant Steelwill' null", "tick 4: item 12926 '' null"),
				host.client.getActions().stream().filter(a -> !a.contains("widget")).collect(Collectors.toList()));
	}

	@Test
	void lootingTakesTheBestItemSwapsOrDropsOnAFullInventoryAndTurnsRunOff() throws Exception {
		// Fills the inventory with 28 items, one of item 2000 and 27 named ones, and lays out two
		// ground items to choose from.
		StringBuilder full = new StringBuilder(ROOM + BOSS + "ticks 1\ndespawn 2215\nconfig alch true\nitem 2000 1 Drop |\n");
		for (int i = 0; i < 27; i++) {
			full.append("item 3000 1 Drop | Rune arrow\n");
		}
		full.append("ground 1001 1 2869 5364 2 false |\nground 1002 5 2872 5362 2 false |\n");
		// With run on and turnOffRun set, tick 2 turns run off, acts on item 2000 and takes ground
		// item 1002, the stack of 5.
		ExampleHost host = run(full + "run true\nconfig turnOffRun true\nticks 1");
		assertEquals(List.of("tick 2: toggle run", "tick 2: item 2000 '' ", "tick 2: ground item 1002 '' null"),
				host.client.getActions().stream().filter(a -> a.startsWith("tick 2") && !a.contains("widget")).collect(Collectors.toList()));

		// With 9 hitpoints missing, tick 2 only acts on item 2000 and takes nothing from the
		// ground.
		host = run(full + "skill HITPOINTS 99 90\nticks 1");
		assertEquals(List.of("tick 2: item 2000 '' null"),
				host.client.getActions().stream().filter(a -> a.startsWith("tick 2") && !a.contains("widget")).collect(Collectors.toList()));
	}

	@Test
	void highAlchingCastsOnTheFirstKeptItem() throws Exception {
		// With alching on, the spell is cast and aimed at item 2000 on the same tick.
		ExampleHost host = run(ROOM + "config alch true\nitem 2000 1 Drop |\nticks 1");
		assertEquals(List.of("tick 1: cast HIGH_LEVEL_ALCHEMY", "tick 1: item 2000 '' 0 58 0 0"),
				host.client.getActions().stream().filter(a -> !a.contains("widget")).collect(Collectors.toList()));

		// Ranged at 106 keeps the potion task idle, and with alching off nothing is cast.
		host = run(ROOM + "item 2000 1 Drop |\nskill RANGED 99 106\nticks 1");
		assertTrue(actions(host, "cast").isEmpty());
	}

	@Test
	void eatingFoodThrowsOnItsNullFoodActionWhenHealthIsLow() throws Exception {
		// At full health run returns false. At 60 of 99 hitpoints, the test expects run to throw
		// NullPointerException.
		ExampleHost host = run(ROOM + "item 385 1 Eat,Drop | Shark\nticks 4");
		EatFoodTask eat = task(host, EatFoodTask.class);
		assertFalse(eat.run());
		host.read("skill HITPOINTS 99 60");
		assertThrows(NullPointerException.class, eat::run);
	}

	@Test
	void peachesAreConsumedEveryFourTicksWhenHealthIsMissing() throws Exception {
		String peaches = hidden(ConsumePeaches.class, "ITEM_NAME_FILTER");
		String action = hidden(ConsumePeaches.class, "ITEM_ACTION");
		// Missing hitpoints and boosted ranged leave eating the named item as the only work. It
		// happens on ticks 4 and 8, four ticks apart, using the action read from the class.
		ExampleHost host = run(ROOM + "skill HITPOINTS 99 90\nskill RANGED 99 106\nitem 6883 1 - | " + peaches + "\nticks 8");
		List<String> eaten = actions(host, "item 6883");
		assertEquals(2, eaten.size());
		assertTrue(eaten.get(0).startsWith("tick 4: ") && eaten.get(1).startsWith("tick 8: "));
		assertTrue(eaten.stream().allMatch(a -> a.endsWith("' " + action)));
	}

	@Test
	void bonesToPeachesIsNeverCastWhileItsRequiredItemNamesComeOutNull() throws Exception {
		// With bones and the spell tablet in the inventory, three ticks produce no action other
		// than prayer widget clicks.
		ExampleHost host = run(ROOM + "skill RANGED 99 106\nitem 526 1 Bury | Bones\nitem 6926 1 Break | Bones to peaches\nticks 3");
		assertTrue(host.client.getActions().stream().allMatch(a -> a.contains("widget")));
	}

	@Test
	void rangingPotionDrinksTheFirstItemSinceItsNameFilterComesOutEmpty() throws Exception {
		// The Shark, the first item, is the one acted on, not the potion.
		ExampleHost host = run(ROOM + "item 385 1 Eat | Shark\nitem 2444 1 Drink | Ranging potion(4)\nticks 1");
		assertEquals(List.of("tick 1: item 385 'Shark' "), actions(host, "item"));

		// Ranged boosted to 106 leaves the potion untouched.
		host = run(ROOM + "item 2444 1 Drink | Ranging potion(4)\nskill RANGED 99 106\nticks 1");
		assertTrue(actions(host, "item").isEmpty());
	}

	@Test
	void equippingTheBowThrowsOnItsNullNameFilter() throws Exception {
		// With the blowpipe on and no bow, run returns false. Once the bow is in the inventory,
		// the test expects run to throw NullPointerException.
		ExampleHost host = run(ROOM + "config useBlowpipe true");
		EquipBowfaTask equip = task(host, EquipBowfaTask.class);
		assertFalse(equip.run());
		host.read("item 20997 1 Wield | Twisted bow");
		assertThrows(NullPointerException.class, equip::run);
	}

	@Test
	void cannonBaseIsPlacedOnTheStartTile() throws Exception {
		// Away from the start tile the player is first sent to 2875,5362; standing on that tile,
		// the base is used.
		ExampleHost host = run(ROOM + "item 6 1 Set-up | Cannon base\nticks 1");
		assertEquals(List.of("tick 1: walk to WorldPoint(x=2875, y=5362, plane=2)"), actions(host, "walk"));

		host = run(ROOM + "player 2875 5362 2\nitem 6 1 Set-up | Cannon base\nticks 1");
		assertEquals(List.of("tick 1: item 6 'Cannon base' "), actions(host, "item"));

		// Free to use the cannon, but only an object of the tracker's other cannon id is near
		host = run(ROOM + BOSS + "ticks 1\ndespawn 2215\nobject 43029 2871 5366 2");
		assertFalse(task(host, PlaceCannonTask.class).run());
	}

	@Test
	void killcountAttacksNothingWhileItsTargetNameComesOutNull() throws Exception {
		// By the entrance with a goblin nearby, the kill count task returns false and nothing is
		// done in three ticks.
		ExampleHost host = run(ENTRANCE + "npc 2233 2877 5333 2 -1 false | Goblin\nticks 3");
		assertFalse(task(host, KillCountTask.class).run());
		assertTrue(host.client.getActions().isEmpty());
	}

	@Test
	void teleportCastsOnceAndBlocksWhileUnderWay() throws Exception {
		// Far from the region with 99 magic, the cast goes out on tick 1, the overlay shows 5
		// teleport ticks and teleporting is the current task.
		ExampleHost host = run("player 3200 3200 0\nskill MAGIC 99 99\nticks 1");
		assertEquals(List.of("tick 1: cast TROLLHEIM_TELEPORT"), host.client.getActions());
		assertEquals("5", overlay(host).get(3));
		assertEquals("Teleporting", host.plugin.getManager().getCurrentTask());
		// Once the target tick is reached, walking starts on tick 6 and repeats on tick 7, since
		// the player has not moved.
		host.read("ticks 6");
		assertEquals(List.of("tick 1: cast TROLLHEIM_TELEPORT", "tick 6: walk to WorldPoint(x=2878, y=5330, plane=2)",
				"tick 7: walk to WorldPoint(x=2878, y=5330, plane=2)"), host.client.getActions());

		// At 60 magic the spell cannot be cast, so nothing is sent.
		host = run("player 3200 3200 0\nskill MAGIC 99 60\nticks 1");
		assertTrue(actions(host, "cast").isEmpty());
	}

	@Test
	void gearIsWornOutsideTheRoom() throws Exception {
		// By the entrance the chestplate is worn on tick 1; in the room it is left alone.
		ExampleHost host = run(ENTRANCE + "item 11832 1 Wear,Drop | Bandos chestplate\nticks 1");
		assertEquals(List.of("tick 1: item 11832 'Bandos chestplate' Wear"), host.client.getActions());

		host = run(ROOM + "skill RANGED 99 106\nitem 11832 1 Wear,Drop | Bandos chestplate\nticks 1");
		assertTrue(actions(host, "item").isEmpty());
	}

	@Test
	void playerWalksToTheEntranceWhenFarAndStanding() throws Exception {
		// At 28 tiles from the spawn point the player walks; a moving player, or one 8 tiles away,
		// does not.
		ExampleHost host = run("player 2850 5330 2\nticks 1");
		assertEquals(List.of("tick 1: walk to WorldPoint(x=2878, y=5330, plane=2)"), host.client.getActions());

		assertTrue(run("player 2850 5330 2\nmoving true\nticks 1").client.getActions().isEmpty());
		assertTrue(run("player 2870 5330 2\nticks 1").client.getActions().isEmpty());
	}

	@Test
	void doorIsEnteredOnceTheKillcountIsReached() throws Exception {
		String door = ENTRANCE + "object 26503 2863 5354 2\n";
		// With varbit 3975 at 40, the starting requirement, the door is used on tick 1 and again
		// on tick 5 after the 3-tick sleep. At 39 it is not used, and varbit 12868 at 2 lowers the
		// requirement to 15.
		ExampleHost host = run(door + "varbit 3975 40\nticks 5");
		assertEquals(List.of("tick 1: object 26503 option 0", "tick 5: object 26503 option 0"), host.client.getActions());

		assertTrue(run(door + "varbit 3975 39\nticks 1").client.getActions().isEmpty());
		assertEquals(1, run(door + "varbit 12868 2\nvarbit 3975 15\nticks 1").client.getActions().size());
	}

	@Test
	void configValuesSetInTheConfigManagerReachTheTasks() throws Exception {
		// Changing rangePrayer between ticks switches the tick 2 click from Rigour to Eagle Eye.
		ExampleHost host = run(ROOM + "ticks 1\nconfig rangePrayer EAGLE_EYE\nticks 1");
		assertEquals(List.of("tick 1: widget PRAYER_RIGOUR first option", "tick 1: widget PRAYER_RIGOUR first option",
				"tick 2: widget PRAYER_EAGLE_EYE first option"), host.client.getActions());
	}
}
