/*
 * Sends the configured TeamSpeak message to senders holding sf.teamspeak while the feature is
 * enabled, and a disabled notice otherwise.
 */
package Commands;

import Base.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_TeamSpeak implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		CommandSender p = sender;
		if (Main.getInstance().getConfig().getBoolean("Features.TeamSpeak.Enable") == true) {
			if (!(p.hasPermission("sf.teamspeak"))) {
				p.sendMessage("§cYou don't have permissions to do that!");
				return true;
			}
			if (cmd.getName().equalsIgnoreCase("teamspeak")) {
				p.sendMessage(Main.getInstance().getConfig().getString("Features.TeamSpeak.Message"));
				return true;
				}
		} else if (Main.getInstance().getConfig().getBoolean("Features.TeamSpeak.Enable") == false) {
			p.sendMessage("§cThis Command is disabled");
			return true;
		}
		// Returning false makes Bukkit show the command's usage; this happens only when the
		// feature is enabled but the command name isn't teamspeak.
		return false;
	}
}
