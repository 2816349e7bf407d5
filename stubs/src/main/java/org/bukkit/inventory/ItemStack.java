// Stand-in for Bukkit's ItemStack: getItemMeta hands out a copy, which setItemMeta stores; AIR has none.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.MapMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
		this.meta = type == Material.AIR ? null : type == Material.MAP ? new MapMeta() : new ItemMeta();
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? null : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	/** Whether the other stack is of the same type and shows the same meta, whatever its amount. */
	public boolean isSimilar(ItemStack other) {
		return type == other.type && String.valueOf(meta).equals(String.valueOf(other.meta));
	}

	@Override
	public String toString() {
		return amount + " " + type + (meta == null ? "" : meta.toString());
	}
}
