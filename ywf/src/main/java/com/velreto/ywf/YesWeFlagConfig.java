/*
 * Holds the plugin's settings as public fields with default values, and sets the inherited
 * CONFIG_FILE and CONFIG_HEADER to config.yml in the plugin's data folder and a header listing the
 * accepted colour and object names.
 */
package com.velreto.ywf;

import java.io.File;

import org.bukkit.plugin.Plugin;

public class YesWeFlagConfig extends Config {

	/**
	 * YesWeFlagPlugin.initConfig reads every field below right after init() and copies each one
	 * into a static field.
	 */
	public String ItemNameColor = "WHITE";
	public Boolean ReplaceUnderscoreWithSpace = true;
	public String Object = "MAP";
	public String SecondLine = "Par Yes We Flag 8)";
	public Boolean UseNbsFile = false;
	public String NbsFilePath = "plugins/Yes We Flag/Default.nbs";
	
	/**
	 * Creates a new config instance.
	 *
	 * @param plugin The plugin that owns the configuration.
	 */
	public YesWeFlagConfig(Plugin plugin){
		CONFIG_FILE = new File(plugin.getDataFolder(), "config.yml");
        CONFIG_HEADER = "Yes We Flag - Configuration File";
        CONFIG_HEADER += "\n\nAvailable colours : AQUA, BLACK, BLUE, DARK_AQUA, DARK_BLUE, DARK_GRAY, DARK_GREEN, DARK_PURPLE,";
        CONFIG_HEADER += "\nDARK_RED, GOLD, GRAY, GREEN, LIGHT_PURPLE, MAGIC (Surprise !), RED, WHITE, YELLOW.";
        CONFIG_HEADER += "\n\nAvailable objects : MAP, PAPER, IN_HAND.";
        CONFIG_HEADER += "\n\nMidiFilePath is needed only if you have set UseMidiFile to true and you have the plugin NoteBlockAPI.";
    }
}
