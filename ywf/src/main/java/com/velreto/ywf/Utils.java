package com.velreto.ywf;

import com.mewin.WGCustomFlags.WGCustomFlagsPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.plugin.Plugin;

public class Utils {
	
    /**
     * Gets the WGCustomFlags plugin.
     * 
     * @param YWF The YWF plugin.
     * 
     * @return The WGCustomFlags plugin.
     */
    public static WGCustomFlagsPlugin getWGCustomFlags(final YesWeFlagPlugin YWF){
        // Returns null when no plugin is registered under that name or it is not a
        // WGCustomFlagsPlugin, so callers must handle null.
        Plugin wgcf = YWF.getServer().getPluginManager().getPlugin("WGCustomFlags");

        if (wgcf == null || !(wgcf instanceof WGCustomFlagsPlugin)) {
            return null;
        }

        return (WGCustomFlagsPlugin) wgcf;
    }
	
	/**
	 * Gets the WorldGuard plugin.
	 * 
	 * @param YWF The YWF plugin.
	 * 
	 * @return The WorldGuard plugin.
	 */
	public static WorldGuardPlugin getWorldGuard(final YesWeFlagPlugin YWF){
		// Returns null on the same terms as getWGCustomFlags.
		final Plugin wg = YWF.getServer().getPluginManager().getPlugin("WorldGuard");
		
		if(wg == null || !(wg instanceof WorldGuardPlugin)){
			return null;
		}
		
		return (WorldGuardPlugin)wg;
	}
	
}
