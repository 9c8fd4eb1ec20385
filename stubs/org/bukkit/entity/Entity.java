// Stand-in for Bukkit's Entity: a type, a place in a world and a name.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity{
	private EntityType type;
	private Location location;
	private String customName;
	
	public Entity(EntityType type, Location location)
	{
		this.type = type;
		this.location = location;
	}
	
	public EntityType getType()
	{
		return type;
	}
	
	public Location getLocation()
	{
		return location.clone();
	}
	
	public World getWorld()
	{
		return location.getWorld();
	}
	
	/**
	 * Returns nothing, unlike Bukkit, whose teleport returns whether it worked.
	 */
	public void teleport(Location to)
	{
		location = to;
	}
	
	public String getCustomName()
	{
		return customName;
	}
	
	public void setCustomName(String name)
	{
		customName = name;
	}
	
	public void remove()
	{
		getWorld().getEntities().remove(this);
	}
}
