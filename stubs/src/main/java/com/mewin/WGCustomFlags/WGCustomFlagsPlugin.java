// Stand-in for the WGCustomFlags plugin: flags that other plugins register, to be set on regions by name.
package com.mewin.WGCustomFlags;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class WGCustomFlagsPlugin extends JavaPlugin {
	private final Map<String, StateFlag> flags = new HashMap<String, StateFlag>();

	public void addCustomFlag(StateFlag flag) {
		flags.put(flag.getName(), flag);
	}

	/** Sets a registered flag on the region, by the flag's name, to "allow" or "deny". */
	public void setFlag(ProtectedRegion region, String name, String state) {
		StateFlag flag = flags.get(name);
		if (flag == null) {
			throw new IllegalArgumentException("No flag is registered as " + name);
		}
		region.setFlag(flag, StateFlag.State.valueOf(state.toUpperCase(Locale.ROOT)));
	}
}
