// Stand-in for Bukkit's PluginManager: keeps listeners and calls their handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager{
	private List<Listener> listeners = new ArrayList<Listener>();
	
	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}
	
	/** Runs, in registration order, every @EventHandler whose parameter the event is an instance of. */
	public void callEvent(Event event)
	{
		for(Listener listener : listeners)
		{
			// Only public methods are seen; Bukkit also registers non-public handlers.
			for(Method m : listener.getClass().getMethods())
			{
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						m.invoke(listener, event);
					}
					catch(ReflectiveOperationException ex)
					{
						// As a server does, a handler's error is logged and the event goes on.
						ex.printStackTrace(System.out);
					}
				}
			}
		}
	}
}
