/*
 * Runs one step of a task loop. run stops at the first of three checks that holds: the tracker
 * reports the player in its area, the tracker's bit value already meets getRequiredKillCount, or
 * the player is already interacting. Otherwise it picks the nearest matching NPC near both the
 * player and SPAWN_POINT, interacts with it using the action text in strings[constants[0]], then
 * sleeps. Every lookup reads the constants and strings tables filled once in the static
 * initializer.
 */
package app.peaches;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Getting killcount",
        priority = 5
)
public class KillCountTask extends Task {
    /**
     * Injected collaborator; it supplies the area check and the counter that run compares with
     * getRequiredKillCount.
     */
    private final NearbyNpcTracker tracker;

    @Inject
    public KillCountTask(NearbyNpcTracker tracker) {
        this.tracker = tracker;
        this.client = Static.getClient();
    }


    private static String[] strings;
    private static int[] constants;
    static final WorldPoint SPAWN_POINT;

    static {
        // Order matters here. initStrings sizes and indexes its array from constants, and
        // SPAWN_POINT reads constants[14], constants[15] and constants[1], so initConstants must
        // run first.
        initConstants();
        initStrings();
        SPAWN_POINT = new WorldPoint(constants[14], constants[15], constants[1]);
    }

    private static void initStrings() {
        // Two slots, since constants[1] is 2. Slot constants[2] holds the NPC name matched in run,
        // and slot constants[0] holds the interaction action.
        strings = new String[constants[1]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[2]] = aesDecrypt("", "");
    }

    private static void initConstants() {
        constants = new int[16];
        constants[0] = (0x80 ^ 0xb0) & ~(0x61 ^ 0x51);
        constants[1] = "  ".length();
        constants[2] = " ".length();
        constants[3] = ~0x4510 & 0x7754;
        constants[4] = 0x10 ^ 0x1f;
        constants[5] = -(~0x2100 & 0x6591) & (~ 0 & 0x76d3);
        constants[6] = 0x26 ^ 0x3f;
        constants[7] = -(~0x6a8 & 0x4fbd) & (~0xa1 & 0x7bf7);
        constants[8] = 0xbd ^ 0xb0 ^ (0x56 ^ 0x45);
        constants[9] = ~0x826 & 0x3a67;
        constants[10] = 0x6a ^ 0x49;
        constants[11] = 0xd3 ^ 0x9a ^ (6 ^ 0x67);
        constants[12] = 0x19 ^ 0x7a ^ (8 ^ 0x61);
        constants[13] = 0x9e ^ 0xa9 ^ (0x2f ^ 0x10);
        constants[14] = ~0x3401 & 0x3f3f;
        constants[15] = -(~0x1c10 & 0x5f3e) & (~0x2000 & 0x77ff);
    }

    private static boolean isZero(int int1) {
        return int1 == 0;
    }
    
    private static String xorDecode(String string, String string2) {
        // The first argument is Base64 text. Each decoded char is XORed with the key char at
        // position n modulo the key length, so the key repeats over longer input.
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder local = new StringBuilder();
        char[] chars = string2.toCharArray();
        int n = constants[0];
        for (char char1 : string.toCharArray()) {
            local.append((char) (char1 ^ chars[n % chars.length]));
            n++;
        }
        return String.valueOf(local);
    }

    private static boolean isLessOrEqual(int int1, int int2) {
        return int1 <= int2;
    }

    /**
     * Set from Static.getClient() in the constructor and read only by getRequiredKillCount.
     */
    private final Client client;

    public boolean run() {
        // Each early exit returns the constants[0] result. Only the path that issues an
        // interaction returns constants[2] != 0, which is true because constants[2] is 1.
        if (isNonZero(this.tracker.isLocalPlayerInArea() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isGreaterOrEqual(this.tracker.getBitValue(), this.getRequiredKillCount())) {
            return constants[0] != 0;
        }
        final Player player = Players.getLocal();
        if (isNotNull(player.getInteracting())) {
            return constants[0] != 0;
        }
        // A candidate must not be dead, must carry the decoded name, and must be within distance
        // constants[12] of the player and constants[13] of SPAWN_POINT. NPCs.getNearest then picks
        // the closest match.
        final NPC nearestNPC = NPCs.getNearest(n -> ((isZero(n.isDead() ? 1 : 0) && isNonZero(n.getName().equals(strings[constants[2]]) ? 1 : 0)) && isLessOrEqual(n.distanceTo(player), constants[12])) && isLessOrEqual(n.distanceTo(SPAWN_POINT), constants[13]));
        if (isNull(nearestNPC)) {
            return constants[0] != 0;
        }
        nearestNPC.interact(strings[constants[0]]);
        this.sleep(constants[1]);
        return constants[2] != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    private static boolean isGreaterOrEqual(int int1, int int2) {
        return int1 >= int2;
    }

    int getRequiredKillCount() {
        // The varbits are checked in a fixed order against 2, the value of constants[1]. The first
        // one equal to 2 picks its paired count, so if several match the earliest wins;
        // constants[11] is the fallback when none does.
        if (intEquals(this.client.getVarbitValue(constants[3]), constants[1])) {
            return constants[4];
        }
        if (intEquals(this.client.getVarbitValue(constants[5]), constants[1])) {
            return constants[6];
        }
        if (intEquals(this.client.getVarbitValue(constants[7]), constants[1])) {
            return constants[8];
        }
        if (intEquals(this.client.getVarbitValue(constants[9]), constants[1])) {
            return constants[10];
        }
        return constants[11];
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static String aesDecrypt(String string, String string2) {
        try {
            // The key is the digest of the second argument's UTF-8 bytes. Init mode constants[1],
            // which is 2, is Cipher.DECRYPT_MODE.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int int1) {
        return int1 != 0;
    }

}
