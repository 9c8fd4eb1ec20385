/*
 * Sets up the plugin and handles the /villager command. On enable it opens data.yml, builds the
 * four listeners, which register themselves, and writes the default for allowHurtCustomVillagers.
 * The command spawns and names a villager and puts its creator into the chat dialog that collects
 * offers; it can also rename or remove the villager standing within a block of the player, or
 * print help. The listeners read and write the public fields directly: the two name lists track
 * each player's dialog stage, vil links a player to the villager being set up, and cfg carries the
 * cancel flag between the damage listeners.
 */
package main;

import events.AsyncPlayerChat;
import events.EntityDamageByEntity;
import events.EntityDamge;
import events.PlayerInteractEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import methods.Methods;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the per-player setup state shared by the listeners, keyed by player name; the lists are
 * Vectors, as chat has its own thread.
 */
public class MainClass extends JavaPlugin{
	
	/**
	 * Names of players whose next chat line answers whether to add another offer.
	 */
	public Vector<String> enterYesNo = new Vector<String>();
	/**
	 * The villager each player created last; a second create replaces the earlier entry.
	 */
	public HashMap<String,Villager> vil = new HashMap<String, Villager>();
	
	/**
	 * Names of players whose next chat line is read as an offer.
	 */
	public Vector<String> enterOffers = new Vector<String>();
	
	/**
	 * Both stay null until onEnable runs, and the listeners' handlers depend on them being set.
	 */
	public File file = null;
	public YamlConfiguration cfg = null;
	
	/**
	 * Added in front of every plugin message; the § sequences are Minecraft color and format
	 * codes.
	 */
	public String prefix = "§7[§6CustomVillagers§7]§8§l ";
	
	public void onEnable()
	{
		// Loading a data.yml that does not exist yet gives an empty configuration, in which the
		// cancel flag reads as false.
		file = new File(getDataFolder().getPath(),"data.yml");
		cfg = YamlConfiguration.loadConfiguration(file);
		
		new PlayerInteractEntity(this);
		new AsyncPlayerChat(this);
		new EntityDamageByEntity(this);
		new EntityDamge(this);
		
		reloadConfig();
		// With copyDefaults on, saveConfig writes the default value into config.yml whenever the
		// key is missing, so the setting shows up there for editing.
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("allowHurtCustomVillagers", false);
		saveConfig();
	}
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("villager"))
		{
			if(cs instanceof Player)
			{
				Player p = (Player) cs;
				if(args.length == 0)
				{
					// This runs the help subcommand through onCommand again with args ["help"]; an
					// unknown subcommand does the same.
					p.performCommand("villager help");
					return true;
				}
				else
				{
					if(args[0].equalsIgnoreCase("create"))
					{
						if(p.hasPermission("customvillagers.create"))
						{
							if(args.length < 2)
							{
								p.sendMessage(prefix+"Usage: /villager create NAME");
								return true;
							}
							else
							{
								Villager v = (Villager) p.getLocation().getWorld().spawnCreature(p.getLocation(), CreatureType.VILLAGER);
								Methods.setID(v);
								// Joining from index 1 puts a space before every word, so
								// "/villager create &6Old Joe" gives " &6Old Joe", which is
								// translated to " §6Old Joe" with the leading space kept.
								String name = "";
								for(int i = 1;i<args.length;i++)
								{
									name = name + " " + args[i];
								}
								String colordName = ChatColor.translateAlternateColorCodes('&', name);
								v.setCustomNameVisible(true);
								v.setCanPickupItems(false);
								v.setCustomName(colordName);
								
								p.sendMessage(prefix+"Villager successfully created.");
								p.sendMessage(prefix+"Enter offers now the offers.");
								p.sendMessage(prefix+"Format:");
								p.sendMessage(prefix+"ID:AMOUNT=ID:AMOUNT");
								// Listing the player in enterOffers and vil hands them over to the
								// chat listener, which adds each offer to this villager's held
								// item.
								enterOffers.add(p.getName());
								vil.put(p.getName(), v);
								return true;
							}
						}
						else
						{
							p.sendMessage(prefix+"No permission.");
							return true;
						}
					}
					else if(args[0].equalsIgnoreCase("rename"))
					{
						if(p.hasPermission("customvillagers.rename"))
						{
							if(args.length == 1 || args.length < 2)
							{
								p.sendMessage(prefix+"Usage: /villager rename NEWNAME");
								return true;
							}
							else
							{
								// A villager is at the player's location when its block X, Y and Z
								// are each within one block of the player's.
								for(Entity e : p.getWorld().getEntities())
								{
									// A player at block (10, 64, -5) matches a villager at (11,
									// 65, -5) but not one at (12, 64, -5); the first match in the
									// world's entity list is the one renamed.
									int yE = e.getLocation().getBlockY();
									int yP = p.getLocation().getBlockY();
									if(e.getType() == EntityType.VILLAGER)
									{
										if(Math.abs(yE-yP) <= 1 && Math.abs(e.getLocation().getBlockX()-p.getLocation().getBlockX()) <= 1 && Math.abs(e.getLocation().getBlockZ()-p.getLocation().getBlockZ()) <= 1)
										{
											String name = "";
											for(int i = 1;i<args.length;i++)
											{
												name = name + " " + args[i];
											}
											String colordName = ChatColor.translateAlternateColorCodes('&', name);
											e.setCustomName(colordName);
											p.sendMessage(prefix+"Villager renamed successfully.");
											return true;
										}
									}
								}
								p.sendMessage(prefix+"No villager was found at your location.");
								return true;
							}
						}
						else
						{
							p.sendMessage(prefix+"No permission.");
							return true;
						}
					}
					else if(args[0].equalsIgnoreCase("remove"))
					{
						if(p.hasPermission("customvillagers.remove"))
						{
							// Any word after remove makes the command print its usage instead.
							if(args.length == 1)
							{
								for(Entity e : p.getWorld().getEntities())
								{
									int yE = e.getLocation().getBlockY();
									int yP = p.getLocation().getBlockY();
									if(e.getType() == EntityType.VILLAGER)
									{
										if(Math.abs(yE-yP) <= 1 && Math.abs(e.getLocation().getBlockX()-p.getLocation().getBlockX()) <= 1 && Math.abs(e.getLocation().getBlockZ()-p.getLocation().getBlockZ()) <= 1)
										{
											// Same location match as rename.
											e.remove();
											// Only the first villager found in range is removed.
											p.sendMessage(prefix+"Villager removed successfully.");
											return true;
										}
									}
								}
								p.sendMessage(prefix+"No villager was found at your location.");
								return true;
							}
							else
							{
								p.sendMessage(prefix+"Usage: /villager remove");
								return true;
							}
						}
						else
						{
							p.sendMessage(prefix+"No permission.");
							return true;
						}
					}
					else if(args[0].equalsIgnoreCase("help"))
					{
						p.sendMessage("§6§l[=-------------------------------=]");
						p.sendMessage("§7/villager create NAME - Creates a villager. You can use colorcodes.");
						p.sendMessage("§7/villager rename NEWNAME - Renames the villager where you are standing in.");
						p.sendMessage("§7/villager remove - Removes the villager where you are standing in.");
						p.sendMessage("§7/villager help - Shows this message.");
						p.sendMessage("§6§l[=-------------------------------=]");
						return true;
					}
					else
					{
						p.performCommand("villager help");
						return true;
					}
				}
			}
			else
			{
				cs.sendMessage("You must be a player");
				return true;
			}
		}
		// Returning true here as well means Bukkit prints no usage text for other command names.
		return true;
	}
}
