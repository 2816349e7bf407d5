package com.velreto.ywf;

import java.io.File;

import org.bukkit.plugin.Plugin;

public class YesWeFlagConfig extends Config {

	public String ItemNameColor = "WHITE";
	public Boolean ReplaceUnderscoreWithSpace = true;
	public String Object = "MAP";
	public String SecondLine = "Par Yes We Flag 8)";
	public Boolean UseNbsFile = false;
	public String NbsFilePath = "plugins/Yes We Flag/Default.nbs";
	
    public YesWeFlagConfig(Plugin pl) {
        CONFIG_FILE = new File(pl.getDataFolder(), "config.yml");
        CONFIG_HEADER = "Yes We Flag - Configuration File";
        CONFIG_HEADER += "\n\nAvailable colours : AQUA, BLACK, BLUE, DARK_AQUA, DARK_BLUE, DARK_GRAY, DARK_GREEN, DARK_PURPLE,";
        CONFIG_HEADER += "\nDARK_RED, GOLD, GRAY, GREEN, LIGHT_PURPLE, MAGIC (Surprise !), RED, WHITE, YELLOW.";
        CONFIG_HEADER += "\n\nAvailable objects : MAP, PAPER, IN_HAND.";
        CONFIG_HEADER += "\n\nMidiFilePath is needed only if you have set UseMidiFile to true and you have the plugin NoteBlockAPI.";
    }
}
