// Stand-in for Bukkit's ItemStack: a numeric id, an amount and a lore; id 0, air, has no meta.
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
		return typeId == 0 ? null : new ItemMeta(lore);
	}
	
	public boolean setItemMeta(ItemMeta meta)
	{
		// A null meta throws here; Bukkit clears the meta.
		lore = meta.getLore();
		return true;
	}
}
