/*
 * Static helpers for the silentjoin toggle and its replies. Each player's silent flag is stored
 * under Silent.<uuid> in players, and reply texts come from Messages keys in msg, with & turned
 * into §.
 */
package me.valentin.joinmsg;

import org.bukkit.entity.Player;

public class configs {
private static config1 players = config1.getConfig();
private static config2 msg = config2.getConfig();

public static boolean isSilent(Player p){
	return players.getBoolean("Silent." + p.getUniqueId());
	
}

public static void silent(Player p){
	
	if(isSilent(p)){
		
		players.set("Silent." + p.getUniqueId(), false);
		p.sendMessage(msg.getString("Messages.Unsilenced").replaceAll("&", "§"));
		
	}else{
		
		players.set("Silent." + p.getUniqueId(), true);
		p.sendMessage(msg.getString("Messages.Silenced").replaceAll("&", "§"));
		
	}
	// Saves after every toggle, so the new state is written out at once.
	config1.getConfig().save();
	
	
}
public static void sendMsg(Player p){
	p.sendMessage(msg.getString("Messages.No-permission").replaceAll("&", "§"));
}

public static void sendMsg2(Player p){
	p.sendMessage(msg.getString("Messages.No-joinmsg-permission").replaceAll("&", "§"));
}
}
