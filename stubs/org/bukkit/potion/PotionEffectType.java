// Part of the stand-in: kinds of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
	JUMP, WEAKNESS, DAMAGE_RESISTANCE, INVISIBILITY
}
