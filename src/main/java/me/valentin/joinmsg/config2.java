/*
 * Same loading and saving as config1, bound to messages.yml as its own shared instance.
 */
package me.valentin.joinmsg;

public class config2 extends config1 {
private static config2 config = new config2();

private config2(){
	super("messages.yml");
}

public static config2 getConfig(){
	return config;
}
}
