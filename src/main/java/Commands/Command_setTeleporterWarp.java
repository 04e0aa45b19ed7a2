/*
 * Handles /setteleporterwarp <Name>: after the feature and permission checks, it stores the
 * sender's position under Warps.<Name> in the warp manager's config through Main.saveCoords, which
 * saves the file.
 */
package Commands;

import Base.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_setTeleporterWarp implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		Player p = (Player) sender;
		if (Main.getInstance().getConfig().getBoolean("Features.Lobby.Teleporter.Enable") == false) {
			p.sendMessage("§cThis Command is disabled");
			return true;
		}
		if (!(p.hasPermission("sf.setteleporterwarp"))) {
			p.sendMessage("§cYou don't have permissions to do that!");
			return true;
		}
		// Only exactly one argument is accepted; /setteleporterwarp pvp writes Warps.pvp.X and the
		// other keys, overwriting any warp with that name.
		if (args.length == 1) {
			Main.saveCoords(Main.getInstance().wcm.file, Main.getInstance().wcm.cfg, p, "Warps." + args[0]);
			p.sendMessage("§aWarp §6" + args[0] + " §ais set");
			return true;
		}
		p.sendMessage("§c/setteleporterwarp <Name>");
		return true;
	}
}
