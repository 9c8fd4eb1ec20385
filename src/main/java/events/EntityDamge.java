package events;

import java.io.IOException;

import main.MainClass;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Cancels the hit that EntityDamageByEntity flags, and any damage to villagers unless allowed.
 */
public class EntityDamge implements Listener{
	private MainClass plugin;
	public EntityDamge(MainClass pl)
	{
		plugin = pl;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent e)
	{
		// One-shot flag set by EntityDamageByEntity; it is reset and saved so only one event is
		// consumed.
		if(plugin.cfg.getBoolean("cancel"))
		{
			e.setDamage(0);
			e.setCancelled(true);
			plugin.cfg.set("cancel", false);
			try {plugin.cfg.save(plugin.file);} catch (IOException ioe) {ioe.printStackTrace();}
			return;
		}
		
		// Otherwise the config switch decides whether villagers take damage; the rest is left as it is.
		if(e.getEntity().getType() != EntityType.VILLAGER || plugin.getConfig().getBoolean("allowHurtCustomVillagers") == true)
		{
			return;
		}
		else
		{
			e.setCancelled(true);
			e.setDamage(0);
		}
	}
}
