// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
}
