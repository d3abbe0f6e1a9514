/*
 * Renders a thrown spear or trident as its item model. extractRenderState copies the item, the
 * interpolated rotation and the flight direction into a RenderState each frame, and submit draws
 * from that snapshot. Tridents are rotated by yaw and pitch. Other items are scaled up and turned
 * so a diagonal model axis points along the flight direction.
 */
package dev.dradenor.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.dradenor.common.SpearProjectile;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ThrownItemRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class SpearProjectileRenderer extends EntityRenderer<SpearProjectile, SpearProjectileRenderer.RenderState> {
	private final ItemModelResolver itemModelResolver;

	public SpearProjectileRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.itemModelResolver = context.getItemModelResolver();
		this.shadowRadius = 0.25F;
	}

	@Override
	public RenderState createRenderState() {
		return new RenderState();
	}

	@Override
	public void extractRenderState(SpearProjectile projectile, RenderState state, float partialTick) {
		super.extractRenderState(projectile, state, partialTick);
		ItemStack displayStack = projectile.getItem();
		state.trident = displayStack.is(Items.TRIDENT);
		this.itemModelResolver.updateForNonLiving(state.item, displayStack, ItemDisplayContext.NONE, projectile);
		state.yaw = projectile.getYRot(partialTick);
		state.pitch = projectile.getXRot(partialTick);
		Vec3 movement = projectile.getDeltaMovement();
		// A squared speed at or below 1e-5 gives no usable direction, so the entity's look vector
		// is used instead.
		state.flightDirection = movement.lengthSqr() > 1.0E-5D ? movement.normalize() : projectile.getLookAngle();
	}

	@Override
	public void submit(RenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
		poseStack.pushPose();
		if (state.trident) {
			// The -90 and +90 degree offsets line the trident model up with the entity's yaw and
			// pitch.
			poseStack.rotateDegrees(Axis.YP, state.yaw - 90.0F);
			poseStack.rotateDegrees(Axis.ZP, state.pitch + 90.0F);
		} else {
			poseStack.scale(1.5F, 1.5F, 1.5F);
			Vector3f direction = new Vector3f((float) state.flightDirection.x, (float) state.flightDirection.y, (float) state.flightDirection.z);
			// Guards against a zero vector, such as the initial Vec3.ZERO, before normalizing, and
			// falls back to +Z.
			if (direction.lengthSquared() < 1.0E-5F) direction.set(0.0F, 0.0F, 1.0F);
			direction.normalize();
			// The code treats the (1, -1, 0) diagonal as the model's pointing axis; rotationTo
			// builds the shortest rotation from that axis to the flight direction.
			Vector3f modelAxis = new Vector3f(1.0F, -1.0F, 0.0F).normalize();
			poseStack.rotate(new Quaternionf().rotationTo(modelAxis, direction));
		}
		state.item.submit(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
		// Popping before super.submit keeps the item's scale and rotation from affecting what the
		// base renderer submits.
		poseStack.popPose();
		super.submit(state, poseStack, collector, cameraState);
	}


	/**
	 * Per-frame snapshot filled by extractRenderState; submit reads only these fields and not the
	 * entity.
	 */
	public static final class RenderState extends ThrownItemRenderState {
		private float yaw;
		private float pitch;
		private Vec3 flightDirection = Vec3.ZERO;
		private boolean trident;
	}
}
