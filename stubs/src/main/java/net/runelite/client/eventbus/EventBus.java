// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber) {
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber) {
		subscribers.remove(subscriber);
	}

	// Calls each @Subscribe method that takes the event, in registration order; one that throws
	// is printed and the others still run
	public void post(Object event) {
		for (Object subscriber : new ArrayList<>(subscribers)) {
			for (Method method : subscriber.getClass().getMethods()) {
				if (!method.isAnnotationPresent(Subscribe.class) || method.getParameterCount() != 1
						|| !method.getParameterTypes()[0].isInstance(event)) {
					continue;
				}
				try {
					method.invoke(subscriber, event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
