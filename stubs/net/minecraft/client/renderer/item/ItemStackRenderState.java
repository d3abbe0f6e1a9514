// Minecraft 26.3 stand-in (see README).
package net.minecraft.client.renderer.item;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;

/** The stack whose model is drawn. */
public class ItemStackRenderState {
	ItemStack stack = ItemStack.EMPTY;

	public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlay, int outlineColor) {
		// Records stack and pose, ignoring light, overlay and outline.
		collector.items.add(new SubmitNodeCollector.SubmittedItem(stack, new Matrix4f(poseStack.last())));
	}
}
