// Part of the stand-in: item types.
package org.bukkit;

public enum Material {
	AIR, STRING, LEAD, TRIPWIRE_HOOK, CHAIN
}
