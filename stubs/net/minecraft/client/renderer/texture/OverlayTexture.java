// Stand-in for Minecraft 26.3 (see README): only what the mod and the stand-in host call.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
	public static final int NO_OVERLAY = 0;

	private OverlayTexture() {
	}
}
