// Example host, part of the stand-in for the game client (no registry serves it): loads the plug-in
// the way the client does, feeds it the world, events and game ticks of a scenario file, and prints
// the actions it takes and its overlay's lines.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.bandos.SquireBandos;
import gg.normetro.bandos.SquireBandosConfig;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.imageio.ImageIO;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

public class ExampleHost {
	public final Client client = new Client();
	public final EventBus eventBus = new EventBus();
	public final ConfigManager configManager = new ConfigManager();
	public final OverlayManager overlayManager = new OverlayManager();
	public final SquireBandos plugin = new SquireBandos();

	public ExampleHost() {
		Static.setClient(client);
		Injector injector = Guice.createInjector(binder -> {
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
		});
		injector.createChildInjector(binder -> {
			binder.bind(SquireBandos.class).toInstance(plugin);
			binder.install(plugin);
		});
	}

	public void start() throws Exception {
		((Plugin) plugin).startUp();
	}

	public void stop() throws Exception {
		((Plugin) plugin).shutDown();
	}

	// Renders each overlay, writing the picture to a PNG when a path is given, and answers their lines
	public List<String> render(String png) throws Exception {
		// Overlays draw on a fixed 320 by 200 image here, not on the game canvas the client gives
		// them.
		BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		List<String> lines = new ArrayList<>();
		for (OverlayPanel overlay : overlayManager.getOverlays()) {
			overlay.render(graphics);
			lines.addAll(overlay.getLines());
		}
		graphics.dispose();
		if (png != null) {
			ImageIO.write(image, "png", new File(png));
		}
		return lines;
	}

	// One scenario line: a piece of the world, a config value, an event, or a number of game ticks.
	// A name, a message or a group of actions follows a '|' and may hold spaces or be empty.
	public void read(String line) {
		int bar = line.indexOf('|');
		String name = bar < 0 ? "" : line.substring(bar + 1).strip();
		String[] t = (bar < 0 ? line : line.substring(0, bar)).trim().split("\\s+");
		switch (t[0]) {
			case "":
			case "#":
				break;
			case "player":
				client.getLocalPlayer().setWorldLocation(point(t, 1));
				break;
			case "moving":
				client.getLocalPlayer().setMoving(Boolean.parseBoolean(t[1]));
				break;
			case "interacting":
				client.getLocalPlayer().setInteracting(t[1].equals("none") ? null : npc(t[1]));
				break;
			case "skill":
				int[] levels = client.getSkill(Skill.valueOf(t[1]));
				levels[0] = Integer.parseInt(t[2]);
				levels[1] = Integer.parseInt(t[3]);
				break;
			case "varbit":
				client.getVarbits().put(Integer.parseInt(t[1]), Integer.parseInt(t[2]));
				break;
			case "spec":
				client.setSpecEnergy(Integer.parseInt(t[1]));
				client.setSpecEnabled(Boolean.parseBoolean(t[2]));
				break;
			case "run":
				client.setRunEnabled(Boolean.parseBoolean(t[1]));
				break;
			case "prayer":
				if (Boolean.parseBoolean(t[2])) {
					client.getEnabledPrayers().add(Prayer.valueOf(t[1]));
				} else {
					client.getEnabledPrayers().remove(Prayer.valueOf(t[1]));
				}
				break;
			case "item":
				List<String> actions = t[3].equals("-") ? List.of() : Arrays.asList(t[3].split(","));
				client.getInventory().add(new Item(Integer.parseInt(t[1]), name, Integer.parseInt(t[2]),
						client.getInventory().size(), actions));
				break;
			case "ground":
				client.getGroundItems().add(new TileItem(Integer.parseInt(t[1]), name, Integer.parseInt(t[2]),
						point(t, 3), Boolean.parseBoolean(t[6])));
				break;
			case "object":
				client.getObjects().add(new TileObject(Integer.parseInt(t[1]), point(t, 2)));
				break;
			case "npc":
			case "spawn":
				// NPCs are matched by id, so a second line with the same id updates the first NPC
				// in place; the game can show several NPCs with one id, which this host cannot
				// hold.
				NPC npc = find(t[1]).orElseGet(NPC::new);
				npc.setId(Integer.parseInt(t[1]));
				npc.setWorldLocation(point(t, 2));
				npc.setAnimation(Integer.parseInt(t[5]));
				npc.setDead(Boolean.parseBoolean(t[6]));
				npc.setName(name);
				if (!client.getNpcs().contains(npc)) {
					client.getNpcs().add(npc);
				}
				if (t[0].equals("spawn")) {
					eventBus.post(new NpcSpawned(npc));
				}
				break;
			case "despawn":
				NPC gone = npc(t[1]);
				client.getNpcs().remove(gone);
				eventBus.post(new NpcDespawned(gone));
				break;
			case "animation":
				Actor actor = t[1].equals("player") ? client.getLocalPlayer() : npc(t[1]);
				actor.setAnimation(Integer.parseInt(t[2]));
				eventBus.post(new AnimationChanged(actor));
				break;
			case "chat":
				eventBus.post(new ChatMessage(name));
				break;
			case "projectile":
				eventBus.post(new ProjectileSpawned(new Projectile(Integer.parseInt(t[1]))));
				break;
			case "config":
				configManager.setConfiguration(SquireBandosConfig.class.getAnnotation(ConfigGroup.class).value(), t[1], t[2]);
				break;
			case "ticks":
				for (int i = Integer.parseInt(t[1]); i > 0; i--) {
					client.setTickCount(client.getTickCount() + 1);
					eventBus.post(new GameTick());
				}
				break;
			default:
				throw new IllegalArgumentException("unknown line: " + line);
		}
	}

	private WorldPoint point(String[] t, int from) {
		return new WorldPoint(Integer.parseInt(t[from]), Integer.parseInt(t[from + 1]), Integer.parseInt(t[from + 2]));
	}

	private Optional<NPC> find(String id) {
		return client.getNpcs().stream().filter(n -> n.getId() == Integer.parseInt(id)).findFirst();
	}

	private NPC npc(String id) {
		return find(id).orElseThrow(() -> new IllegalArgumentException("no NPC " + id));
	}

	// Usage: ExampleHost <scenario file> [overlay PNG]
	public static void main(String[] args) throws Exception {
		ExampleHost host = new ExampleHost();
		host.start();
		List<String> lines = Files.readAllLines(Path.of(args[0]));
		int printed = 0;
		for (int i = 0; i < lines.size(); i++) {
			try {
				host.read(lines.get(i));
			} catch (RuntimeException e) {
				throw new IllegalArgumentException(args[0] + " line " + (i + 1) + ": " + e.getMessage(), e);
			}
			for (; printed < host.client.getActions().size(); printed++) {
				System.out.println(host.client.getActions().get(printed));
			}
		}
		System.out.println("overlay:");
		host.render(args.length > 1 ? args[1] : null).forEach(line -> System.out.println("  " + line));
		host.stop();
	}
}
