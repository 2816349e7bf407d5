// Stand-in for Bukkit's MapMeta: the meta of a map, which may be scaling.
package org.bukkit.inventory.meta;

public class MapMeta extends ItemMeta {
	private boolean scaling;

	public boolean isScaling() {
		return scaling;
	}

	public void setScaling(boolean scaling) {
		this.scaling = scaling;
	}

	@Override
	public String toString() {
		return super.toString() + (scaling ? " scaling" : "");
	}
}
