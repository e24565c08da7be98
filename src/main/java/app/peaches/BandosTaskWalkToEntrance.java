/*
 * Walks to the killcount spawn point when the player is outside the boss room, standing still and
 * more than eight tiles away. It sends one walk command each tick it runs and leaves the pathing
 * to the movement API.
 */
package app.peaches;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to entrance")
public class BandosTaskWalkToEntrance extends Task {
    private final NearbyNpcTracker conditions;

    @Inject
    public BandosTaskWalkToEntrance(NearbyNpcTracker conditions) {
        this.conditions = conditions;
    }

    public boolean run() {
        Player player = Players.getLocal();
        if (conditions.isLocalPlayerInArea() || player.isMoving()) {
            return false;
        }

        // A player at x 2870 is exactly 8 tiles from the point at x 2878 and does not walk, while
        // a player at x 2850 is 28 tiles away and walks.
        if (player.distanceTo(KillCountTask.SPAWN_POINT) <= Constants.MAX_DISTANCE) {
            return false;
        }

        Movement.walkTo(KillCountTask.SPAWN_POINT);
        return true;
    }

    private static class Constants {
        public static final int MAX_DISTANCE = 8;
    }
}
