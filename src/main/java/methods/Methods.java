package methods;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Methods{
	
	/**
	 * Marks a villager as custom: it holds a paper whose lore has one line, an ID for this villager.
	 * The offers typed into chat are appended to that lore after the ID line.
	 */
	@SuppressWarnings("deprecation")
	public static void setID(Villager v)
	{
		ItemStack stack = new ItemStack(339,1);
		ItemMeta meta = stack.getItemMeta();
		// A new random ID on each call; the new stack replaces whatever the villager held, its
		// offers included.
		meta.setLore(Arrays.asList(UUID.randomUUID().toString()));
		stack.setItemMeta(meta);
		v.getEquipment().setItemInHand(stack);
	}
}
