// Minecraft 26.3 stand-in (see README).
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;

/** The HUD layers in drawing order, and the open screen. */
public class Gui {
	public final Map<Identifier, BiConsumer<GuiGraphicsExtractor, DeltaTracker>> layers = new LinkedHashMap<>();
	private Screen screen;

	public Gui() {
		layers.put(Identifier.withDefaultNamespace("hotbar"), (graphics, delta) -> { });
		layers.put(Identifier.withDefaultNamespace("chat"), (graphics, delta) -> { });
	}

	public Screen screen() { return screen; }
	public void setScreen(Screen screen) { this.screen = screen; }

	/** Host: one HUD frame of the given gui size. */
	public GuiGraphicsExtractor render(int width, int height) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(width, height);
		layers.values().forEach(layer -> layer.accept(graphics, DeltaTracker.ONE));
		return graphics;
	}
}
