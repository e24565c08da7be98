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
    private int lastTickCount = -1;

    @Override
    public boolean run() {
        if (!taskContext.isLocalPlayerInArea()) {
            return false;
        }
        int currentTickCount = Static.getClient().getTickCount();
        Prayer offensivePrayer = prayerHelper.getPrayer(0, taskContext.isBossAlive());
        Prayer defensivePrayer = prayerHelper.getPrayer(1, taskContext.isBossAlive());

        if (taskContext.isBossAlive()) {
            if (!taskContext.isTargetPresent()) {
                defensivePrayer = Prayer.PROTECT_FROM_MELEE;
                lastTickCount = -1;
            }
            else if (taskContext.isTargetPresent() && lastTickCount == -1) {
                lastTickCount = currentTickCount;
            }
            else if ((currentTickCount - lastTickCount) <= 20) {
                defensivePrayer = Prayer.PROTECT_FROM_MELEE;
            }
        }
        else {
            lastTickCount = -1;
        }

        List<Prayer> prayers = new ArrayList<>(List.of(config.rangePrayer().getPrayers()));
        prayers.add(defensivePrayer);
        if (offensivePrayer != null && offensivePrayer != defensivePrayer) {
            if (Prayers.isEnabled(offensivePrayer)) {
                WidgetPackets.widgetFirstOption(Widgets.get(offensivePrayer.getWidgetInfo()));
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
