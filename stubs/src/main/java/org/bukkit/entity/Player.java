// Stand-in for Bukkit's Player, on an offline-mode server.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
private final List<String> permissions;

public Player(String name, String... permissions){
	super(name);
	this.permissions = Arrays.asList(permissions);
}

public UUID getUniqueId(){
	return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes());
}

/**
 * Only the listed permissions count, unlike Bukkit, which also applies plugin.yml defaults.
 */
@Override
public boolean hasPermission(String permission){
	return permissions.contains(permission);
}
}
