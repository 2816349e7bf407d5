// Stand-in for WorldGuard's ProtectedRegion: an id, a box of blocks and the flags set on it.
package com.sk89q.worldguard.protection.regions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.flags.StateFlag;

public class ProtectedRegion {
	private final String id;
	private final Location min;
	private final Location max;
	private final Map<StateFlag, StateFlag.State> flags = new HashMap<StateFlag, StateFlag.State>();

	/** The box runs from min to max, both corners' blocks included. */
	public ProtectedRegion(String id, Location min, Location max) {
		this.id = id;
		this.min = min;
		this.max = max;
	}

	public String getId() {
		return id;
	}

	public boolean contains(Location location) {
		return min.getBlockX() <= location.getBlockX() && location.getBlockX() <= max.getBlockX()
				&& min.getBlockY() <= location.getBlockY() && location.getBlockY() <= max.getBlockY()
				&& min.getBlockZ() <= location.getBlockZ() && location.getBlockZ() <= max.getBlockZ();
	}

	public void setFlag(StateFlag flag, StateFlag.State state) {
		flags.put(flag, state);
	}

	public StateFlag.State getFlag(StateFlag flag) {
		return flags.get(flag);
	}
}
