// Minecraft 26.3 stand-in (see README).
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
	public double x;
	public double y;
	public double z;
	public int lightCoords;
	public int outlineColor;
}
