/*
 * Wraps one Bukkit trade recipe that takes one ingredient for a result; the recipe can be used
 * once until setMaxUses raises the limit.
 */
package villagerapi;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantRecipe;

/**
 * One trade: pay "from", get "to".
 */
public class MerchantOffer{
	
	MerchantRecipe recipe;
	
	public MerchantOffer(ItemStack from, ItemStack to)
	{
		recipe = new MerchantRecipe(to, 1);
		recipe.addIngredient(from);
	}
	
	public void setMaxUses(int maxUses)
	{
		recipe.setMaxUses(maxUses);
	}
}
