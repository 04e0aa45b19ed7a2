/*
 * Plugin entry point: on enable it publishes itself through a static field, creates the report and
 * warp config managers, binds command executors and event listeners, and then fills the main
 * config with defaults. Commands reach the plugin and its managers only through getInstance, so
 * the static field has to be set before anything else runs. The two static helpers write a
 * player's position as six keys under a given YAML path and later rebuild a Location from those
 * keys.
 */
package Base;

import Commands.Command_Report;
import Commands.Command_TeamSpeak;
import Commands.Command_Website;
import Commands.Command_setSpawn;
import Commands.Command_setTeleporterWarp;

import Features.ServerInformation;
import Features.WartungModus;

import LorviRo.PlayerHide;

import Manager.Report_ConfigManager;
import Manager.Warp_ConfigManager;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	/**
	 * Holds the running plugin; getInstance returns null until onEnable has assigned it.
	 */
	private static Main main;
	public Report_ConfigManager rcm;
	public Warp_ConfigManager wcm;

	@Override
	public void onEnable()
	{
		// Assigned first because everything set up below, including the command executors, reads
		// the plugin through getInstance.
		main = this;
		// Both managers are created before the commands are registered, so the report and warp
		// commands find rcm and wcm already set.
		rcm = new Report_ConfigManager();
		rcm.registerConfig();
		rcm.savecfg();
		wcm = new Warp_ConfigManager();
		wcm.registerConfig();
		registerCommands();
		registerEvents();
		// Reloads the config and writes the defaults before any command can run and read the
		// Features keys.
		ConfigReloader();
	}

	public static Main getInstance()
	{
		return main;
	}

	/**
	 * Rereads config.yml from disk, adds a default for every feature key, and with
	 * copyDefaults(true) makes saveConfig write any missing keys while keeping values already in
	 * the file.
	 */
	public void ConfigReloader()
	{
		reloadConfig();
		this.getConfig().options().header("This a the Config from this Plugin!");
		this.getConfig().addDefault("Features.Website.Message", "Our Website: example.com");
		this.getConfig().addDefault("Features.Website.Enable", true);
		this.getConfig().addDefault("Features.TeamSpeak.Message", "Our TeamSpeak IP: example.com");
		this.getConfig().addDefault("Features.TeamSpeak.Enable", true);
		this.getConfig().addDefault("Features.ServerMode.ChatMessage",
				ChatColor.RED + "This Server goes in maintenance work!");
		this.getConfig().addDefault("Features.ServerMode.KickMessage",
				ChatColor.RED + "This Server is in maintenance work");
		this.getConfig().addDefault("Features.ServerMode.Enable", true);
		this.getConfig().addDefault("Features.ServerMode.Activ", false);
		this.getConfig().addDefault("Features.Reports.Enable", true);
		this.getConfig().addDefault("Features.Spawn.Enable", true);
		this.getConfig().addDefault("Features.ServerInformation.Enable", true);
		this.getConfig().addDefault("Features.Lobby.PlayerHide.Enable", true);
		this.getConfig().addDefault("Features.Lobby.Teleporter.Enable", true);
		this.getConfig().addDefault("Features.ServerInformation.Chat", null);
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}

	public void registerCommands()
	{
		getCommand("website").setExecutor(new Command_Website());
		getCommand("teamspeak").setExecutor(new Command_TeamSpeak());
		// WartungModus gets a new instance here and another in registerEvents, so the command and
		// the listener don't share instance fields.
		getCommand("servermode").setExecutor(new WartungModus());
		getCommand("report").setExecutor(new Command_Report());
		getCommand("setspawn").setExecutor(new Command_setSpawn());
		// Setspawn and spawn share one executor class, which tells them apart by command name.
		getCommand("spawn").setExecutor(new Command_setSpawn());
		getCommand("server").setExecutor(new ServerInformation());
		getCommand("setteleporterwarp").setExecutor(new Command_setTeleporterWarp());
	}

	public void registerEvents()
	{
		getServer().getPluginManager().registerEvents(new WartungModus(), this);
		getServer().getPluginManager().registerEvents(new PlayerHide(), this);
	}
	@SuppressWarnings({ "deprecation" })
	public static void saveCoords(File file, YamlConfiguration data, Player p, String path) {
        data.set(path + ".X", p.getLocation().getX());
        data.set(path + ".Y", p.getLocation().getY());
        data.set(path + ".Z", p.getLocation().getZ());
        data.set(path + ".Yaw", p.getLocation().getYaw());
        data.set(path + ".Pitch", p.getLocation().getPitch());
        data.set(path + ".World", p.getLocation().getWorld().getName());
        try {
          data.save(file);
        } catch (IOException e) {
          e.printStackTrace();
        }
        try {
          data.load(file);
        } catch (IOException|InvalidConfigurationException e) {
          e.printStackTrace();
        }
      }
      
      /**
       * Starts from the player's current location and overwrites every field, so for path
       * "Warps.lobby" it reads "Warps.lobby.X" and the other keys; a missing number reads as 0.
       */
      public static Location loadCoords(YamlConfiguration data, String path, Player p) {
        Location loc = p.getLocation();
        loc.setX(data.getDouble(path + ".X"));
        loc.setY(data.getDouble(path + ".Y"));
        loc.setZ(data.getDouble(path + ".Z"));
        loc.setYaw((float)data.getDouble(path + ".Yaw"));
        loc.setPitch((float)data.getDouble(path + ".Pitch"));
        loc.setWorld(Bukkit.getWorld(data.getString(path + ".World")));
        return loc;
      }
}
