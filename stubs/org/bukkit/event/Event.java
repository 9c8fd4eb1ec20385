// Stand-in for Bukkit's Event; it also holds the cancelled flag that Bukkit keeps in Cancellable.
package org.bukkit.event;

public class Event{
	private boolean cancelled;
	
	public boolean isCancelled()
	{
		return cancelled;
	}
	
	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}
}
