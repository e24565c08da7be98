package app.peaches;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(name = "Moving to next tile", priority = 9, register = true)
public class MoveToNextTile extends Task {
    private static final String TRACKED_NPC_NAME = decryptDes("vRX815wyidpnJ+y5/RG42cXYn0QG2coQ", "tBYwx");
    private static final String DELAY_MESSAGE = decryptBlowfish("a8TLpwx3534=", "SlLYT");
    private static final String RESET_MESSAGE = decryptBlowfish("nKTYKTua5qQDg1e+BID9GA==", "fMzoc");

    private final RegionRoute pathing;
    private final NearbyNpcTracker conditions;

    private int lastAnimationTick = Constants.INVALID;

    private boolean pending;
    private boolean wasMoving;
    private boolean interacted;

    @Inject
    public MoveToNextTile(NearbyNpcTracker conditions, RegionRoute pathing) {
        pending = true;

        this.conditions = conditions;
        this.pathing = pathing;
    }

    public boolean run() {
        if (!conditions.isLocalPlayerInArea()) {
            wasMoving = pending = true;
            return false;
        }

        if (!conditions.isInTrackedRegion()) {
            return false;
        }

        if (!conditions.isTargetPresent()) {
            return false;
        }

        WorldPoint end = pathing.getEndWorldPoint();

        if (wasMoving && !end.equals(Players.getLocal().getWorldLocation())) {
            pending = true;
            Movement.setDestination(end);
            return true;
        }

        // Without a next region point, walk to the nearest route point instead.
        RegionPoint regionPoint = pathing.nextRegionPoint();
        if (null == regionPoint) {
            // If we're somehow moving somewhere, don't do anything
            if (Players.getLocal().isMoving()) {
                return false;
            }

            // Find next tile and path there
            WorldPoint closest = pathing.nearestWorldPoint();
            if (null != closest) {
                Movement.setDestination(closest);
                return true;
            }

            // No route point to walk to
            return false;
        }

        if (null == Players.getLocal().getInteracting()) return false;

        WorldPoint wp = RegionRoute.toWorldPoint(regionPoint);

        if (null == wp) return false;

        int currTick = Static.getClient().getTickCount();
        NPC target = conditions.getTarget().getNpc();
        int delta = currTick - lastAnimationTick;

        // The tracked animation has lapsed while the target is out of reach
        if (delta > 1 && lastAnimationTick != Constants.INVALID
                && target.distanceTo(Players.getLocal()) > Constants.MAX_TARGET_DISTANCE) {
            return false;
        }

        if (RegionRoute.isAtEnd() && !pending) {
            pending = true;
            sleep(Constants.END_SLEEP);
            return true;
        }

        if (pending && wasMoving) {
            wasMoving = false;
        }

        sleep(1);

        if (pathing.isSafeHere()) {
            TileObject cannon = TileObjects.getNearest(Constants.INTERACT_OBJECT_ID);
            if (null == cannon) return false;
            cannon.interact(0);
            interacted = true;
            return true;
        }

        Movement.setDestination(wp);

        interacted = false;

        return true;
    }

    public boolean hasInteracted() {
        return interacted;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (event.getMessage().contains(DELAY_MESSAGE)) {
            lastAnimationTick = Static.getClient().getTickCount() + Constants.MESSAGE_DELAY_TICKS;
        }

        if (event.getMessage().contains(RESET_MESSAGE)) {
            pending = false;
        }
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned spawned) {
        if (!spawned.getNpc().getName().equals(TRACKED_NPC_NAME)) {
            return;
        }

        pending = false;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event) {
        if (event.getActor() != Players.getLocal()) {
            return;
        }

        if (event.getActor().getAnimation() == Constants.TRACKED_ANIMATION_ID) {
            lastAnimationTick = Static.getClient().getTickCount();
        }
    }

    private static String decryptBlowfish(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static class Constants {
        public static final int INVALID = -1;
        public static final int MAX_TARGET_DISTANCE = 3;
        public static final int MESSAGE_DELAY_TICKS = 3;
        public static final int END_SLEEP = 4;
        public static final int INTERACT_OBJECT_ID = 7;
        public static final int TRACKED_ANIMATION_ID = 426;
    }
}
