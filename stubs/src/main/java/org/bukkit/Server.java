// Stand-in for Bukkit's Server: a server folder holding plugins/, and its plugin manager.
package org.bukkit;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager(this);

	public Server(File folder) {
		this.folder = folder;
	}

	public File getPluginsFolder() {
		return new File(folder, "plugins");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return Logger.getLogger("Server");
	}
}
