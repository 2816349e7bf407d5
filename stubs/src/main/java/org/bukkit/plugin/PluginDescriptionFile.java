// Stand-in for Bukkit's PluginDescriptionFile: a plugin's name, version and main class, as plugin.yml gives them.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;

	public PluginDescriptionFile(String name, String version, String main) {
		this.name = name;
		this.version = version;
		this.main = main;
	}

	/** Reads plugin.yml. */
	public PluginDescriptionFile(InputStream stream) {
		this(new Yaml().<Map<?, ?>>load(stream));
	}

	private PluginDescriptionFile(Map<?, ?> yaml) {
		this(String.valueOf(yaml.get("name")), String.valueOf(yaml.get("version")), String.valueOf(yaml.get("main")));
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}
}
