/*
 * Runs the chat dialog that follows /villager create. A player whose name is in enterOffers types
 * an offer, which is checked and then added as a lore line to the item their villager holds. The
 * player is then moved to enterYesNo to choose between entering another offer and stopping. Each
 * stage takes the name off its list first and puts it back only on a retry, so a failed attempt
 * leaves the player in the same stage.
 */
package events;

import java.util.List;

import main.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AsyncPlayerChat implements Listener{
	private MainClass plugin;
	/**
	 * Constructing the listener is enough to start it, because the constructor registers it with
	 * the plugin manager.
	 */
	public AsyncPlayerChat(MainClass pl)
	{
		plugin = pl;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onAsyncPlayerChat(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		if(plugin.enterOffers.contains(p.getName()))
		{
			plugin.enterOffers.remove(p.getName());
			String msg = e.getMessage();
			// Only checks that both separators appear somewhere; a missing part, as in "1:2=3" or
			// "1:2=", is caught below like a part that is no number.
			if(msg.contains("=") && msg.contains(":"))
			{
				// A limit of -1 keeps trailing empty strings, so "1:2=" yields an empty second
				// part rather than a single part.
				String[] parts = msg.split("=", -1);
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
					// For "4:10=388:1" this gives 4, 10, 388 and 1, but the numbers only decide
					// whether the offer is accepted; the lore later receives the raw message text.
					idFrom = Integer.parseInt(from[0]);
					amountFrom = Integer.parseInt(from[1]);
					
					idTo = Integer.parseInt(to[0]);
					amountTo = Integer.parseInt(to[1]);
				}
				catch(NumberFormatException | ArrayIndexOutOfBoundsException ex)
				{
					p.sendMessage(plugin.prefix+"Your sentence must contains ONLY numbers.");
					// Putting the name back keeps the player in the offer stage, so the next chat
					// line is read as the retry.
					plugin.enterOffers.add(p.getName());
					p.sendMessage(plugin.prefix+"Try again.");
					e.setCancelled(true);
					return;
				}
				
				//add Offer to villager on the main thread, as chat has its own
				Bukkit.getScheduler().runTask(plugin, () -> {
					// This is the villager that create stored under the player's name, and its
					// lore keeps the offers in the order they were typed.
					Villager v = plugin.vil.get(p.getName());
					
					ItemStack stack = v.getEquipment().getItemInHand();
					ItemMeta meta = stack.getItemMeta();
					List<String> lore = meta.getLore(); lore.add(msg);
					meta.setLore(lore);
					stack.setItemMeta(meta);
					v.getEquipment().setItemInHand(stack);
				});
				
				// The offer text is hidden from public chat, as is a malformed offer.
				e.setMessage("");
				e.setCancelled(true);
				
				p.sendMessage(plugin.prefix+"Do you want to add more offers? Enter 'yes' or 'no'.");
				
				// From now on the player's next chat line is read as the yes or no answer.
				plugin.enterYesNo.add(p.getName());
			}
			else
			{
				p.sendMessage(plugin.prefix+"This offer is not correct formatted.");
				p.sendMessage(plugin.prefix+"Format:");
				p.sendMessage(plugin.prefix+"ID:AMOUNT=ID:AMOUNT");
				plugin.enterOffers.add(p.getName());
				e.setCancelled(true);
			}
		}
		else if(plugin.enterYesNo.contains(p.getName()))
		{
			// An answer other than yes or no also ends the dialog, and that message reaches public
			// chat as usual.
			plugin.enterYesNo.remove(p.getName());
			if(e.getMessage().equalsIgnoreCase("yes"))
			{
				plugin.enterOffers.add(p.getName());
				p.sendMessage(plugin.prefix+"Enter now the offer with the followig format:");
				p.sendMessage(plugin.prefix+"ID:AMOUNT=ID:AMOUNT");
				e.setCancelled(true);
				e.setMessage("");
			}
			else if(e.getMessage().equalsIgnoreCase("no"))
			{
				e.setCancelled(true);
				e.setMessage("");
				p.sendMessage(plugin.prefix+"Well, youre done with configuration with this villager.");
			}
		}
	}
}
