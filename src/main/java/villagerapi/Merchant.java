/*
 * Gathers a title and trade offers, and on each openTrading call builds a fresh Bukkit merchant
 * from them and forces it open for the given player.
 */
package villagerapi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.MerchantRecipe;

/**
 * A trade window with a title and offers, opened through Bukkit's merchant API.
 */
public class Merchant{
	
	private String title;
	private List<MerchantOffer> offers = new ArrayList<MerchantOffer>();
	private Player customer;
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public void addOffer(MerchantOffer offer)
	{
		offers.add(offer);
	}
	
	public void setCustomer(Player customer)
	{
		this.customer = customer;
	}
	
	public void openTrading(Player player)
	{
		org.bukkit.inventory.Merchant merchant = Bukkit.createMerchant(title);
		List<MerchantRecipe> recipes = new ArrayList<MerchantRecipe>();
		// Recipes keep the order in which the offers were added, and offers added later show only
		// on the next call.
		for(MerchantOffer offer : offers)
		{
			recipes.add(offer.recipe);
		}
		merchant.setRecipes(recipes);
		player.openMerchant(merchant, true);
	}
}
