// Stand-in for Bukkit's World: a list of entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Villager;

public class World{
	private List<Entity> entities = new ArrayList<Entity>();
	
	public List<Entity> getEntities()
	{
		// The live list, not a copy as in Bukkit.
		return entities;
	}
	
	/** Villager is the only CreatureType here. */
	public Entity spawnCreature(Location location, CreatureType type)
	{
		Villager v = new Villager(location.clone());
		entities.add(v);
		return v;
	}
}
