/*
 * Replaces the trade screen of any right-clicked villager with one built from the lore of the item
 * it holds. Each lore line from the second on, in ID:AMOUNT=ID:AMOUNT form, becomes one
 * MerchantOffer made of two item stacks. The event is cancelled before the lore check, so a
 * villager without such lore opens no trade screen at all.
 */
package events;

import java.util.List;

import main.MainClass;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import villagerapi.Merchant;
import villagerapi.MerchantOffer;

public class PlayerInteractEntity implements Listener{
	private MainClass plugin;
	public PlayerInteractEntity(MainClass pl)
	{
		plugin = pl;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void playerinteractentity(PlayerInteractEntityEvent e)
	{
		Player p = e.getPlayer();
		if(e.getRightClicked().getType() == EntityType.VILLAGER)
		{
			e.setCancelled(true);
			
			Merchant mer = new Merchant();
			// The title is the villager's custom name as set by create or rename, and it is null
			// for a villager that has none.
			mer.setTitle(e.getRightClicked().getCustomName());
			
			Villager v = (Villager) e.getRightClicked();
			
			ItemStack stack = v.getEquipment().getItemInHand();
			ItemMeta meta = stack.getItemMeta();
			if(meta == null || !meta.hasLore())
			{
				return;
			}
			List<String> lore = meta.getLore();
			
			// Starting at index 1 leaves the first lore line out of the offers. A line
			// "4:10=388:1" becomes a stack of 10 of ID 4 and a stack of 1 of ID 388.
			for(int i = 1;i<lore.size();i++)
			{
				String[] parts = lore.get(i).split("=");
				
				String fromPart = parts[0];
				String toPart = parts[1];
				
				String[] from = fromPart.split(":");
				String[] to = toPart.split(":");
				
				int idFrom = 0;
				int amountFrom = 0;
				int idTo = 0;
				int amountTo = 0;
				try
				{
					idFrom = Integer.parseInt(from[0]);
					amountFrom = Integer.parseInt(from[1]);
					
					idTo = Integer.parseInt(to[0]);
					amountTo = Integer.parseInt(to[1]);
				}
				catch(NumberFormatException ex)
				{
					// malformed entries keep the values parsed so far
				}
				
				ItemStack stack1 = new ItemStack(idFrom,amountFrom);
				ItemStack stack2 = new ItemStack(idTo,amountTo);
				
				MerchantOffer offer = new MerchantOffer(stack1,stack2);
				offer.setMaxUses(Integer.MAX_VALUE);
				
				mer.addOffer(offer);
			}
			
			mer.setCustomer(p);
			mer.openTrading(p);
		}
	}
}
