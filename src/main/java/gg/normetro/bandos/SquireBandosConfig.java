/*
 * Declares the plugin's settings, read through the client config manager: switches for using the
 * blowpipe, high alching and turning run off while looting, plus the offensive ranged prayer to
 * keep on. Stored values are found by keyName, so renaming a key loses any value saved under the
 * old one.
 */
package gg.normetro.bandos;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.Prayer;
import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirebandos")
public interface SquireBandosConfig extends Config {

	@ConfigItem(keyName = "useBlowpipe", name = "Use blowpipe", description = "Attack the minions with the blowpipe and its special attack")
	default boolean useBlowpipe() {
		return false;
	}

	@ConfigItem(keyName = "alch", name = "High alch", description = "Loot and high alch the items kept for alching")
	default boolean alch() {
		return false;
	}

	@ConfigItem(keyName = "turnOffRun", name = "Turn off run", description = "Turn run off while looting")
	default boolean turnOffRun() {
		return false;
	}

	@ConfigItem(keyName = "rangePrayer", name = "Range prayer", description = "The offensive prayer kept on")
	default RangePrayer rangePrayer() {
		return RangePrayer.RIGOUR;
	}

	@Getter
	@RequiredArgsConstructor
	enum RangePrayer {
		EAGLE_EYE(new Prayer[]{Prayer.EAGLE_EYE}),
		RIGOUR(new Prayer[]{Prayer.RIGOUR});

		private final Prayer[] prayers;
	}
}
