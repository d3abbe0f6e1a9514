// Minecraft 26.3 stand-in (see README).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import com.mojang.math.Axis;

public class PoseStack {
	private final Deque<Matrix4f> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Matrix4f());
	}

	/**
	 * Gives the bare matrix; Minecraft's last() gives a Pose with normals.
	 */
	public Matrix4f last() { return poses.peek(); }
	public void pushPose() { poses.push(new Matrix4f(last())); }
	public void popPose() { poses.pop(); }
	public void scale(float x, float y, float z) { last().scale(x, y, z); }
	public void rotate(Quaternionf rotation) { last().rotate(rotation); }
	public void rotateDegrees(Axis axis, float degrees) { rotate(axis.rotationDegrees(degrees)); }
}
