package gg.normetro.bandos.overlay;

import com.google.inject.Inject;

import gg.normetro.bandos.SquireBandos;
import gg.normetro.client.plugins.fw.TaskManager;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

import app.peaches.NearbyNpcTracker;
import app.peaches.PrayerPredictor;
import app.peaches.BandosTaskTeleport;

public class BandosInfoBox extends OverlayPanel {

	// Overlay texts, stored encoded and decoded once on class load
	private static final String[] LABELS = {
			decryptCipher("", ""),
			decryptXor("", ""),
			decryptCipher("", ""),
			decryptDes("", ""),
			decryptXor("", ""),
			decryptDes("", ""),
			decryptXor("", "")
	};

	private final TaskManager taskManager;
	private final NearbyNpcTracker killTracker;
	private final SquireBandos bandos;
	private final BandosTaskTeleport teleportTask;
	private final PrayerPredictor prayerPredictor;

	@Inject
	public BandosInfoBox(SquireBandos bandos, NearbyNpcTracker killTracker, PrayerPredictor prayerPredictor, BandosTaskTeleport teleportTask) {
		this.bandos = bandos;
		this.killTracker = killTracker;
		this.prayerPredictor = prayerPredictor;
		this.taskManager = bandos.getManager();
		this.teleportTask = teleportTask;
		this.setPosition(OverlayPosition.TOP_LEFT);
	}

	// Base64 text decrypted with a key derived from the digest of the given key
	private static String decryptCipher(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Base64 text decrypted with DES, keyed by the first 8 bytes of the key's digest
	private static String decryptDes(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Base64 text XOR-ed character by character with the repeating key
	private static String decryptXor(String encoded, String key) {
		String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : decoded.toCharArray()) {
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}

	@Override
	public Dimension render(Graphics2D graphics) {
		if (bandos.isPaintDisabled()) {
			return null;
		}

		panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

		panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(LABELS[0]).build());

		panelComponent.getChildren().add(LineComponent.builder().left(LABELS[1]).right(String.valueOf(killTracker.getDespawnCount())).build());
		panelComponent.getChildren().add(LineComponent.builder().left(LABELS[2]).right(String.valueOf(killTracker.getBitValue())).build());
		panelComponent.getChildren().add(LineComponent.builder().left(LABELS[3]).right(String.valueOf(killTracker.ticksRemaining())).build());

		int remainingTicks = Math.max(0, teleportTask.getTargetTick() - Static.getClient().getTickCount());
		panelComponent.getChildren().add(LineComponent.builder().left(LABELS[4]).right(String.valueOf(remainingTicks)).build());
		panelComponent.getChildren().add(LineComponent.builder().left(LABELS[5]).right(String.valueOf(SpellBook.Standard.BONES_TO_PEACHES.canCast())).build());

		panelComponent.getChildren().add(LineComponent.builder().left(LABELS[6]).right(taskManager.getCurrentTask()).build());
		return super.render(graphics);
	}
}
