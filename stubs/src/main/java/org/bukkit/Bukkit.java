// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
    /**
     * Each new Server overwrites this, unlike Bukkit, whose setServer refuses a second server.
     */
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(server.online);
    }

    public static Player getPlayerExact(String name) {
        for (Player player : server.online) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }
}
