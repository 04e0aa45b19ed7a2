// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private File configFile;
    private Map<String, PluginCommand> commands;
    private YamlConfiguration config;

    /** Called by the host before onEnable, with the name and the commands that plugin.yml declares. */
    public final void init(String name, Map<String, PluginCommand> commands) {
        this.configFile = new File(new File("plugins", name), "config.yml");
        this.commands = commands;
    }

    public void onEnable() {
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // Unlike Bukkit, no defaults are loaded from the jar's config.yml.
        config = YamlConfiguration.loadConfiguration(configFile);
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Server getServer() {
        return Bukkit.getServer();
    }
}
