package com.velreto.ywf;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Sends the plugin's name and version to a statistics server, unless the server owner opts out in
 * PluginMetrics/config.yml, in the plugins folder.
 */
public class MetricsLite {
	
	private static final long INTERVAL = 15 * 60 * 1000L;
	
	private final Plugin plugin;
	private final boolean optOut;
	private final String server;
	
	/**
	 * Reads PluginMetrics/config.yml, writing it first when it is missing.
	 *
	 * @throws IOException When that file can't be read or written.
	 */
	public MetricsLite(Plugin plugin) throws IOException {
		this.plugin = plugin;
		File file = new File(new File(plugin.getDataFolder().getParentFile(), "PluginMetrics"), "config.yml");
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), "opt-out: false\nserver: http://localhost:8123/plugin\n", StandardCharsets.UTF_8);
		}
		Object yaml;
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			yaml = new Yaml().load(reader);
		} catch (YAMLException e) {
			throw new IOException(file + ": " + e.getMessage(), e);
		}
		if (!(yaml instanceof Map)) {
			throw new IOException(file + " holds no settings");
		}
		Map<?, ?> config = (Map<?, ?>) yaml;
		optOut = Boolean.TRUE.equals(config.get("opt-out"));
		server = String.valueOf(config.get("server"));
	}
	
	/**
	 * Sends the name and version now and then every 15 minutes, from a daemon thread; false when opted out.
	 */
	public boolean start() {
		if (optOut) {
			return false;
		}
		Thread thread = new Thread(() -> {
			try {
				while (true) {
					post();
					Thread.sleep(INTERVAL);
				}
			} catch (InterruptedException e) {
				// The server is stopping.
			}
		}, "MetricsLite");
		thread.setDaemon(true);
		thread.start();
		return true;
	}
	
	private void post() {
		PluginDescriptionFile description = plugin.getDescription();
		String form = "plugin=" + URLEncoder.encode(description.getName(), StandardCharsets.UTF_8)
				+ "&version=" + URLEncoder.encode(description.getVersion(), StandardCharsets.UTF_8);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(server).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
			connection.getResponseCode();
			connection.disconnect();
		} catch (IOException e) {
			// A server that doesn't answer is tried again at the next round.
		}
	}
}
