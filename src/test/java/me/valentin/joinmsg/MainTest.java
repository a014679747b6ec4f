/*
 * Runs the plugin end to end through the stub Server, which loads it once into a temporary folder:
 * tests send command lines as chosen senders or join players, then match the captured output
 * against a regex or read back the saved YAML. The server, its files and the output list are
 * shared by all tests, and each test uses its own entry names.
 */
package me.valentin.joinmsg;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.entity.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
@ClassRule
public static TemporaryFolder folder = new TemporaryFolder();
static List<String> out = new ArrayList<>();
/**
 * Overrides print so that broadcasts and every sender's replies, which the stubs route through
 * Bukkit.server.print, land in out instead of stdout.
 */
static Server server = new Server(){
	public void print(String line){
		out.add(line);
	}
};
static Player admin = new Player("Admin", "joinmsg.cmd");

@BeforeClass
public static void load() throws Exception {
	server.load(MainTest.class.getClassLoader(), folder.getRoot());
}

/**
 * The regex is matched anywhere in the list's "[a, b]" rendering, so one pattern can span several
 * reply lines in order.
 */
static void expect(String regex, CommandSender sender, String... lines){
	out.clear();
	for(String line : lines){
		server.dispatchCommand(sender, line);
	}
	assertTrue(out.toString().matches(".*" + regex + ".*"));
}

/**
 * Reads the file fresh from disk, so the check covers what the plugin saved rather than its
 * in-memory state.
 */
static String file(String name, String path) throws Exception {
	YamlConfiguration file = new YamlConfiguration();
	file.load(new File(folder.getRoot(), "JoinMsg/" + name));
	return file.getString(path);
}

@Test
public void add() throws Exception {
	expect("created.*already exists!.*add <name>", admin, "joinmsg add a a.p &6Hi", "joinmsg add a p m", "joinmsg add b p");
	assertEquals("{Permission=a.p, Message=&6Hi }", file("config.yml", "Messages.a"));
}

@Test
public void remove(){
	expect("removed.*does not exists.*specify", admin, "joinmsg add r p m", "joinmsg remove r", "joinmsg remove r", "joinmsg remove");
}

@Test
public void list(){
	expect("§2vip §8Perm: §ajoinmsg.vip §8Msg: §6The VIP", admin, "joinmsg list");
}

@Test
public void setmsgAndSetperm() throws Exception {
	expect("not existent.*Arena not existent!.*setmsg <name>.*setperm <name>", admin, "joinmsg add s p m", "joinmsg setmsg s new m", "joinmsg setperm s s.p",
			"joinmsg setmsg x m", "joinmsg setperm x p", "joinmsg setmsg s", "joinmsg setperm s p q");
	assertEquals("{Permission=s.p, Message=new m }", file("config.yml", "Messages.s"));
}

@Test
public void usage(){
	expect("add §c\\|.*add §c\\|", admin, "joinmsg", "joinmsg x");
	expect("may not use /joinmsg", new Player("Guest"), "joinmsg list");
}

@Test
public void silentjoin() throws Exception {
	Player player = new Player("Quiet", "SilentJoin.silence");
	expect("now join silently.*with a message", player, "silentjoin", "silentjoin");
	assertEquals("false", file("players.yml", "Silent." + player.getUniqueId()));
	expect("may not join silently", new Player("Loud"), "silentjoin");
	// The console has every permission but is still refused, because it is not a player.
	expect("Only players", new CommandSender("CONSOLE"), "silentjoin");
	File bad = folder.newFile("JoinMsg/bad.yml");
	// A lone "[" makes config1's load fail, and save must then leave the file's single byte
	// untouched.
	new FileWriter(bad).append("[").close();
	new config1("bad.yml").save();
	assertEquals(1, bad.length());
}

@Test
public void join() throws Exception {
	Player silent = new Player("Silent", "joinmsg.vip", "SilentJoin.silence");
	server.dispatchCommand(silent, "silentjoin");
	out.clear();
	// Silent toggled silentjoin just before, so its join prints nothing; Jo gets the vip message
	// and Nobody gets the stub's default one.
	server.join(silent);
	server.join(new Player("Jo", "joinmsg.vip"));
	server.join(new Player("Nobody"));
	assertEquals("[§6The VIP §eJo §6joined the server!, §eNobody joined the game]", out.toString());
}
}
