// Stand-in for Bukkit's Villager.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

public class Villager extends Entity{
	private EntityEquipment equipment = new EntityEquipment();
	
	public Villager(Location location)
	{
		super(EntityType.VILLAGER, location);
	}
	
	public EntityEquipment getEquipment()
	{
		return equipment;
	}
	
	// Nothing here draws names or drops items.
	public void setCustomNameVisible(boolean visible)
	{
	}
	
	public void setCanPickupItems(boolean pickup)
	{
	}
}
