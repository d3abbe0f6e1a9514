// Minecraft 26.3 stand-in (see README).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import net.minecraft.world.item.ItemStack;

/** Records each submitted item with its pose. */
public class SubmitNodeCollector {
	public final List<SubmittedItem> items = new ArrayList<>();

	public record SubmittedItem(ItemStack stack, Matrix4f pose) {
	}
}
