// Part of the stand-in: a potion effect on an entity.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
	public PotionEffectType getType() {
		return type;
	}
}
