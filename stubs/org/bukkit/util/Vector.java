// Part of the stand-in: a velocity.
package org.bukkit.util;

public record Vector(double x, double y, double z) {
	public double length() {
		return Math.sqrt(x * x + y * y + z * z);
	}
}
