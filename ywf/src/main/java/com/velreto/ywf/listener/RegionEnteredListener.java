/*
 * Gives a player a named item on entering a WorldGuard region where the yes-we-flag state flag is
 * allowed, and can then play a note-block song to them. The constructor registers the flag with
 * WGCustomFlags and this listener with the server, so events only arrive after both calls.
 * onRegionEntered checks the flag, calls setColor, then picks giveMap, givePaper or
 * replaceItemInHand from the plugin's static Object setting. The static ItemColor is shared state:
 * setColor and giveMap write it, while givePaper and replaceItemInHand only read it, so they rely
 * on setColor having run first. replaceItemInHand falls back to giveMap when it hits a
 * NullPointerException.
 */
package com.velreto.ywf.listener;

import com.mewin.WGRegionEvents.events.RegionEnterEvent;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.velreto.ywf.YesWeFlagPlugin;
import com.xxmicloxx.NoteBlockAPI.NBSDecoder;
import com.xxmicloxx.NoteBlockAPI.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.MapMeta;

public class RegionEnteredListener implements Listener {
	
	private YesWeFlagPlugin plugin;
	/**
	 * Static, so every listener instance shares it; it stays null until setColor or giveMap first
	 * runs.
	 */
	public static ChatColor ItemColor = null;
	/**
	 * The default of true allows the flag wherever a region does not set it.
	 */
    public static final StateFlag YES_WE_FLAG = new StateFlag("yes-we-flag", true);
	
