/*
 * Casts the teleport spell once per instance, then holds the tick loop until the teleport lands.
 * As a singleton, its target tick and teleported flag stay on one instance, and the target tick is
 * readable through its getter. Because the task is blocking, each tick before the target returns
 * true and stops lower tasks.
 */
package app.peaches;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import lombok.Getter;

import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(name = "Teleporting", blocking = true)
public class BandosTaskTeleport extends Task {
    private final NearbyNpcTracker conditions;

    // The tick the teleport lands on
    @Getter
    private int targetTick;
    private boolean teleported;

    @Inject
    public BandosTaskTeleport(NearbyNpcTracker conditions) {
        this.conditions = conditions;
    }

    public boolean run() {
        int tick = Static.getClient().getTickCount();
        // A cast on tick 1 sets the target to 6, so ticks 2 to 5 return true here, and lower tasks
        // such as walking run first on tick 6.
        if (tick < targetTick) {
            return true;
        }

        SpellBook.Standard spell = SpellBook.Standard.TROLLHEIM_TELEPORT;
        // The teleported flag limits the cast to one per instance. Being in the tracked region, or
        // being unable to cast (for example at too low a magic level), also skips it.
        if (teleported || conditions.isInTrackedRegion() || !spell.canCast()) {
            return false;
        }

        Magic.cast(spell);
        targetTick = tick + Constants.TELEPORT_TICKS;
        teleported = true;
        return true;
    }

    private static class Constants {
        public static final int TELEPORT_TICKS = 5;
    }
}
