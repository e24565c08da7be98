package app.peaches;

import com.google.inject.Inject;

import gg.normetro.bandos.SquireBandosConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Killing minions")
public class KillMinionsTask extends Task {

    private final NearbyNpcTracker taskContext;
    private final SquireBandosConfig config;

    private static final String[] STRINGS;

    @Override
    public boolean run() {
        if (!taskContext.isLocalPlayerInArea() || taskContext.isBossAlive()) {
            return stopped();
        }
        NPC target = findTarget();
        if (target == null) {
            return stopped();
        }
        if (Players.getLocal().getInteracting() != null) {
            return stopped();
        }

        if (config.useBlowpipe()) {
            Item blowpipe = Inventory.getFirst(STRINGS[0]);
            if (blowpipe != null) {
                blowpipe.interact(STRINGS[1]);
                return !stopped();
            }

            boolean enabled = Combat.isSpecEnabled() != stopped();
            if (!enabled && Combat.getSpecEnergy() >= 50 && Combat.getMissingHealth() > 10) {
                Combat.toggleSpec();
            }
        }

        target.interact(STRINGS[2]);
        sleep(2);
        return !stopped();
    }

    private NPC findTarget() {
        NPC steelwill = NPCs.getNearest(AttackPrayer.STEELWILL.getId());
        if (steelwill != null && !steelwill.isDead()) {
            return steelwill;
        }

        NPC strongsack = NPCs.getNearest(AttackPrayer.STRONGSACK.getId());
        if (strongsack != null && !strongsack.isDead()) {
            return strongsack;
        }

        return NPCs.getNearest(npc -> !npc.isDead() && npc.getId() == AttackPrayer.GRIMSPIKE.getId());
    }

    private boolean stopped() { return false; }

    @Inject
    public KillMinionsTask(NearbyNpcTracker taskContext, SquireBandosConfig config) {
        this.taskContext = taskContext;
        this.config = config;
    }

    // Item names and actions, decrypted when the class is loaded
    static {
        STRINGS = new String[3];
        STRINGS[0] = decryptXor("", "");
        STRINGS[1] = decryptDes("", "");
        STRINGS[2] = decryptCipher("", "");
    }

    private static String decryptDes(final String data, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String data, final String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (final char c : data.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }

    private static String decryptCipher(final String data, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
