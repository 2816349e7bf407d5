// Stand-in for Bukkit's World: a world known by its name.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public void dropItem(Location location, ItemStack item) {
		System.out.println(item + " dropped");
	}

	@Override
	public String toString() {
		return name;
	}
}
