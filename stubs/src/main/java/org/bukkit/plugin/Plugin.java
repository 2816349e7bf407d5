// Stand-in for Bukkit's Plugin: what a plugin shows the server and other plugins.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {
	Server getServer();

	File getDataFolder();

	PluginDescriptionFile getDescription();

	boolean isEnabled();
}
