package com.velreto.ywf;

import com.mewin.WGCustomFlags.WGCustomFlagsPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.plugin.Plugin;

public class Utils {
	
	public static WGCustomFlagsPlugin getWGCustomFlags(YesWeFlagPlugin plugin){
		Plugin wgcf = plugin.getServer().getPluginManager().getPlugin("WGCustomFlags");
		if (wgcf == null || !(wgcf instanceof WGCustomFlagsPlugin)){
			return null;
		}
		return (WGCustomFlagsPlugin) wgcf;
		
	}
	
	public static WorldGuardPlugin getWorldGuard(YesWeFlagPlugin plugin){
		Plugin wg = plugin.getServer().getPluginManager().getPlugin("WorldGuard");
		if (wg == null || !(wg instanceof WorldGuardPlugin)){
			return null;
		}
		return (WorldGuardPlugin) wg;
	}

}
