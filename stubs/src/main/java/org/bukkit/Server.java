// Stand-in for a Minecraft server running one Bukkit plugin.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.Yaml;

public class Server {
public File dataFolder;
private JavaPlugin plugin;
private Map<?, ?> commands;
private List<Listener> listeners = new ArrayList<>();

public Server(){
	Bukkit.server = this;
}

public void load(ClassLoader loader, File folder) throws Exception {
	Map<?, ?> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
	commands = (Map<?, ?>) yml.get("commands");
	dataFolder = new File(folder, (String) yml.get("name"));
	plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
	plugin.onEnable();
}

public Server getPluginManager(){
	return this;
}

public void registerEvents(Listener listener, Plugin plugin){
	listeners.add(listener);
}

/**
 * Unlike Bukkit, this ignores aliases and command permissions, passes an empty Command, and drops
 * a false return, which Bukkit answers with the usage text.
 */
public void dispatchCommand(CommandSender sender, String line){
	String[] words = line.split("\\s+");
	if(commands.containsKey(words[0])){
		plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
	}else{
		sender.sendMessage("Unknown command.");
	}
}

public void join(Player player) throws Exception {
	PlayerJoinEvent event = new PlayerJoinEvent(player);
	for(Listener listener : listeners){
		// Calls every @EventHandler method whatever its parameter type, unlike Bukkit, which
		// dispatches by event class.
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class)){
				method.invoke(listener, event);
			}
		}
	}
	if(event.getJoinMessage() != null){
		print(event.getJoinMessage());
	}
}

public void print(String line){
	System.out.println(line);
}

public static void main(String[] args) throws Exception {
	Server server = new Server();
	server.load(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()), new File("plugins"));
	Map<String, CommandSender> senders = new HashMap<>();
	senders.put("", new CommandSender("CONSOLE"));
	Scanner in = new Scanner(System.in, "UTF-8");
	while(in.hasNextLine()){
		String[] line = in.nextLine().trim().split("\\s*/", 2);
		String[] words = line[0].split("\\s+");
		if(line.length > 1){
			server.dispatchCommand(senders.get(line[0]), line[1]);
		}else if(words[0].equals("join")){
			Player player = new Player(words[1], Arrays.copyOfRange(words, 2, words.length));
			senders.put(words[1], player);
			server.join(player);
		}
	}
}
}
