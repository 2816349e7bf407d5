/*
 * Bukkit plugin entry point: on enable it looks up WorldGuard and WGCustomFlags through Utils,
 * creates the region-entered listener, starts metrics and loads YesWeFlagConfig. Config values are
 * copied into public static fields, which keep their initial values until initConfig succeeds.
 */
package com.velreto.ywf;

import com.mewin.WGCustomFlags.WGCustomFlagsPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.velreto.ywf.listener.RegionEnteredListener;

import java.io.IOException;
import java.io.PrintStream;
import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public class YesWeFlagPlugin extends JavaPlugin{

	
	private WGCustomFlagsPlugin pluginWGCustomFlags;
	private WorldGuardPlugin pluginWorldGuard;
	public YesWeFlagConfig config;
	private RegionEnteredListener listenerRegionEntered;
	
	/**
	 * Static copies of YesWeFlagConfig values, filled by initConfig; ReplaceCara and Replace both
	 * take ReplaceUnderscoreWithSpace.
	 */
	public static boolean ReplaceCara;
	public static boolean Replace = true;
	public static String Color = null;
	public static String Object = null;
	public static String SecondLine = null;
	public static boolean UseNbs;
	public static String NbsFilePath = null;
	
	public WGCustomFlagsPlugin getWGCFP(){
		return pluginWGCustomFlags;
	}
	
	public WorldGuardPlugin getWGP(){
		return pluginWorldGuard;
	}
	
	@Override
	public void onEnable(){
		pluginWorldGuard = Utils.getWorldGuard(this);
		pluginWGCustomFlags = Utils.getWGCustomFlags(this);
		listenerRegionEntered = new RegionEnteredListener(this);
		startMetricsLite();
		// Runs last, so the listener created above exists before these static settings are
		// assigned.
		initConfig();
	}
	
	/**
	 * Starts the metrics (Open source statistics).
	 */
	public void startMetricsLite() {
        try {
            MetricsLite metrics = new MetricsLite(this);
            metrics.start();
        } catch (IOException e) {
        	this.getLogger().log(Level.SEVERE, "[Yes We Flag] " + e);
        }
    }
	
	/**
	 * Starts the configuration.
	 */
	public void initConfig(){
		try{
			// Wraps System.out in an autoflushing cp850 PrintStream; an unsupported encoding
			// throws and lands in the catch below.
			System.setOut(new PrintStream(System.out, true, "cp850"));
			config = new YesWeFlagConfig(this);
			config.init();
			ReplaceCara = config.ReplaceUnderscoreWithSpace;
			this.Replace = this.config.ReplaceUnderscoreWithSpace;
			Color = config.ItemNameColor;
			Object = config.Object;
			SecondLine = config.SecondLine;
			UseNbs = config.UseNbsFile;
			NbsFilePath = config.NbsFilePath;
		}catch(Exception ex){
			this.getLogger().log(Level.SEVERE, "[Yes We Flag] " + ex);
			// A loading failure disables the whole plugin, unlike a metrics failure, which is only
			// logged.
			this.getServer().getPluginManager().disablePlugin(this);
		}
	}
	
	@Override
	public void onDisable(){
		pluginWGCustomFlags = null;
		pluginWorldGuard = null;
	}
}
