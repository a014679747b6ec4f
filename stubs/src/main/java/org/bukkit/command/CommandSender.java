// Stand-in for Bukkit's CommandSender: the console.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
private final String name;

public CommandSender(String name){
	this.name = name;
}

public String getName(){
	return name;
}

public boolean hasPermission(String permission){
	return true;
}

/**
 * Unlike Bukkit, each message is prefixed with the sender's name.
 */
public void sendMessage(String message){
	Bukkit.server.print("[" + name + "] " + message);
}
}
