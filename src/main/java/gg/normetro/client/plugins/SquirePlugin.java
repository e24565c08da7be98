/*
 * Base for plugins made of tasks. On start it runs the subclass hook and builds each listed task
 * class through the injector. It puts the classes whose annotation asks for it on the event bus
 * and adds every task to the manager, which is then registered for game ticks. Shutdown
 * unregisters the manager and the tasks, clears the list and then calls the subclass stop hook.
 */
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import lombok.Getter;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {

	@Getter
	private final TaskManager manager = new TaskManager();

	@Getter
	private boolean paintDisabled;

	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	protected abstract void onStart();

	protected abstract void onStop();

	// The task classes, made through the injector when the plugin starts
	protected abstract Class<?>[] tasks();

	@Override
	protected void startUp() {
		onStart();
		for (Class<?> type : tasks()) {
			Task task = (Task) injector.getInstance(type);
			// Every task class needs the TaskDesc annotation, because this lookup and the
			// manager's sorting both read it.
			if (type.getAnnotation(TaskDesc.class).register()) {
				eventBus.register(task);
			}
			manager.add(task);
		}
		eventBus.register(manager);
	}

	@Override
	protected void shutDown() {
		eventBus.unregister(manager);
		for (Task task : manager.getTasks()) {
			eventBus.unregister(task);
		}
		// Clearing the list means a later start rebuilds every task from the injector instead of
		// adding to stale ones.
		manager.clear();
		onStop();
	}
}
