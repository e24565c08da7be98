/*
 * Schedules protection prayers by game tick: a recognized projectile spawn or a matching
 * non-player attack animation records a prayer five ticks after the current tick, and getPrayer
 * reads back the prayer due a given number of ticks from now. Both event handlers write through
 * recordPrayer into one map keyed by absolute tick, and getPrayer falls back to a default when
 * that tick has no entry.
 */
package app.peaches;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerPredictor {
    /**
     * Its single entry, 5, is the tick delay applied to every recorded prayer.
     */
    private static int[] constants;
    /**
     * Keys are absolute client tick counts, so each tick holds at most one prayer and an entry
     * stays tied to its tick whenever it is read.
     */
    private final Map<Integer, Prayer> prayerMap = new HashMap<>();
    private final Client client;

    @Inject
    public PrayerPredictor(Client client) {
        this.client = client;
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned spawned) {
        AttackPrayer attackPrayer = AttackPrayer.fromProjectile(spawned.getProjectile());
        if (attackPrayer == null) {
            return;
        }

        recordPrayer(constants[0], attackPrayer.getPrayer());
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged changed) {
        Actor actor = changed.getActor();
        if (actor instanceof Player) {
            return;
        }

        AttackPrayer attackPrayer = AttackPrayer.fromNpc((NPC) actor);
        if (attackPrayer == null) {
            return;
        }

        // Requiring the current animation to equal the expected one keeps other animations of a
        // matched NPC from scheduling anything.
        if (actor.getAnimation() != attackPrayer.getAnimationId()) {
            return;
        }

        recordPrayer(constants[0], attackPrayer.getPrayer());
    }

    // Prayer scheduled for the tick the given number of ticks ahead, or a default when none is scheduled
    public Prayer getPrayer(int ticksAhead, boolean bossAlive) {
        // Example: an event handled on tick 95 stores key 100, so a call on tick 100 with
        // ticksAhead 0 returns that prayer.
        return prayerMap.getOrDefault(client.getTickCount() + ticksAhead, bossAlive ? Prayer.PROTECT_FROM_MISSILES : Prayer.PROTECT_ITEM);
    }

    // An already scheduled missile protection is never overwritten
    private void recordPrayer(int ticksAhead, Prayer prayer) {
        final int tick = client.getTickCount() + ticksAhead;
        // Any other stored prayer for the same tick is replaced by the newer one.
        if (prayerMap.containsKey(tick) && prayerMap.get(tick) == Prayer.PROTECT_FROM_MISSILES) {
            return;
        }
        prayerMap.put(tick, prayer);
    }

    private static boolean notEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isSameReference(Object o, Object o2) {
        return o == o2;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 5;
    }

    static {
        initConstants();
    }
}
