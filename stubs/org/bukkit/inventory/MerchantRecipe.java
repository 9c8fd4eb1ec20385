// Stand-in for Bukkit's MerchantRecipe.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class MerchantRecipe{
	private ItemStack result;
	private int maxUses;
	private List<ItemStack> ingredients = new ArrayList<ItemStack>();
	
	public MerchantRecipe(ItemStack result, int maxUses)
	{
		this.result = result;
		this.maxUses = maxUses;
	}
	
	public ItemStack getResult()
	{
		return result;
	}
	
	public List<ItemStack> getIngredients()
	{
		return ingredients;
	}
	
	/**
	 * Has no two-ingredient limit, unlike Bukkit, which rejects a third ingredient.
	 */
	public void addIngredient(ItemStack item)
	{
		ingredients.add(item);
	}
	
	public int getMaxUses()
	{
		return maxUses;
	}
	
	public void setMaxUses(int maxUses)
	{
		this.maxUses = maxUses;
	}
}
