// Stand-in for Bukkit's static entry point.
package org.bukkit;

import org.bukkit.inventory.Merchant;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit{
	public static Merchant createMerchant(String title)
	{
		return new Merchant(title);
	}
	
	public static BukkitScheduler getScheduler()
	{
		// A new scheduler on each call; Bukkit returns the server's one.
		return new BukkitScheduler();
	}
}
