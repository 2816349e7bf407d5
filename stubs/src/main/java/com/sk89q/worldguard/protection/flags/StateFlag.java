// Stand-in for WorldGuard's StateFlag: a named flag that a region sets to ALLOW or DENY.
package com.sk89q.worldguard.protection.flags;

public class StateFlag {
	public enum State {
		ALLOW, DENY
	}

	private final String name;
	private final boolean def;

	public StateFlag(String name, boolean def) {
		this.name = name;
		this.def = def;
	}

	public String getName() {
		return name;
	}

	public boolean getDefault() {
		return def;
	}
}
