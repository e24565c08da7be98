/*
 * Runs the plugin's tasks once per game tick in priority order and records the name of the last
 * task that did work. A sleeping task has its counter lowered instead of being run. After a
 * blocking task does work, the tasks below it are passed over for that tick.
 */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager {

	// Highest priority first; equal priorities keep the order they were added in
	@Getter
	private final List<Task> tasks = new ArrayList<>();

	@Getter
	private String currentTask;

	public void add(Task task) {
		tasks.add(task);
		tasks.sort(Comparator.comparingInt((Task t) -> describe(t).priority()).reversed());
	}

	public void clear() {
		tasks.clear();
	}

	@Subscribe
	public void onGameTick(GameTick tick) {
		boolean blocked = false;
		for (Task task : tasks) {
			// The sleep counter is checked before the blocked flag, so a sleeping task still
			// counts down on a tick when a higher task blocks.
			if (task.sleepTicks > 0) {
				task.sleepTicks--;
				continue;
			}
			if (blocked || !task.run()) {
				continue;
			}
			TaskDesc desc = describe(task);
			currentTask = desc.name();
			blocked = desc.blocking();
		}
	}

	private static TaskDesc describe(Task task) {
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
