// Stand-in for Bukkit's CreatureType.
package org.bukkit.entity;

public enum CreatureType{
	VILLAGER
}