	/**
	 * Requires the plugin's WGCustomFlags reference to be set already, since the flag is added
	 * before the event registration.
	 */
	public RegionEnteredListener(YesWeFlagPlugin plugin){
		this.plugin = plugin;
		// Registration runs once for each listener constructed.
		plugin.getWGCFP().addCustomFlag(YES_WE_FLAG);
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
    @EventHandler
    public void onRegionEntered(RegionEnterEvent event){
    	WorldGuardPlugin wgp = plugin.getWGP();
    	World world = event.getPlayer().getWorld();
    	// The flag is tested at the player's current location, which the event reports after the
    	// move into the region.
    	Location location = event.getPlayer().getLocation();
		// Checks every region at the player's location, not only the one entered. The map is still
		// named after the entered region.
		if(wgp.getRegionManager(world).getApplicableRegions(location).allows(YES_WE_FLAG)){        
	        setColor();
	        // The comparison is exact and case-sensitive, so "map" matches no branch; a null
	        // Object setting throws here.
	        if(plugin.Object.equals("MAP")){
	        	giveMap(event.getPlayer(), event.getRegion().getId());
	            // The song file is parsed again on every entry, after the item has been handed
	            // over, so a bad path leaves the item in place.
	            if (plugin.UseNbs != false) {
	         	   try {
	    				Song s = NBSDecoder.parse(new File(plugin.NbsFilePath));
	    				s.setAutoDestroy(true);
	    				s.addPlayer(event.getPlayer());
	    				s.setPlaying(true);
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    			}
	            }else {
	         	   doNothing();
	            }
	        }
	        else{
	        	// Reached only when Object is not "MAP"; the song step below is the same as in the
	        	// map branch.
	        	if(plugin.Object.equals("PAPER")){
	        		givePaper(event.getPlayer(), event.getRegion().getId());
	        		if (plugin.UseNbs != false) {
	        			try {
	        				Song s = NBSDecoder.parse(new File(plugin.NbsFilePath));
	        				s.setAutoDestroy(true);
	        				s.addPlayer(event.getPlayer());
	        				s.setPlaying(true);
	        			} catch (Exception e) {
	        				e.printStackTrace();
	        			}
	        		}else {
	        			doNothing();
	        		}
	        	}else{
					// Reached only when Object is neither "MAP" nor "PAPER".
					if(plugin.Object.equals("IN_HAND")){
						replaceItemInHand(event.getPlayer(), event.getRegion().getId());
						if (plugin.UseNbs != false) {
		        			   try {
		        				   Song s = NBSDecoder.parse(new File(plugin.NbsFilePath));
		        				   s.setAutoDestroy(true);
		        				   s.addPlayer(event.getPlayer());
		        				   s.setPlaying(true);
		        			   } catch (Exception e) {
		        				   e.printStackTrace();
		        			   }
		        		}else {
		        			doNothing();
		        		}
					}else{
						// Any other Object value gives no item and plays no song.
						System.out.println("[Yes We Flag] ERROR !!");
					}
	        	}
	        }

		}else{
			// A denied flag gives nothing and plays nothing.
			doNothing();
	    }
	}
    
    /**
     * Maps the configured colour name to a ChatColor with the same exact, case-sensitive matching
     * as giveMap; "purple" in lower case, for example, falls through to WHITE. A null Color throws
     * at the first comparison.
     */
    public void setColor(){
    	if (plugin.Color.equals("AQUA")){
         	   RegionEnteredListener.ItemColor = ChatColor.AQUA;
    	}else{
    		if (plugin.Color.equals("BLACK")){
    			RegionEnteredListener.ItemColor = ChatColor.BLACK;
    		}else{
    			if (plugin.Color.equals("BLUE")){
    				RegionEnteredListener.ItemColor = ChatColor.BLUE;
    			}else{
    				if (plugin.Color.equals("DARK_AQUA")){
    					RegionEnteredListener.ItemColor = ChatColor.DARK_AQUA;
    				}else{
    					if (plugin.Color.equals("DARK_BLUE")){
    						RegionEnteredListener.ItemColor = ChatColor.DARK_BLUE;
    					}else{
    						if (plugin.Color.equals("DARK_GRAY")){
    							RegionEnteredListener.ItemColor = ChatColor.DARK_GRAY;
    						}else{
    							if (plugin.Color.equals("DARK_GREEN")){
    								RegionEnteredListener.ItemColor = ChatColor.DARK_GREEN;
    							}else{
    								if (plugin.Color.equals("DARK_PURPLE")){
    			    					RegionEnteredListener.ItemColor = ChatColor.DARK_PURPLE;
    			    				}else{
    			    					if (plugin.Color.equals("DARK_RED")){
    			    						RegionEnteredListener.ItemColor = ChatColor.DARK_RED;
    			    					}else{
    			    						if (plugin.Color.equals("GOLD")){
    			    							RegionEnteredListener.ItemColor = ChatColor.GOLD;
    				    					}else{
    				    						if (plugin.Color.equals("GRAY")){
    				    							RegionEnteredListener.ItemColor = ChatColor.GRAY;
    				    						}else{
    				    							if (plugin.Color.equals("GREEN")){
    				    								RegionEnteredListener.ItemColor = ChatColor.GREEN;
    				    							}else{
    				    								if (plugin.Color.equals("LIGHT_PURPLE")){
    			    			    						RegionEnteredListener.ItemColor = ChatColor.LIGHT_PURPLE;
    			    			    					}else{
    			    			    						if (plugin.Color.equals("MAGIC")){
    			    			    							RegionEnteredListener.ItemColor = ChatColor.MAGIC;
    			    			    						}else{
    			    			    							if (plugin.Color.equals("MAGIC (Surprise !)")){
    			    			    								RegionEnteredListener.ItemColor = ChatColor.MAGIC;
    			    			    							}else{
    			    			    								if (plugin.Color.equals("RED")){
    			    			    									RegionEnteredListener.ItemColor = ChatColor.RED;
		    			    			    					}else{
		    			    			    						if (plugin.Color.equals("WHITE")){
		    			    			    							RegionEnteredListener.ItemColor = ChatColor.WHITE;
		    			    			    						}else{
		    			    			    							if (plugin.Color.equals("YELLOW")){
		    			    			    								RegionEnteredListener.ItemColor = ChatColor.YELLOW;
		    			    			    							}else{
		    			    			    								RegionEnteredListener.ItemColor = ChatColor.WHITE;
		    			    			    							}
		    			    			    						}
  			    			    								}
  			    			    							}
  			    			    						}
			    			    					}
		    			    					}
				    						}
		    								}
		    							}
				    						}
				    					}
				    				}
			    					}
				    					}
				    				}
    							}
    						}
	}
    
	/**
	 * Computes ItemColor itself, so the map's name colour does not depend on an earlier setColor
	 * call.
	 */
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
		// The cast holds because the stack was built with Material.MAP.
		final MapMeta meta = (MapMeta) Map.getItemMeta();
		// Every underscore becomes a space, e.g. "town_hall_east" shows as "town hall east".
		if(YesWeFlagPlugin.Replace != false){
			// Prefixing the ChatColor puts its colour code before the name.
			meta.setDisplayName(ItemColor + RegionName.replaceAll("_", " "));
		}else{
			meta.setDisplayName(ItemColor + RegionName);
		}
		// Scaling is part of the map's meta, so it is set before the meta is written back.
		meta.setScaling(true);
		Map.setItemMeta(meta);
		// Whatever the player was holding goes into the inventory, or to the ground when that is full.
		final ItemStack itemInHand = receiver.getItemInHand();
		receiver.setItemInHand(Map);
		// addItem returns only the stacks it could not place, so this loop drops exactly the
		// overflow.
		for(ItemStack left : receiver.getInventory().addItem(itemInHand).values()) receiver.getWorld().dropItem(receiver.getLocation(), left);
		// Resends the inventory so the player sees the swapped item.
		receiver.updateInventory();
		
	}
	
