// Stand-in for Bukkit's Player: what the player sees and hears is printed to standard output.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	/** Shows the player the hand and the inventory as they are now. */
	public void updateInventory() {
		System.out.println(name + " holds " + getItemInHand() + "; inventory " + inventory.getContents());
	}

	public void playNote(Location location, byte instrument, byte key) {
		System.out.println(name + " hears instrument " + instrument + " key " + key);
	}
}
