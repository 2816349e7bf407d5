// Stand-in for Bukkit's PlayerInventory: the item in hand (AIR when empty) and the other items.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<ItemStack>();
	private ItemStack hand = new ItemStack(Material.AIR);

	public ItemStack getItemInHand() {
		return hand;
	}

	public void setItemInHand(ItemStack item) {
		hand = item;
	}

	/** The items besides the one in hand. */
	public List<ItemStack> getContents() {
		return contents;
	}

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			if (item.getType() != Material.AIR) {
				contents.add(item);
			}
		}
	}

	/** Takes each matching stack out of the hand, or else out of the other items. */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			if (hand.isSimilar(item)) {
				hand = new ItemStack(Material.AIR);
			} else {
				for (int i = 0; i < contents.size(); i++) {
					if (contents.get(i).isSimilar(item)) {
						contents.remove(i);
						break;
					}
				}
			}
		}
	}
}
