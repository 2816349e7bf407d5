// Stand-in for WorldGuard's ApplicableRegionSet: the regions at one location, and what their flags allow there.
package com.sk89q.worldguard.protection;

import java.util.List;

import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class ApplicableRegionSet {
	private final List<ProtectedRegion> regions;

	public ApplicableRegionSet(List<ProtectedRegion> regions) {
		this.regions = regions;
	}

	/** False when a region here sets the flag to DENY, else true when one sets ALLOW, else the flag's default. */
	public boolean allows(StateFlag flag) {
		boolean allowed = flag.getDefault();
		for (ProtectedRegion region : regions) {
			if (region.getFlag(flag) == StateFlag.State.DENY) {
				return false;
			}
			if (region.getFlag(flag) == StateFlag.State.ALLOW) {
				allowed = true;
			}
		}
		return allowed;
	}
}
