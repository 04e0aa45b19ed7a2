/*
 * Lets lobby players right-click a blaze rod to hide or show all other players, and on join places
 * the rod and a teleporter compass in the hotbar, depending on config flags. Both handlers share
 * the in-memory list of player names. The click handler flips a player's membership and hides or
 * shows every online player. The join handler uses the list to keep visibility consistent for the
 * newcomer in both directions.
 */
package LorviRo;

import Base.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerHide implements Listener {



    /**
     * Entries are removed only by a second click, not on quit, so a player who rejoins is still in
     * hiding mode.
     */
    ArrayList<String> hidden = new ArrayList<String>();


    @EventHandler
    public void onRightClick(PlayerInteractEvent e){
        Player p = e.getPlayer();
        if(Main.getInstance().getConfig().getBoolean("Features.Lobby.PlayerHide.Enable") == true){
            // Only the item type is checked, so any blaze rod works, not just the one named
            // "Player hide".
            if(p.getItemInHand().getType() == Material.BLAZE_ROD){
                // The non-short-circuit | gives the same result here, since both sides are plain
                // comparisons.
                if(e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK){
                    if(!hidden.contains(p.getName())){
                        hidden.add(p.getName());
                        // Players who join later are covered by onJoin, not by this loop.
                        for(Player all : Bukkit.getOnlinePlayers()){
                            p.hidePlayer(all);
                        }

                        p.playSound(p.getLocation(), Sound.LEVEL_UP, 2F, 1F);
                        p.sendMessage("§6All Players are now invisible for you!");
                    } else {
                        hidden.remove(p.getName());
                        for(Player all : Bukkit.getOnlinePlayers()){
                            p.showPlayer(all);
                        }

                        p.sendMessage("§aAll Players are now visible for you!");
                        p.playSound(p.getLocation(), Sound.LEVEL_UP, 2F, 1F);
                    }
                }
            }
        }



    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();




        // Players who hide others must not see the newcomer either, and a newcomer who hid
        // others before leaving hides them again
        for(Player all : Bukkit.getOnlinePlayers()){
            if(hidden.contains(all.getName())){
                all.hidePlayer(p);
            }
            if(hidden.contains(p.getName())){
                p.hidePlayer(all);
            }
        }


        if(Main.getInstance().getConfig().getBoolean("Features.Lobby.PlayerHide.Enable") == true){
            ItemStack hideplayerrod = new ItemStack(Material.BLAZE_ROD);
            ItemMeta rodmeta = hideplayerrod.getItemMeta();
            rodmeta.setDisplayName("§6Player hide");
            hideplayerrod.setItemMeta(rodmeta);
            // Slot 2 of the hotbar is overwritten, replacing whatever item was there.
            p.getInventory().setItem(2, hideplayerrod);
            p.updateInventory();


        }
        if(Main.getInstance().getConfig().getBoolean("Features.Lobby.Teleporter.Enable") == true){
            ItemStack teleporter = new ItemStack(Material.COMPASS);
            ItemMeta teleportmeta = teleporter.getItemMeta();
            teleportmeta.setDisplayName("§dTeleporter");
            teleporter.setItemMeta(teleportmeta);
            // The compass takes slot 0, so the two items never overwrite each other.
            p.getInventory().setItem(0, teleporter);
            p.updateInventory();
        }
    }
}
