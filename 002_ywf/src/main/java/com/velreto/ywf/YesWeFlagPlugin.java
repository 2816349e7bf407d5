package com.velreto.ywf;

import com.mewin.WGCustomFlags.WGCustomFlagsPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.velreto.ywf.listener.RegionEnteredListener;

import java.io.IOException;
import java.io.PrintStream;
import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public class YesWeFlagPlugin extends JavaPlugin {
	
	private WGCustomFlagsPlugin pluginWGCustomFlags;
	public WGCustomFlagsPlugin getWGCFP() {
		return pluginWGCustomFlags;
	}
	
	private WorldGuardPlugin pluginWorldGuard;
	public WorldGuardPlugin getWGP() {
		return pluginWorldGuard;
	}
	
	public YesWeFlagConfig config;
	
	public static boolean Replace = true;
	
	private RegionEnteredListener listenerRegionEntered;
	
	public static String Color = null;
	
	@Override
	public void onEnable(){
		this.pluginWorldGuard = Utils.getWorldGuard(this);
		this.pluginWGCustomFlags = Utils.getWGCustomFlags(this);
		// The listener constructor registers its flag through getWGCFP(), so WGCustomFlags must
		// already be looked up here.
		this.listenerRegionEntered = new RegionEnteredListener(this);
		
		this.startMetricsLite();
		// Color and Replace keep their defaults until this runs, and giveMap reads both.
		this.initConfig();
	}
	
	/**
	 * Starts the metrics (Open source statistics).
	 */
	public void startMetricsLite(){
		try{
			MetricsLite metrics = new MetricsLite(this);
			metrics.start();
		}
		catch(IOException ex){
			getLogger().log(Level.SEVERE, "[Yes We Flag] " + ex);
		}
	}
	
	/**
	 * Starts the configuration.
	 */
	public void initConfig(){
		try{
			// Any failure in this block, including the stdout encoding or reading the config,
			// disables the whole plugin.
			System.setOut(new PrintStream(System.out, true, "cp850"));
			this.config = new YesWeFlagConfig(this);
			this.config.init();
			// These are static fields, so the values are shared by every reader.
			this.Color = this.config.ItemNameColor;
			this.Replace = this.config.ReplaceUnderscoreWithSpace;
		}
		catch(Exception ex){
			this.getLogger().log(Level.SEVERE, "[Yes We Flag] " + ex);
			this.getServer().getPluginManager().disablePlugin(this);
		}
	}
	
	@Override
	public void onDisable(){
		pluginWGCustomFlags = null;
		pluginWorldGuard = null;
	}
	
}
