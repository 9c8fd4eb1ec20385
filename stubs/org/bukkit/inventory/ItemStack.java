// Stand-in for Bukkit's ItemStack: a numeric id, an amount and a lore.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack{
	private int typeId;
	private int amount;
	private List<String> lore;
	
	public ItemStack(int typeId, int amount)
	{
		this.typeId = typeId;
		this.amount = amount;
	}
	
	public int getTypeId()
	{
		return typeId;
	}
	
	public int getAmount()
	{
		return amount;
	}
	
	public ItemMeta getItemMeta()
	{
		return new ItemMeta(lore);
	}
	
	public boolean setItemMeta(ItemMeta meta)
	{
		lore = meta.getLore();
		return true;
	}
}
