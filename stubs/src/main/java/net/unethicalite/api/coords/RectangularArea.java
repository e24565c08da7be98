// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.unethicalite.api.coords;

import lombok.Value;

@Value
public class RectangularArea {
	int minX;
	int minY;
	int maxX;
	int maxY;
}
