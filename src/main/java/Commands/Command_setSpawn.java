/*
 * One executor serves both /setspawn and /spawn, chosen by command name and each gated by its own
 * permission. Setspawn writes the sender's position as six keys under Features.Spawn in the main
 * config and saves it. Spawn rebuilds a Location from those keys and teleports the sender. Both
 * work only with no arguments.
 */
package Commands;

import Base.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_setSpawn implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		Player p = (Player) sender;
		if (Main.getInstance().getConfig().getBoolean("Features.Spawn.Enable") == true) {
			if (args.length == 0) {
				// A sender without sf.setspawn falls through to the spawn check; if that fails
				// too, the method returns false.
				if ((p.hasPermission("sf.setspawn")) && (cmd.getName().equalsIgnoreCase("setspawn"))) {
					Location loc = p.getLocation();
					Main.getInstance().getConfig().set("Features.Spawn.X", loc.getX());
					Main.getInstance().getConfig().set("Features.Spawn.Y", loc.getY());
					Main.getInstance().getConfig().set("Features.Spawn.Z", loc.getZ());
					Main.getInstance().getConfig().set("Features.Spawn.Yaw", loc.getYaw());
					Main.getInstance().getConfig().set("Features.Spawn.Pitch", loc.getPitch());
					Main.getInstance().getConfig().set("Features.Spawn.World", loc.getWorld().getName());
					Main.getInstance().saveConfig();
					p.sendMessage("§aSpawn is set");
					return true;
				} else if ((p.hasPermission("sf.spawn")) && (cmd.getName().equalsIgnoreCase("spawn"))) {
					// The presence of the X key is taken as the sign that setspawn has run at
					// least once.
					if (Main.getInstance().getConfig().contains("Features.Spawn.X")) {
						double x = Main.getInstance().getConfig().getDouble("Features.Spawn.X");
						double y = Main.getInstance().getConfig().getDouble("Features.Spawn.Y");
						double z = Main.getInstance().getConfig().getDouble("Features.Spawn.Z");
						float yaw = (float) Main.getInstance().getConfig().getDouble("Features.Spawn.Yaw");
						float pitch = (float) Main.getInstance().getConfig().getDouble("Features.Spawn.Pitch");
						// The world is looked up by its stored name, so the spawn is tied to the
						// world it was set in.
						World world = Bukkit.getWorld(Main.getInstance().getConfig().getString("Features.Spawn.World"));
						Location spawn = new Location(world, x, y, z, yaw, pitch);
						p.teleport(spawn);
						return true;
					}
					p.sendMessage("§cSpawn not set");
					return true;
				}
			}
		} else if (Main.getInstance().getConfig().getBoolean("Features.Spawn.Enable") == false) {
			p.sendMessage("§cThis Command is disabled");
			return true;
		}
		return false;
	}
}
