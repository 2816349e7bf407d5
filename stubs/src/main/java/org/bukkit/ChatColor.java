// Stand-in for Bukkit's ChatColor: a colour code that a name or lore line starts with.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLACK('0'), BLUE('9'), DARK_AQUA('3'), DARK_BLUE('1'), DARK_GRAY('8'), DARK_GREEN('2'),
	DARK_PURPLE('5'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), LIGHT_PURPLE('d'), MAGIC('k'),
	RED('c'), WHITE('f'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
