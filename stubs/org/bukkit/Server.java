// Stand-in for a Minecraft server and its console: enables the plug-in, then plays each line as the player Steve.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{
	public World world = new World();
	public Player player = new Player(this, "Steve", new Location(world, 0, 64, 0));
	private PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;
	private Map<?, ?> commands;
	
	public Server(File pluginsFolder) throws Exception
	{
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) yml.get("name")));
		plugin.onEnable();
	}
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	public boolean dispatchCommand(CommandSender sender, String line)
	{
		String[] words = line.split(" ");
		if(!commands.containsKey(words[0]))
		{
			sender.sendMessage("Unknown command.");
			return false;
		}
		// Each listed command goes straight to the plug-in's onCommand, so aliases and plugin.yml
		// permissions are not applied, unlike Bukkit.
		return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	
	/** One console line: /command, perm NODE, tp X Y Z, click, hit, or else chat. */
	public void line(String line)
	{
		String[] words = line.split(" ");
		if(line.startsWith("/"))
		{
			dispatchCommand(player, line.substring(1));
		}
		else if(words[0].equals("perm") && words.length == 2)
		{
			player.permissions.add(words[1]);
		}
		else if(words[0].equals("tp") && words.length == 4)
		{
			player.teleport(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
		}
		else if(line.equals("click") || line.equals("hit"))
		{
			Entity nearest = null;
			for(Entity e : world.getEntities())
			{
				// The player is not in the world's list and so is never picked; on a tie the
				// strict < keeps the earlier entity.
				if(nearest == null || e.getLocation().distanceSquared(player.getLocation()) < nearest.getLocation().distanceSquared(player.getLocation()))
				{
					nearest = e;
				}
			}
			if(nearest == null)
			{
				System.out.println("There is no villager.");
			}
			else if(line.equals("click"))
			{
				pluginManager.callEvent(new PlayerInteractEntityEvent(player, nearest));
			}
			else
			{
				EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(player, nearest, 1);
				pluginManager.callEvent(e);
				System.out.println("The hit was " + (e.isCancelled() ? "" : "not ") + "cancelled, damage " + e.getDamage() + ".");
			}
		}
		else
		{
			// The event is fired on the calling thread, unlike Bukkit, which usually fires it off
			// the main thread.
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(player, line);
			pluginManager.callEvent(e);
			if(!e.isCancelled())
			{
				System.out.println("<" + player.getName() + "> " + e.getMessage());
			}
		}
	}
	
	public static void main(String[] args) throws Exception
	{
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for(String line; (line = in.readLine()) != null;)
		{
			server.line(line);
		}
	}
}
