/*
 * Opens the boss-room door once the player is outside the room and the kill count read from the
 * tracker reaches the required count, then pauses the task while the player walks through. The
 * task is blocking, so a tick on which it uses the door runs no lower-priority task.
 */
package app.peaches;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Entering room", blocking = true)
public class BandosTaskEnterRoom extends Task {
    private final NearbyNpcTracker conditions;
    private final KillCountTask killCount;

    @Inject
    public BandosTaskEnterRoom(NearbyNpcTracker conditions, KillCountTask killCount) {
        this.conditions = conditions;
        this.killCount = killCount;
    }

    public boolean run() {
        if (conditions.isLocalPlayerInArea() || conditions.getBitValue() < killCount.getRequiredKillCount()) {
            return false;
        }

        TileObject door = TileObjects.getNearest(Constants.DOOR_ID);
        if (null == door) {
            return false;
        }

        door.interact(0);
        // The manager skips the task for the 3 ticks that follow. With the count met, the door is
        // used on tick 1 and again on tick 5, after ticks 2 to 4 count the sleep down.
        sleep(Constants.ENTER_SLEEP);
        return true;
    }

    private static class Constants {
        public static final int DOOR_ID = 26503;
        public static final int ENTER_SLEEP = 3;
    }
}