	/**
	 * Uses ReplaceCara where giveMap uses Replace; both come from the same config key. With it on,
	 * "town_hall" gives the name "town hall" and lore "Zone town hall" plus SecondLine; with it
	 * off, the name and first lore line are both "town_hall".
	 */
	public void givePaper(Player player, String ID){
		List<String> lore = new ArrayList<String>();
		if(plugin.ReplaceCara){
			lore.add(ItemColor + "Zone " + ID.replaceAll("_", " "));
        	lore.add(ItemColor + plugin.SecondLine);
		}else{
			lore.add(ItemColor + ID);
        	lore.add(ItemColor + plugin.SecondLine);
		}
		
		
		ItemStack Paper = new ItemStack(Material.PAPER);
		ItemMeta meta = Paper.getItemMeta();
		if(plugin.ReplaceCara){
			meta.setDisplayName(ItemColor + ID.replaceAll("_", " "));
		}else{
			meta.setDisplayName(ItemColor + ID);
		}

        meta.setLore(lore);
        Paper.setItemMeta(meta);

		// Same hand swap and overflow drop as in giveMap.
		ItemStack itemInHand = player.getItemInHand();
		player.setItemInHand(Paper);
		for(ItemStack left : player.getInventory().addItem(itemInHand).values()) player.getWorld().dropItem(player.getLocation(), left);
		player.updateInventory();

	}
	
	/**
	 * Renames the held item with the region name and lore, waits, then puts the item back with its
	 * earlier meta.
	 */
	public void replaceItemInHand(Player player, String ID){
		try {
			ItemStack itemInHand = player.getItemInHand();
			// The original meta is captured before any change so the restore at the end can
			// reapply it.
			ItemMeta metaInHand = itemInHand.getItemMeta();
	
			List<String> lore = new ArrayList<String>();
			if(plugin.ReplaceCara){
				lore.add(ItemColor + "Zone " + ID.replaceAll("_", " "));
				lore.add(ItemColor + plugin.SecondLine);
	        }else{
	        	lore.add(ItemColor + ID);
	        	lore.add(ItemColor + plugin.SecondLine);
	        }
	        
	        ItemStack InHand = player.getItemInHand();
			ItemMeta meta = InHand.getItemMeta();
			if(plugin.ReplaceCara){
				meta.setDisplayName(ItemColor + ID.replaceAll("_", " "));
	        }else{
	        	meta.setDisplayName(ItemColor + ID);
	        }

	        meta.setLore(lore);
	        InHand.setItemMeta(meta);
	        player.setItemInHand(InHand);
	        player.updateInventory();
	        
	        // Keep the renamed item for five seconds, then restore the original
	        long t1 = System.currentTimeMillis();
	        // The loop spins on the clock without sleeping, so this method, and the event call it
	        // runs in, returns only after 5000 ms.
	        while(!(System.currentTimeMillis() >= t1+5000)){}
	             
	        // The renamed stack is removed before the original is set back in the hand.
	        player.getInventory().removeItem(player.getItemInHand());	

			itemInHand.setItemMeta(metaInHand);
			player.getInventory().setItemInHand(itemInHand);
			player.updateInventory();
		}catch(NullPointerException e){
			giveMap(player, ID);
		}

	}
	
	/**
	 * Empty; called on branches where nothing is to happen.
	 */
	public void doNothing(){
		
	}
}
