// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Magic {
	public static void cast(SpellBook.Standard spell) {
		Static.getClient().record("cast " + spell);
	}
}
