// Stand-in for Bukkit's Bukkit class.
package org.bukkit;

public class Bukkit {
public static Server server;

public static void broadcastMessage(String message){
	server.print(message);
}
}
