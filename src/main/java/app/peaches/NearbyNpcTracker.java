/*
 * Follows one boss-like NPC through client events and game ticks. It keeps the wrapped target,
 * counts despawns of a named NPC while the local player is inside a fixed rectangle, and stores
 * the despawn tick for a respawn countdown. NPC names come from lookupStrings, filled once at
 * class load. The area test first requires the region from RegionRoute to be among the loaded map
 * regions. Other methods check for nearby NPCs, one varbit and nearby tile objects.
 */
package app.peaches;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class NearbyNpcTracker
{
    private static String[] lookupStrings;
    private static int[] constants;

    static {
        // initConstants has to run first because initStrings, RESPAWN_TICKS and area all read the
        // constants array.
        initConstants();
        initStrings();
        RESPAWN_TICKS = constants[4];
        area = new RectangularArea(constants[8], constants[9], constants[10], constants[11]);
    }

    // Returns -1 until the first tracked despawn has been seen.
    public int ticksRemaining() {
        // constants[0] is the sentinel that lastEventTick holds from construction, and only a
        // tracked despawn replaces it.
        if (intEquals(lastEventTick, constants[0])) {
            return constants[0];
        }
        // Counts down from the despawn tick and goes negative after it. For example, a despawn at
        // tick 500 read at tick 510 gives ten ticks fewer than RESPAWN_TICKS.
        return lastEventTick + RESPAWN_TICKS - client.getTickCount();
    }
    private static boolean intEquals(int i, int i1) {
        return i == i1;
    }

    private static void initConstants() {
        constants = new int[13];
        constants[0] = -" ".length();
        constants[1] = (0x92 ^ 0x99 ^ (0xB9 ^ 0xA7)) & (0x6F ^ 0x1A ^ (0x3B ^ 0x5B) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = (0xBB ^ 0x8F) + (0 ^ 0x3C) - (0x8A ^ 0xA4) + (0xD0 ^ 0x84);
        constants[5] = ~0x1058 & 0x1FDF;
        constants[6] = 0x9A ^ 0x9D;
        constants[7] = ~0x44A0 & 0xECB5;
        constants[8] = 0x2B ^ 0x13 ^ (0x4F ^ 0x47);
        constants[9] = 0x16 ^ 0x5D ^ (0x46 ^ 0x2A);
        constants[10] = 0x10 ^ 0x2C;
        constants[11] = 0x3C ^ 0x4D ^ (0x88 ^ 0xC0);
        constants[12] = "   ".length();
    }
    private static boolean isNonZero(int i) {
        return i != 0;
    }


    private static final int RESPAWN_TICKS;
    private static final RectangularArea area;

    private final Client client;

    private int lastEventTick = constants[0];
    private int despawnCount;

    public int getDespawnCount() {
        return despawnCount;
    }

    @Subscribe
    public void onNpcDespawned(NpcDespawned despawned) {
        // Only NPCs named lookupStrings[constants[2]] are handled here.
        if (isZero(despawned.getNpc().getName().equals(lookupStrings[constants[2]]) ? 1 : 0)) {
            return;
        }

        // A despawn adds to the count only when the player is inside the area, but the tick is
        // recorded and the target is cleared either way.
        if (isNonZero(isLocalPlayerInArea() ? 1 : 0)) {
            despawnCount += constants[2];
        }

        lastEventTick = client.getTickCount();
        // With target cleared, onGameTick searches again for the nearest matching NPC on the next
        // tick.
        target = null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    public boolean isTargetPresent() {
        // This needs a wrapper and an animating NPC, while isBossAlive checks only that a wrapper
        // exists.
        return isNotNull(target) && isNonZero(target.isAnimating() ? 1 : 0);
    }

    private NpcWrapper target;

    @Subscribe
    public void onNpcSpawned(NpcSpawned spawned)
    {
        // Spawns are matched against lookupStrings[constants[1]], which is a different entry from
        // the one despawns use.
        if (isZero(spawned.getNpc().getName().equals(lookupStrings[constants[1]]) ? 1 : 0))
        {
            return;
        }

        // A matching spawn replaces any target already held.
        target = new NpcWrapper(spawned.getNpc());
    }

    @Subscribe
    public void onGameTick(GameTick tick)
    {
        // The search runs only while no target is held, so a found NPC stays the target until a
        // tracked despawn or a matching spawn.
        if (isNotNull(target))
        {
            return;
        }

        final NPC nearest = NPCs.getNearest(lookupStrings[constants[3]]);
        if (isNull(nearest))
        {
            return;
        }

        target = new NpcWrapper(nearest);
    }

    private static void initStrings() {
        // The array has constants[12] slots, filled at indexes constants[1] to constants[3].
        // decryptAes leaves a null entry when it fails.
        lookupStrings = new String[constants[12]];
        lookupStrings[constants[1]] = decryptAes("", "");
        lookupStrings[constants[2]] = decodeXor("", "");
        lookupStrings[constants[3]] = decodeXor("", "");
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    public boolean isInTrackedRegion()
    {
        // Scans the client's currently loaded regions for the id RegionRoute gives and returns
        // true on the first match.
        final int[] regionIds = client.getMapRegions();
        int i = constants[1];
        final int length = regionIds.length;
        while (isLessThan(i, length))
        {
            final int regionId = regionIds[i];
            if (intEquals(regionId, RegionRoute.getRegionId()))
            {
                return constants[2] != 0;
            }
            ++i;
        }
        return constants[1] != 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    public boolean isLocalPlayerInArea()
    {
        return isPointInArea(Players.getLocal().getWorldLocation());
    }

    public NpcWrapper getTarget()
    {
        return target;
    }

    public boolean isBossAlive()
    {
        return isNotNull(target);
    }

    public int getBitValue()
    {
        // Reads the varbit whose id is constants[5].
        return Vars.getBit(constants[5]);
    }

    public boolean isPointInArea(final WorldPoint world)
    {
        final RegionPoint point = RegionPoint.fromWorld(world);
        // The point is compared with area only while the tracked region is loaded. Otherwise the
        // result is false.
        if (isZero(isInTrackedRegion() ? 1 : 0))
        {
            return constants[1] != 0;
        }
        // All four bounds are inclusive.
        return isAtLeast(point.getX(), area.getMinX()) && isAtMost(point.getX(), area.getMaxX()) && isAtLeast(point.getY(), area.getMinY()) && isAtMost(point.getY(), area.getMaxY());
    }
    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    private static boolean isAtMost(int i, int i1) {
        return i <= i1;
    }
    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    public boolean isNearbyNpcAvailable()
    {
        // Only living NPCs for which AttackPrayer.fromNpc returns a value count here, while
        // hasNearbyNpc below drops the isDead test.
        return isNotNull(NPCs.getNearest(npc ->
                isZero(npc.isDead() ? 1 : 0) && isNotNull(AttackPrayer.fromNpc(npc))));
    }

    public boolean hasNearbyNpc()
    {
        return isNotNull(NPCs.getNearest(npc -> isNotNull(AttackPrayer.fromNpc(npc))));
    }

    public boolean isTileObjectNearby()
    {
        // Finds the nearest tile object whose id is either constants[6] or constants[7].
        return isNotNull(TileObjects.getNearest(constants[6], constants[7]));
    }

    // Decrypts Base64 input with a cipher key derived from a digest of the given key.
    private static String decryptAes(final String input, final String key) {
        try {
            // The digest of the key's UTF-8 bytes is used directly as key material, so the digest
            // length sets the key size.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // The cipher mode argument comes from constants[3].
            cipher.init(constants[3], keySpec);
            final byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (final Exception e) {
            // Any failure is printed and returned as null, so class initialization continues.
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input and XORs each character with the repeating key.
    private static String decodeXor(final String input, final String key) {
        String inputText = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keys = key.toCharArray();
        // The index wraps by the key length, so a key shorter than the text repeats from its
        // start.
        int keyIndex = constants[1];
        for (final char ch : inputText.toCharArray()) {
            sb.append((char)(ch ^ keys[keyIndex++ % keys.length]));
        }
        return String.valueOf(sb);
    }

    @Inject
    public NearbyNpcTracker(
            Client client
    )
    {
        // The injected client supplies tick counts and loaded map regions.
        this.client = client;
    }
}
