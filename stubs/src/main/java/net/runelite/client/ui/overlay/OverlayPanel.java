// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
// render draws the panel's title and lines as plain text, keeps them in lines, and clears the children:
// the overlay adds them anew every frame.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel {
	protected final PanelComponent panelComponent = new PanelComponent();

	@Getter
	@Setter
	private OverlayPosition position;

	@Getter
	private final List<String> lines = new ArrayList<>();

	public Dimension render(Graphics2D graphics) {
		lines.clear();
		Rectangle border = panelComponent.getBorder();
		int y = border.y;
		graphics.setColor(Color.WHITE);
		for (LayoutableRenderableEntity child : panelComponent.getChildren()) {
			String line = child.line();
			lines.add(line);
			y += graphics.getFontMetrics().getHeight();
			graphics.drawString(line, border.x, y);
		}
		panelComponent.getChildren().clear();
		return new Dimension(0, y + border.height);
	}
}
