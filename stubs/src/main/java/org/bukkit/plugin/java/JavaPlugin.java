// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public class JavaPlugin implements Plugin {
private YamlConfiguration config;

public void onEnable(){
}

public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
	return false;
}

public Server getServer(){
	return Bukkit.server;
}

public File getDataFolder(){
	return getServer().dataFolder;
}

/**
 * Reads only config.yml on disk, whereas Bukkit also sets the bundled config.yml as defaults.
 */
public YamlConfiguration getConfig(){
	if(config == null){
		config = new YamlConfiguration();
		try{
			config.load(new File(getDataFolder(), "config.yml"));
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	return config;
}

public void saveConfig(){
	try{
		getConfig().save(new File(getDataFolder(), "config.yml"));
	}catch(IOException e){
		e.printStackTrace();
	}
}

public void saveDefaultConfig(){
	saveResource("config.yml", false);
}

/**
 * Unlike Bukkit, an existing file is skipped without logging a warning.
 */
public void saveResource(String name, boolean replace){
	File file = new File(getDataFolder(), name);
	if(replace || !file.exists()){
		try(InputStream in = getClass().getResourceAsStream("/" + name)){
			getDataFolder().mkdirs();
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
}
}
