/*
 * Lets staff define named join messages, each tied to a permission, stored in the plugin config as
 * Messages.<name>.Permission and Messages.<name>.Message. The /joinmsg subcommands add, remove,
 * list and edit those entries, saving the config after each change. On join, onJoin first asks
 * configs whether the player is silenced, and otherwise uses comprobeMessage to broadcast the
 * first entry whose permission the player holds. The default join message is dropped whenever a
 * custom one is broadcast or the player is silent.
 */
package me.valentin.joinmsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

/**
 * Set in onEnable, so it stays null until the plugin has been enabled.
 */
public static Plugin instance;
	
	@Override
	public void onEnable(){
		Main.instance = this;
		// Writes the bundled config.yml only when none exists, so messages saved earlier are kept.
		this.saveDefaultConfig();
		// Without this registration onJoin would never receive join events.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

		// Compares the label, which is the alias the sender typed, rather than cmd.getName().
		if(label.equalsIgnoreCase("joinmsg")){
			if(sender.hasPermission("joinmsg.cmd")){
			
				if(args.length > 0){
					if(args[0].equalsIgnoreCase("add")){
						// Needs a name, a permission and at least one message word: "/joinmsg add
						// vip joinmsg.vip &aHi <player>" gives five args, and the message starts
						// at args[3].
						if(args.length > 3){
							
							if(!getConfig().contains("Messages." + args[1])){
								this.getConfig().set("Messages." + args[1], null);
								this.getConfig().set("Messages." + args[1] + ".Permission", args[2] );
								String msg = "";
								// Every word is followed by a space, so the stored text is "&aHi
								// <player> " with a trailing space; the raw & is kept in the
								// config.
								for(int i = 3;i < args.length; i++){
									msg = msg + args[i] + " ";
								}
								this.getConfig().set("Messages." + args[1] + ".Message", msg);
								saveConfig();
								sender.sendMessage("§aThe message §2" + args[1] + " §ahas been successfully created with the permission §2" + args[2] + " §aand the message §2" + msg.replaceAll("&", "§") + "§a. " + "§aYou can edit this settings in the config.yml file!");
							
							}else{
								sender.sendMessage("§cThat message already exists!");
							}
							
							
							
						}else{
							sender.sendMessage("§cUse §e/joinmsg add <name> <permission> <message> §cIn the message u can use <player> to get the name of the player");
						}
						
						
						
					}else if(args[0].equalsIgnoreCase("remove")){
						
						// Exactly one name is accepted, so extra words fall through to the error
						// reply.
						if(args.length == 2){
							
							if(getConfig().contains("Messages." + args[1])){
								this.getConfig().set("Messages." + args[1], null);
								saveConfig();
								sender.sendMessage("§aMessage §2" + args[1] + " §asuccessfully removed!");
							}else{
								sender.sendMessage("§cThe message §2" + args[1] + " §cdoes not exists");
							}
							
						}else{
							
							sender.sendMessage("§cYou need to specify a message to remove!");
							
						}
						
					}else if(args[0].equalsIgnoreCase("list")){
						
						if(getConfig().contains("Messages")){
							// getKeys(false) returns only the direct children, which are the
							// message names, not their Permission and Message fields.
							Set<String> set = this.getConfig().getConfigurationSection("Messages").getKeys(false);
							List<String> list = new ArrayList<String>();
							list.addAll(set);
							sender.sendMessage("§a§lMessages list:");
							for(int i = 0; i < list.size(); i++){
								String actual = list.get(i);
								sender.sendMessage("§e- §2" + actual + " §8Perm: §a" + this.getConfig().getString("Messages." + actual + ".Permission") + " §8Msg: " + this.getConfig().getString("Messages." + actual + ".Message").replaceAll("&", "§"));
								
							}
						}else{
							sender.sendMessage("§cThere are not messages created. §aUse §e/joinmsg add §ato create one!");
						}
					}else if(args[0].equalsIgnoreCase("setmsg")){
						
						// The new text starts at args[2], joined the same way as in add.
						if(args.length > 2){
							if(this.getConfig().contains("Messages." + args[1])){
								
								String msg = "";
								for(int i = 2; i < args.length; i++){
									msg = msg + args[i] + " ";
								}
								getConfig().set("Messages." + args[1] + ".Message", msg);
								saveConfig();
								sender.sendMessage("§aThe message "+ msg.replaceAll("&", "§") + " §ahas been successfully setted for the message §2" + args[1]);
								
							}else{
								sender.sendMessage("§cMessage not existent");
							}
							
						}else{
							
							sender.sendMessage("§cUse §e/joinmsg setmsg <name> <message>");
							
							
						}
						
					}else if(args[0].equalsIgnoreCase("setperm")){
						// Permission names contain no spaces, so exactly name and permission are
						// required.
						if(args.length == 3){
							
							if(this.getConfig().contains("Messages." + args[1])){
								
								this.getConfig().set("Messages." + args[1] + ".Permission", args[2]);
								saveConfig();
								sender.sendMessage("§aThe permission §2" + args[2] + " §ahas been successfully setted for the message §2" + args[1]);
								
							}else{
								sender.sendMessage("§cArena not existent!");
							}
							
						}else{
							
							sender.sendMessage("§cUse §e/joinmsg setperm <name> <perm>");
						}
						
					}else{
						
						sender.sendMessage("§cUse §e/joinmsg add §c| §e/joinmsg remove §c| §ejoinmsg setmsg §c| §e/joinmsg setperm §cor §ejoinmsg list§c!");
					}
					
				}else{
					
					sender.sendMessage("§cUse §e/joinmsg add §c| §e/joinmsg remove §c| §ejoinmsg setmsg §c| §e/joinmsg setperm §cor §ejoinmsg list§c!");
				}
			}else{
				
				configs.sendMsg2((Player) sender);
			}
			
			
			
			
		}else if(label.equalsIgnoreCase("silentjoin")){
			
			// Silent state is kept per player UUID, so the console cannot use this command.
			if(sender instanceof Player){
				Player p = (Player) sender;
				
				if(p.hasPermission("SilentJoin.silence")){
					
					configs.silent(p);
					
				}else{
					
					configs.sendMsg(p);
					
				}
				
			}else{
				
				sender.sendMessage("§4Only players can execute this command!");
				
			}
			
		}
		// Returns true on every path, so Bukkit never prints the command's usage text.
		return true;
		
	}
	
	/**
	 * Walks the message names in key order, and only the first entry whose permission the player
	 * holds is broadcast. The result tells onJoin whether to drop the default message. For
	 * example, with "&aHi <player> " and the player Steve, the broadcast reads "§aHi Steve ".
	 */
	public boolean comprobeMessage(Player p){
		boolean b = false;
		Set<String> set = this.getConfig().getConfigurationSection("Messages").getKeys(false);
		List<String> list = new ArrayList<String>();
		list.addAll(set);
		
		for(int i = 0; i < list.size(); i++){
			String actual = list.get(i);
			if(p.hasPermission(this.getConfig().getString("Messages." + actual + ".Permission"))){
				b = true;
				Bukkit.broadcastMessage(this.getConfig().getString("Messages." + actual + ".Message").replaceAll("<player>", p.getName()).replaceAll("&", "§"));
				break;
			}
			
		}
		return b;
		
	}
	
	@EventHandler 
	public void onJoin(PlayerJoinEvent e){
		// A silenced player gets neither message; otherwise the default one is kept only when no
		// custom message matched.
		if(configs.isSilent(e.getPlayer())){
			e.setJoinMessage(null);
		}else{
			if(comprobeMessage(e.getPlayer())){
				e.setJoinMessage(null);
			}
		}
		
		
	}
	
	
}
