package gg.normetro.bandos;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.bandos.overlay.BandosInfoBox;
import gg.normetro.client.plugins.SquirePlugin;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import app.peaches.KillCountTask;
import app.peaches.NearbyNpcTracker;
import app.peaches.PrayerPredictor;
import app.peaches.BandosTaskEnterRoom;
import app.peaches.BandosTaskWalkToEntrance;
import app.peaches.BandosTaskSetupGear;
import app.peaches.EatFoodTask;
import app.peaches.FlickPrayersTask;
import app.peaches.KillMinionsTask;
import app.peaches.MoveToNextTile;
import app.peaches.CastBonesToPeaches;
import app.peaches.ConsumePeaches;
import app.peaches.HighAlchingTask;
import app.peaches.LootingTask;
import app.peaches.PlaceCannonTask;
import app.peaches.DrinkRangingPotionTask;
import app.peaches.EquipBowfaTask;
import app.peaches.BandosTaskTeleport;

@PluginDescriptor(name = "Squire Bandos", enabledByDefault = false)
public class SquireBandos extends SquirePlugin {

	@Inject
	private NearbyNpcTracker killTracker;

	@Inject
	private EventBus eventBus;

	@Inject
	private PrayerPredictor prayerPredictor;

	@Inject
	private BandosInfoBox infoBox;

	@Inject
	private OverlayManager overlayManager;

	@Provides
	SquireBandosConfig provideConfig(ConfigManager configManager) {
		return configManager.getConfig(SquireBandosConfig.class);
	}

	@Override
	protected void onStart() {
		eventBus.register(killTracker);
		eventBus.register(prayerPredictor);
		overlayManager.add(infoBox);
	}

	@Override
	protected void onStop() {
		eventBus.unregister(killTracker);
		eventBus.unregister(prayerPredictor);
		overlayManager.remove(infoBox);
	}

	@Override
	protected Class<?>[] tasks() {
		return new Class<?>[]{BandosTaskTeleport.class, BandosTaskSetupGear.class, BandosTaskWalkToEntrance.class, BandosTaskEnterRoom.class, LootingTask.class, KillMinionsTask.class, HighAlchingTask.class, EatFoodTask.class, DrinkRangingPotionTask.class, FlickPrayersTask.class, CastBonesToPeaches.class, ConsumePeaches.class, EquipBowfaTask.class, PlaceCannonTask.class, KillCountTask.class, MoveToNextTile.class};
	}
}
