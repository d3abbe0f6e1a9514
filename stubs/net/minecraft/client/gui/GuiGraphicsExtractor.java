// Minecraft 26.3 stand-in (see README).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Records each fill as {x1, y1, x2, y2, color}. */
public class GuiGraphicsExtractor {
	public final List<int[]> fills = new ArrayList<>();
	private final int width;
	private final int height;

	public GuiGraphicsExtractor(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int guiWidth() { return width; }
	public int guiHeight() { return height; }

	public void fill(int x1, int y1, int x2, int y2, int color) {
		fills.add(new int[] {x1, y1, x2, y2, color});
	}
}
