package app.peaches;

import com.google.inject.Inject;

import gg.normetro.bandos.SquireBandosConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Flicking prayers", priority = 25)
public class FlickPrayersTask extends Task {
    private final PrayerPredictor prayerHelper;
    private final NearbyNpcTracker taskContext;
    private final SquireBandosConfig config;
    private int busySinceTick = -1;

    @Override
    public boolean run() {
        if (!taskContext.isLocalPlayerInArea()) {
            return false;
        }
        int currentTickCount = Static.getClient().getTickCount();
        Prayer currentPrayer = prayerHelper.getPrayer(0, taskContext.isBossAlive());
        Prayer nextPrayer = prayerHelper.getPrayer(1, taskContext.isBossAlive());

        if (taskContext.isBossAlive()) {
            if (!taskContext.isTargetPresent()) {
                nextPrayer = Prayer.PROTECT_FROM_MELEE;
                busySinceTick = -1;
            }
            else if (taskContext.isTargetPresent() && busySinceTick == -1) {
                busySinceTick = currentTickCount;
            }
            else if ((currentTickCount - busySinceTick) <= 20) {
                nextPrayer = Prayer.PROTECT_FROM_MELEE;
            }
        }
        else {
            busySinceTick = -1;
        }

        List<Prayer> prayers = new ArrayList<>(List.of(config.rangePrayer().getPrayers()));
        prayers.add(nextPrayer);
        if (currentPrayer != null && currentPrayer != nextPrayer) {
            if (Prayers.isEnabled(currentPrayer)) {
                WidgetPackets.widgetFirstOption(Widgets.get(currentPrayer.getWidgetInfo()));
            }
        }
        if (activatePrayers(prayers, false)) {
            sleep(1);
        }
        activatePrayers(prayers, true);
        return true;
    }

    @Inject
    public FlickPrayersTask(NearbyNpcTracker taskContext, PrayerPredictor prayerHelper, SquireBandosConfig config) {
        this.taskContext = taskContext;
        this.prayerHelper = prayerHelper;
        this.config = config;
    }

    // Without disableAll only enabled prayers are clicked and the result tells whether any were off;
    // with disableAll every prayer is clicked.
    private boolean activatePrayers(List<Prayer> activePrayers, boolean disableAll) {
        boolean shouldSleep = false;
        for (Prayer prayer : activePrayers) {
            if (prayer == Prayer.PROTECT_ITEM) {
                continue;
            }
            if (!Prayers.isEnabled(prayer) && !disableAll) {
                if (!Prayers.isEnabled(prayer)) {
                    shouldSleep = true;
                }
                continue;
            }

            Widget widget = Widgets.get(prayer.getWidgetInfo());
            if (widget == null) {
                continue;
            }

            WidgetPackets.widgetFirstOption(widget);
        }
        return shouldSleep;
    }
}
