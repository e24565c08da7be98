/*
 * Tests the helper classes the tasks rely on, each built directly on the host's client without
 * starting the plugin. host.read commands set the player's tile, ground and inventory items, npcs,
 * config and varbits. The tests then check cooldown marks, route lookups, loot values, prayer
 * prediction and the required kill count.
 */
package app.peaches;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.bandos.SquireBandosConfig;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.plugins.ExampleHost;
import net.unethicalite.api.coords.RegionPoint;

import org.junit.jupiter.api.Test;

// The rules the jobs rest on, over the stand-in world of the example host.
class RulesTest {
	final ExampleHost host = new ExampleHost();

	/**
	 * Every route and loot tile in these tests is on plane 2, so the player is always placed
	 * there.
	 */
	void at(int x, int y) {
		host.read("player " + x + " " + y + " 2");
	}

	@Test
	void eatingCooldownMarksElapseAfterFourTicks() {
		// A first mark set on tick 10 is still pending on tick 13 and counts as elapsed on tick
		// 14, four ticks later; the second mark follows the same count from tick 20.
		CooldownTimer timer = new CooldownTimer();
		host.client.setTickCount(10);
		timer.markFirst();
		host.client.setTickCount(13);
		assertFalse(timer.isMarkElapsed());
		host.client.setTickCount(14);
		assertTrue(timer.isMarkElapsed());

		host.client.setTickCount(20);
		timer.markSecond();
		host.client.setTickCount(23);
		assertFalse(timer.isSecondMarkElapsed());
		host.client.setTickCount(24);
		assertTrue(timer.isSecondMarkElapsed());
		// A first mark set on this very tick does not hold the second back; one a tick old does
		timer.markFirst();
		assertTrue(timer.isSecondMarkElapsed());
		host.client.setTickCount(25);
		assertFalse(timer.isSecondMarkElapsed());
		assertFalse(timer.isMarkElapsed());
	}

	@Test
	void routeGivesTheNextAndNearestPointsAndItsSafeTile() {
		// Answers come from the player's current tile. From 2867,5366 the next point is 55,48. The
		// neighbouring tiles 2873,5368 and 2873,5369 both give the first point. Off the route at
		// 2870,5365 next is null, while nearest still returns a route tile.
		RegionRoute route = new RegionRoute();
		RegionPoint first = new RegionPoint(51, 54, 2, 11347);
		at(2867, 5366);
		assertEquals(new RegionPoint(55, 48, 2, 11347), route.nextRegionPoint());
		assertFalse(route.isSafeHere());
		at(2873, 5368);
		assertEquals(first, route.nextRegionPoint());
		at(2873, 5369);
		assertEquals(first, route.nextRegionPoint());
		assertFalse(route.isSafeHere());
		// Only 2865,5351 is reported safe here. From the tile beside it, 2866,5352, the nearest
		// route tile is that safe tile.
		at(2865, 5351);
		assertTrue(route.isSafeHere());
		at(2870, 5365);
		assertNull(route.nextRegionPoint());
		assertFalse(route.isSafeHere());
		assertEquals(new WorldPoint(2867, 5366, 2), route.nearestWorldPoint());
		at(2866, 5352);
		assertEquals(new WorldPoint(2865, 5351, 2), route.nearestWorldPoint());
	}

