// Stand-in for Bukkit's Location.
package org.bukkit;

public class Location{
	private World world;
	private double x, y, z;
	
	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public World getWorld()
	{
		return world;
	}
	
	public int getBlockX()
	{
		return (int) Math.floor(x);
	}
	
	public int getBlockY()
	{
		return (int) Math.floor(y);
	}
	
	public int getBlockZ()
	{
		return (int) Math.floor(z);
	}
	
	/**
	 * Ignores the worlds, unlike Bukkit, which throws when the two differ.
	 */
	public double distanceSquared(Location o)
	{
		return (x-o.x)*(x-o.x) + (y-o.y)*(y-o.y) + (z-o.z)*(z-o.z);
	}
	
	public Location clone()
	{
		return new Location(world, x, y, z);
	}
}
