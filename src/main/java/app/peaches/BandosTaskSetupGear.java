/*
 * Wears gear while the player is outside the boss room, one item per tick: it takes the first
 * inventory item that offers a Wear action and uses that action.
 */
package app.peaches;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Setting up gear")
public class BandosTaskSetupGear extends Task {
    private static final String WEAR_ACTION = "Wear";

    private final NearbyNpcTracker conditions;

    @Inject
    public BandosTaskSetupGear(NearbyNpcTracker conditions) {
        this.conditions = conditions;
    }

    public boolean run() {
        if (conditions.isLocalPlayerInArea()) {
            return false;
        }

        // The match is on the action, not the name, so any item listing Wear is chosen, such as a
        // chestplate that lists Wear and Drop.
        Item gear = Inventory.getFirst(item -> item.hasAction(WEAR_ACTION::equals));
        if (null == gear) {
            return false;
        }

        gear.interact(WEAR_ACTION);
        return true;
    }
}
