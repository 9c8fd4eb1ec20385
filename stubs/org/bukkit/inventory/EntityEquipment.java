// Stand-in for Bukkit's EntityEquipment: only the hand, empty (id 0) until set.
package org.bukkit.inventory;

public class EntityEquipment{
	private ItemStack itemInHand = new ItemStack(0, 0);
	
	public ItemStack getItemInHand()
	{
		return itemInHand;
	}
	
	public void setItemInHand(ItemStack stack)
	{
		itemInHand = stack;
	}
}
