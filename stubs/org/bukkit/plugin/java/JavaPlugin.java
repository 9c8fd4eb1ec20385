// Stand-in for Bukkit's JavaPlugin: its server, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin{
	private Server server;
	private File dataFolder;
	private YamlConfiguration config;
	
	public void init(Server server, File dataFolder)
	{
		this.server = server;
		this.dataFolder = dataFolder;
	}
	
	public Server getServer()
	{
		return server;
	}
	
	public File getDataFolder()
	{
		return dataFolder;
	}
	
	public YamlConfiguration getConfig()
	{
		if(config == null)
		{
			reloadConfig();
		}
		return config;
	}
	
	/**
	 * Reads only the data folder's file, unlike Bukkit, which also takes defaults from the
	 * plug-in's own config.yml.
	 */
	public void reloadConfig()
	{
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}
	
	public void saveConfig()
	{
		try
		{
			getConfig().save(new File(dataFolder, "config.yml"));
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void onEnable()
	{
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}
