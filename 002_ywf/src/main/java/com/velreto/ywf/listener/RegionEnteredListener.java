package com.velreto.ywf.listener;

import com.mewin.WGRegionEvents.events.RegionEnterEvent;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.velreto.ywf.YesWeFlagPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.MapMeta;

public class RegionEnteredListener implements Listener {
	
	private YesWeFlagPlugin plugin;
	public static ChatColor ItemColor = null;
	/**
	 * The default of true allows the flag wherever a region does not set it.
	 */
	public static final StateFlag YES_WE_FLAG = new StateFlag("yes-we-flag", true);
	
	public RegionEnteredListener(final YesWeFlagPlugin plugin){
		this.plugin = plugin;
		// Registration runs once for each listener constructed.
		plugin.getWGCFP().addCustomFlag(YES_WE_FLAG);
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onRegionEntered(RegionEnterEvent event) {
		final WorldGuardPlugin wgp = plugin.getWGP();
		final World world = event.getPlayer().getWorld();
		final Location location = event.getPlayer().getLocation();
		// Checks every region at the player's location, not only the one entered. The map is still
		// named after the entered region.
		if(wgp.getRegionManager(world).getApplicableRegions(location).allows(YES_WE_FLAG)){
			this.giveMap(event.getPlayer(), event.getRegion().getId());
		}
		return;
	}
	
	public void giveMap(final Player receiver, final String RegionName){
		
		// Names match exactly and are case-sensitive. "MAGIC" and the header's full "MAGIC
		// (Surprise !)" both give MAGIC. An unknown name gives WHITE.
		if(YesWeFlagPlugin.Color.equals("AQUA")) ItemColor = ChatColor.AQUA;
		else if(YesWeFlagPlugin.Color.equals("BLACK")) ItemColor = ChatColor.BLACK;
		else if(YesWeFlagPlugin.Color.equals("BLUE")) ItemColor = ChatColor.BLUE;
		else if(YesWeFlagPlugin.Color.equals("DARK_AQUA")) ItemColor = ChatColor.DARK_AQUA;
		else if(YesWeFlagPlugin.Color.equals("DARK_BLUE")) ItemColor = ChatColor.DARK_BLUE;
		else if(YesWeFlagPlugin.Color.equals("DARK_GRAY")) ItemColor = ChatColor.DARK_GRAY;
		else if(YesWeFlagPlugin.Color.equals("DARK_GREEN")) ItemColor = ChatColor.DARK_GREEN;
		else if(YesWeFlagPlugin.Color.equals("DARK_PURPLE")) ItemColor = ChatColor.DARK_PURPLE;
		else if(YesWeFlagPlugin.Color.equals("DARK_RED")) ItemColor = ChatColor.DARK_RED;
		else if(YesWeFlagPlugin.Color.equals("GOLD")) ItemColor = ChatColor.GOLD;
		else if(YesWeFlagPlugin.Color.equals("GRAY")) ItemColor = ChatColor.GRAY;
		else if(YesWeFlagPlugin.Color.equals("GREEN")) ItemColor = ChatColor.GREEN;
		else if(YesWeFlagPlugin.Color.equals("LIGHT_PURPLE")) ItemColor = ChatColor.LIGHT_PURPLE;
		else if(YesWeFlagPlugin.Color.equals("MAGIC")) ItemColor = ChatColor.MAGIC;
		else if(YesWeFlagPlugin.Color.equals("MAGIC (Surprise !)")) ItemColor = ChatColor.MAGIC;
		else if(YesWeFlagPlugin.Color.equals("RED")) ItemColor = ChatColor.RED;
		else if(YesWeFlagPlugin.Color.equals("WHITE")) ItemColor = ChatColor.WHITE;
		else if(YesWeFlagPlugin.Color.equals("YELLOW")) ItemColor = ChatColor.YELLOW;
		else ItemColor = ChatColor.WHITE;
		
		final ItemStack Map = new ItemStack(Material.MAP, 1);
		final MapMeta meta = (MapMeta) Map.getItemMeta();
		// Every underscore becomes a space, e.g. "town_hall_east" shows as "town hall east".
		if(YesWeFlagPlugin.Replace != false){
			// Prefixing the ChatColor puts its colour code before the name.
			meta.setDisplayName(ItemColor + RegionName.replaceAll("_", " "));
		}else{
			meta.setDisplayName(ItemColor + RegionName);
		}
		meta.setScaling(true);
		Map.setItemMeta(meta);
		// Whatever the player was holding is replaced by the map.
		receiver.setItemInHand(Map);
		receiver.updateInventory();
		
	}
	
	public void doNothing() {
	}
	
}
