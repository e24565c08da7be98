package gg.normetro.client.plugins.fw;

public abstract class Task {

	int sleepTicks;

	// Does the task's work for this tick; true when it did something
	public abstract boolean run();

	// The manager skips this task for the next given number of game ticks
	protected void sleep(int ticks) {
		sleepTicks = ticks;
	}
}
