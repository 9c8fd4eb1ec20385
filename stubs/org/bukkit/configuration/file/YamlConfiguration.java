// Stand-in for Bukkit's YamlConfiguration, and its options: flat keys kept in a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration{
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;
	
	/** A file that is not there yet gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try(InputStream in = new FileInputStream(file))
		{
			Map<String, Object> map = new Yaml().load(in);
			if(map != null)
			{
				config.values.putAll(map);
			}
		}
		catch(IOException e)
		{
			if(file.exists())
			{
				e.printStackTrace();
			}
		}
		return config;
	}
	
	public YamlConfiguration options()
	{
		return this;
	}
	
	public YamlConfiguration copyDefaults(boolean value)
	{
		copyDefaults = value;
		return this;
	}
	
	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}
	
	/**
	 * A dotted path stays one flat key; Bukkit nests it into sections.
	 */
	public void set(String path, Object value)
	{
		values.put(path, value);
	}
	
	public boolean getBoolean(String path)
	{
		// A value that is not a Boolean gives false; Bukkit then uses the default.
		return Boolean.TRUE.equals(values.containsKey(path) ? values.get(path) : defaults.get(path));
	}
	
	/** Writes the values, under them the defaults when copyDefaults is on, creating the folder. */
	public void save(File file) throws IOException
	{
		Map<String, Object> all = new LinkedHashMap<String, Object>();
		if(copyDefaults)
		{
			all.putAll(defaults);
		}
		all.putAll(values);
		file.getParentFile().mkdirs();
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(dumper).dump(all).getBytes("UTF-8"));
	}
}
