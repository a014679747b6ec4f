/*
 * Keeps a data-folder YAML file in memory, copying the bundled default first if it is absent;
 * getConfig() shares the players.yml instance.
 */
package me.valentin.joinmsg;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class config1 extends YamlConfiguration {
private static config1 config = new config1("players.yml");
private File file;

config1(String name){
	file = new File(Main.instance.getDataFolder(), name);
	if(!file.exists()){
		Main.instance.saveResource(name, false);
	}
	try{
		load(file);
	}catch(Exception e){
		e.printStackTrace();
		// A null file makes save() fail inside its catch, so a file that could not be parsed is
		// never overwritten.
		file = null;
	}
}

public static config1 getConfig(){
	return config;
}

public void save(){
	try{
		save(file);
	}catch(Exception e){
		e.printStackTrace();
	}
}
}