	@Test
	void lootIsOrderedByPriceTimesQuantityThenNearnessAndAlchItemsAreKeptOutUnlessAlching() {
		at(2870, 5365);
		SquireBandosConfig config = host.configManager.getConfig(SquireBandosConfig.class);
		LootFinder finder = new LootFinder(new NearbyNpcTracker(host.client), config);
		// Only the items whose names come out empty at run time have a price
		host.read("ground 1 2 2873 5365 2 false |");
		host.read("ground 2 2 2871 5365 2 false |");
		host.read("ground 3 1 2870 5364 2 false |");
		host.read("ground 4 9 2870 5364 2 false | Rune arrow");
		host.read("ground 5 9 2850 5365 2 false |");
		// With alching off, no ground item is returned. Once it is on, item 2 is chosen over item
		// 1, which has the same quantity but lies two tiles further off. Named item 4 values at 0.
		assertTrue(finder.findBestAlchGroundItem().isEmpty());
		host.read("config alch true");
		assertEquals(2, finder.findBestAlchGroundItem().orElseThrow().getId());
		assertEquals(0, finder.getValue(host.client.getGroundItems().get(3)));

		host.read("item 10 3 - |");
		host.read("item 11 1 - |");
		host.read("item 12 1 - | Rune arrow");
		// Item 11 is the lowest-value inventory item. isWorthMore against ground item 2 holds for
		// item 11 and fails for item 10, a stack of 3.
		assertEquals(11, finder.findLowestValueItem().orElseThrow().getId());
		TileItem two = host.client.getGroundItems().get(1);
		assertTrue(finder.isWorthMore(host.client.getInventory().get(1), two));
		assertFalse(finder.isWorthMore(host.client.getInventory().get(0), two));
	}

	@Test
	void missileProtectionIsKeptOverOtherPrayersForTheSameTick() {
		// Choices are made per tick. On tick 0 the missile projectile outranks Steelwill's magic
		// animation even though the animation arrives later. On tick 1 a projectile that follows
		// the animation replaces the magic choice.
		PrayerPredictor predictor = new PrayerPredictor(host.client);
		host.read("npc 2217 2868 5360 2 6154 false | Sergeant Steelwill");
		host.read("npc 2216 2872 5358 2 808 false | Sergeant Strongstack");
		NPC steelwill = host.client.getNpcs().get(0);
		predictor.onProjectileSpawned(new ProjectileSpawned(new Projectile(1206)));
		predictor.onAnimationChanged(new AnimationChanged(steelwill));
		assertEquals(Prayer.PROTECT_FROM_MISSILES, predictor.getPrayer(5, false));

		host.client.setTickCount(1);
		predictor.onAnimationChanged(new AnimationChanged(steelwill));
		assertEquals(Prayer.PROTECT_FROM_MAGIC, predictor.getPrayer(5, false));
		predictor.onProjectileSpawned(new ProjectileSpawned(new Projectile(1206)));
		assertEquals(Prayer.PROTECT_FROM_MISSILES, predictor.getPrayer(5, false));

		host.client.setTickCount(2);
		// Tick 2 feeds only inputs that match no attack: Strongstack in animation 808, the
		// player's own animation and projectile 99. The answer is then Protect Item with false and
		// missile protection with true.
		predictor.onAnimationChanged(new AnimationChanged(host.client.getNpcs().get(1)));
		predictor.onAnimationChanged(new AnimationChanged(host.client.getLocalPlayer()));
		predictor.onProjectileSpawned(new ProjectileSpawned(new Projectile(99)));
		assertEquals(Prayer.PROTECT_ITEM, predictor.getPrayer(5, false));
		assertEquals(Prayer.PROTECT_FROM_MISSILES, predictor.getPrayer(5, true));
	}

	@Test
	void killcountRequiredFollowsTheVarbitSetToTwo() {
		// The requirement starts at 40. Each listed varbit lowers it only at value 2, and a value
		// of 1 leaves it unchanged.
		KillCountTask task = new KillCountTask(new NearbyNpcTracker(host.client));
		int required = 40;
		// Each varbit takes precedence over the ones before it
		for (int[] rule : List.of(new int[]{12865, 35}, new int[]{12866, 30}, new int[]{12867, 25}, new int[]{12868, 15})) {
			assertEquals(required, task.getRequiredKillCount());
			host.read("varbit " + rule[0] + " 1");
			assertEquals(required, task.getRequiredKillCount());
			host.read("varbit " + rule[0] + " 2");
			required = rule[1];
			assertEquals(required, task.getRequiredKillCount());
		}
	}
}
