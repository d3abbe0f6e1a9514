// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.phys;

public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0.0, 0.0, 0.0);
	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3 add(Vec3 other) { return add(other.x, other.y, other.z); }
	public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
	public Vec3 subtract(Vec3 other) { return add(-other.x, -other.y, -other.z); }
	public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }
	public double dot(Vec3 other) { return x * other.x + y * other.y + z * other.z; }
	public double lengthSqr() { return dot(this); }
	public double length() { return Math.sqrt(lengthSqr()); }
	public double horizontalDistance() { return Math.sqrt(x * x + z * z); }
	public double distanceToSqr(Vec3 other) { return subtract(other).lengthSqr(); }

	public Vec3 normalize() {
		double length = length();
		return length < 1.0E-5 ? ZERO : scale(1.0 / length);
	}

	@Override
	public String toString() {
		// Rounds each coordinate to two decimals, unlike Minecraft's Vec3, which prints them in
		// full.
		return String.format("(%.2f, %.2f, %.2f)", x, y, z);
	}
}
