// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/** A player on the console host: what their client would see is printed, naming them. */
public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final Collection<String> permissions;
    private final Set<Player> hidden = new HashSet<>();
    private final ItemStack[] items = new ItemStack[36];
    /** Where the player stands and which hotbar slot they hold; the host sets them as they walk. */
    public Location location;
    public int heldSlot;

    public Player(String name, boolean op, Collection<String> permissions, Location location) {
        this.name = name;
        this.op = op;
        this.permissions = permissions;
        this.location = location;
    }

    private void print(String line) {
        Bukkit.getServer().print(line);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /**
     * Ops pass every check and others only names listed at join, ignoring the permission defaults
     * Bukkit applies.
     */
    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        print("[" + name + "] " + message);
    }

    public Location getLocation() {
        return location.clone();
    }

    /**
     * Always returns true here with no teleport event, whereas in Bukkit a cancelled teleport
     * event makes it fail.
     */
    public boolean teleport(Location to) {
        location = to.clone();
        print("* " + name + " teleported to " + to);
        return true;
    }

    public void kickPlayer(String message) {
        Bukkit.getServer().leave(this, "was kicked: " + message);
    }

    public void hidePlayer(Player other) {
        if (other != this && hidden.add(other)) {
            print("* " + name + " no longer sees " + other.getName());
        }
    }

    public void showPlayer(Player other) {
        if (hidden.remove(other)) {
            print("* " + name + " sees " + other.getName() + " again");
        }
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("* " + name + " hears " + sound);
    }

    public ItemStack getItemInHand() {
        return items[heldSlot] == null ? new ItemStack(Material.AIR) : items[heldSlot];
    }

    public Inventory getInventory() {
        return new Inventory();
    }

    /**
     * Does nothing here; Bukkit resends the player's inventory to their client.
     */
    public void updateInventory() {
    }

    public class Inventory {
        public void setItem(int slot, ItemStack item) {
            items[slot] = item;
            print("* " + name + " gets " + item + " in slot " + slot);
        }
    }
}
