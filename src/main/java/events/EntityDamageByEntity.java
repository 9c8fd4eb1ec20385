/*
 * Shields villagers from players. With allowHurtCustomVillagers off, every player hit on a
 * villager is cancelled. With it on, players lacking customvillagers.hurtvillager are stopped only
 * at villagers whose held item has lore. In that case the handler also sets the cancel flag in
 * data.yml, which EntityDamge's handler reads, clears and uses to cancel the next damage event it
 * handles.
 */
package events;

import java.io.IOException;

import main.MainClass;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.meta.ItemMeta;

public class EntityDamageByEntity implements Listener{
	private MainClass plugin;
	public EntityDamageByEntity(MainClass pl)
	{
		plugin = pl;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e)
	{
		if(e.getEntity().getType() == EntityType.VILLAGER && e.getDamager().getType() == EntityType.PLAYER)
		{
			// The type check above guarantees that the damager is a Player.
			Player p = (Player) e.getDamager();
			if(plugin.getConfig().getBoolean("allowHurtCustomVillagers") == false)
			{
				e.setCancelled(true);
				e.setDamage(0);
			}
			else
			{
				if(!p.hasPermission("customvillagers.hurtvillager"))
				{
					Villager v = (Villager)e.getEntity();
					// A villager counts as custom when its held item's meta has lore; an empty hand has
					// no meta.
					ItemMeta meta = v.getEquipment().getItemInHand().getItemMeta();
					if(meta != null && meta.hasLore())
					{
						e.setDamage(0);
						e.setCancelled(true);
						// The flag is written to the file at once; if the save fails, the error is
						// only printed and the flag stays set in memory.
						plugin.cfg.set("cancel", true);
						try {
							plugin.cfg.save(plugin.file);
						} catch (IOException ioe) {
							ioe.printStackTrace();
						}
						p.sendMessage(plugin.prefix+"You are not allowed to hurt a §4§lCustomVillager§8§l!");
					}
				}
			}
		}
	}
}
