// NeoForge/FML stand-in (see README); the buses are net.neoforged:bus.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
	public void registerAboveAll(Identifier id, GuiLayer layer) {
		Minecraft.getInstance().gui.layers.put(id, layer::render);
	}
}
