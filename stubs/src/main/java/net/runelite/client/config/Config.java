package net.runelite.client.config;

// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
public interface Config {
}
