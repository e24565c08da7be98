// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
// A point within a region of 64 by 64 tiles; region x = id >> 8, region y = id & 255.
package net.unethicalite.api.coords;

import lombok.Value;

import net.runelite.api.coords.WorldPoint;

@Value
public class RegionPoint {
	int x;
	int y;
	int plane;
	int regionId;

	public static RegionPoint fromWorld(WorldPoint point) {
		return new RegionPoint(point.getX() & 63, point.getY() & 63, point.getPlane(),
				(point.getX() >> 6) << 8 | point.getY() >> 6);
	}

	public WorldPoint toWorld() {
		return new WorldPoint(((regionId >> 8) << 6) + x, ((regionId & 255) << 6) + y, plane);
	}
}
