// Stand-in for Bukkit's Merchant; it keeps the title that Bukkit shows on the open window.
package org.bukkit.inventory;

import java.util.List;

public class Merchant{
	public final String title;
	private List<MerchantRecipe> recipes;
	
	public Merchant(String title)
	{
		this.title = title;
	}
	
	public List<MerchantRecipe> getRecipes()
	{
		return recipes;
	}
	
	public void setRecipes(List<MerchantRecipe> recipes)
	{
		this.recipes = recipes;
	}
}
