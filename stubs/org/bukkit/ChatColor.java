// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public class ChatColor{
	public static String translateAlternateColorCodes(char altChar, String text)
	{
		char[] c = text.toCharArray();
		for(int i = 0;i<c.length-1;i++)
		{
			if(c[i] == altChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(c[i+1])) >= 0)
			{
				c[i] = '§';
				c[i+1] = Character.toLowerCase(c[i+1]);
			}
		}
		return new String(c);
	}
}
