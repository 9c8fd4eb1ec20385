// Stand-in for Bukkit's Player: the console's one player, whose messages go to standard output.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Merchant;
import org.bukkit.inventory.MerchantRecipe;

public class Player extends Entity implements CommandSender{
	public Set<String> permissions = new HashSet<String>();
	private Server server;
	private String name;
	
	public Player(Server server, String name, Location location)
	{
		super(EntityType.PLAYER, location);
		this.server = server;
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	public boolean hasPermission(String node)
	{
		return permissions.contains(node);
	}
	
	public void sendMessage(String message)
	{
		System.out.println(message);
	}
	
	public boolean performCommand(String command)
	{
		return server.dispatchCommand(this, command);
	}
	
	/**
	 * Prints the title and the recipes instead of opening a window, and returns nothing, unlike
	 * Bukkit, which returns the opened view.
	 */
	public void openMerchant(Merchant merchant, boolean force)
	{
		System.out.println("Trade window:" + merchant.title);
		for(MerchantRecipe recipe : merchant.getRecipes())
		{
			ItemStack from = recipe.getIngredients().get(0);
			ItemStack to = recipe.getResult();
			System.out.println(from.getTypeId() + " x" + from.getAmount() + " -> " + to.getTypeId() + " x" + to.getAmount() + ", max uses " + recipe.getMaxUses());
		}
	}
}
