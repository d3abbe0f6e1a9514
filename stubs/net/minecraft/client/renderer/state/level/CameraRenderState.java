// Minecraft 26.3 stand-in (see README).
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
