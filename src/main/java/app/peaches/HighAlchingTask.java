package app.peaches;

import com.google.inject.Inject;

import gg.normetro.bandos.SquireBandosConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "High alching", priority = 5, blocking = true)
public class HighAlchingTask extends Task {
    private final NearbyNpcTracker context;
    private final SquireBandosConfig config;

    @Override
    public boolean run() {
        if (!config.alch()) {
            return false;
        }

        if (!context.isLocalPlayerInArea() || context.isBossAlive() || context.hasNearbyNpc()) {
            return false;
        }

        Item item = Inventory.getFirst(i -> LootFinder.ALCH_ITEM_NAMES.contains(i.getName()));
        if (item == null) {
            return false;
        }

        SpellBook.Standard spell = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
        if (!spell.canCast()) {
            return false;
        }

        Magic.cast(spell);
        item.interact(0, MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), item.getSlot(), WidgetInfo.INVENTORY.getId());
        return true;
    }

    @Inject
    public HighAlchingTask(NearbyNpcTracker context, SquireBandosConfig config) {
        this.context = context;
        this.config = config;
    }
}
