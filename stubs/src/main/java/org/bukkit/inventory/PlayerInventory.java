// Stand-in for Bukkit's PlayerInventory: the item in hand (AIR when empty) and up to 35 other items.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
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

	/** Returns the items left over, by their index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getType() != Material.AIR) {
				if (contents.size() < 35) {
					contents.add(items[i]);
				} else {
					left.put(i, items[i]);
				}
			}
		}
		return left;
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
