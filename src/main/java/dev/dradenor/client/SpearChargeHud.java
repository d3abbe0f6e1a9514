/*
 * Draws a 48-pixel charge bar centred near the bottom of the screen while a throw is charging, and
 * fills it in proportion to SpearChargeInput.progress().
 */
package dev.dradenor.client;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class SpearChargeHud {
	private static final int WIDTH = 48;

	private SpearChargeHud() {
	}

	public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		if (!SpearChargeInput.isCharging()) return;
		int x = (graphics.guiWidth() - WIDTH) / 2;
		int y = graphics.guiHeight() - 50;
		// The inner area is WIDTH - 2 = 46 pixels, so half charge fills 23 of them.
		int fill = Math.round((WIDTH - 2) * SpearChargeInput.progress());
		graphics.fill(x, y, x + WIDTH, y + 5, 0xFF101010);
		graphics.fill(x + 1, y + 1, x + WIDTH - 1, y + 4, 0xFF3C3C3C);
		if (fill > 0) graphics.fill(x + 1, y + 1, x + 1 + fill, y + 4, 0xFF80C71F);
	}
}
