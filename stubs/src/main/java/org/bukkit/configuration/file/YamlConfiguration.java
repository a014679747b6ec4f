// Stand-in for Bukkit's YamlConfiguration, on SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.*;

public class YamlConfiguration {
private Map<String, Object> map = new LinkedHashMap<>();

private Object get(String path){
	Object value = map;
	for(String key : path.split("\\.")){
		value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
	}
	return value;
}

public void set(String path, Object value){
	int dot = path.lastIndexOf('.');
	Object section = dot < 0 ? map : get(path.substring(0, dot));
	if(!(section instanceof Map) && value != null){
		set(path.substring(0, dot), section = new LinkedHashMap<>());
	}
	if(section instanceof Map){
		((Map<String, Object>) section).compute(path.substring(dot + 1), (key, old) -> value);
	}
}

public boolean contains(String path){
	return get(path) != null;
}

public String getString(String path){
	return Objects.toString(get(path), null);
}

public boolean getBoolean(String path){
	return Boolean.TRUE.equals(get(path));
}

/**
 * Returns a section even for a missing path, where Bukkit returns null.
 */
public YamlConfiguration getConfigurationSection(String path){
	YamlConfiguration section = new YamlConfiguration();
	section.map = (Map<String, Object>) get(path);
	return section;
}

/**
 * Ignores deep and returns only top-level keys, while Bukkit lists nested paths when deep is true.
 */
public Set<String> getKeys(boolean deep){
	return map.keySet();
}

public void load(File file) throws IOException {
	try(InputStream in = new FileInputStream(file)){
		map = new Yaml().load(in);
	}
}

public void save(File file) throws IOException {
	Files.write(file.toPath(), new Yaml().dump(map).getBytes("UTF-8"));
}
}
