// Minecraft 26.3 stand-in (see README).
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRenderers {
	public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

	private EntityRenderers() {
	}

	public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
		PROVIDERS.put(type, provider);
	}

	/** Host: creates the entity's renderer with a context and runs one frame of it. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void render(Entity entity, PoseStack poseStack, SubmitNodeCollector collector) {
		// A fresh renderer and context are built on every call, and extraction uses a fixed
		// partial tick of 1; Minecraft's EntityRenderers has no such method.
		EntityRenderer renderer = PROVIDERS.get(entity.getType()).create(new EntityRendererProvider.Context());
		EntityRenderState state = renderer.createRenderState();
		renderer.extractRenderState(entity, state, 1.0F);
		renderer.submit(state, poseStack, collector, new CameraRenderState());
	}
}
