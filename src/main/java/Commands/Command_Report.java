/*
 * Handles /report while Features.Reports.Enable is true. A report needs an online player name and
 * one of four reason words; it is then stored as "Grund: <reason>" under Reports.<name> in the
 * report manager's config and saved. Any other shape of input prints the usage text and the reason
 * list.
 */
package Commands;

import Base.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Report implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		CommandSender p = sender;
		if (Main.getInstance().getConfig().getBoolean("Features.Reports.Enable") == true) {
			// With no arguments the usage is shown and the method returns before args[0] is read.
			if (cmd.getName().equalsIgnoreCase("report") && args.length == 0) {
				p.sendMessage("§c/report <Player> <Reason>");
				return true;
			}
			// getPlayerExact matches only an exact name among online players, so offline players
			// are rejected as not found.
			Player target = Bukkit.getPlayerExact(args[0]);
			if (!(args.length == 1)) {
				if (args.length == 2) {
					if (target == null) {
						p.sendMessage("§6" + args[0] + " §cwurde nicht gefunden!");
						return true;
					} else {
					String Reason = args[1];
						// The reason check is case-sensitive, so "hacking" falls through to the
						// reason list.
						if (Reason.equals("HACKING")) {
						// The key is the typed name, so a second report on the same player
						// replaces the first; /report Steve KILLAURA stores Reports.Steve =
						// "Grund: KILLAURA".
						Main.getInstance().rcm.cfg.set("Reports." + args[0], "Grund: " + Reason);
						Main.getInstance().rcm.savecfg();
						p.sendMessage("§aYou reported §6" + args[0] + "\n");
						p.sendMessage("§aReason: §6" + Reason);
						return true;
						} else if (Reason.equals("FLYHACK")) {
							Main.getInstance().rcm.cfg.set("Reports." + args[0], "Grund: " + Reason);
							Main.getInstance().rcm.savecfg();
							p.sendMessage("§aYou reported §6" + args[0] + "\n");
							p.sendMessage("§aReason: §6" + Reason);
							return true;
						} else if (Reason.equals("KILLAURA")) {
							Main.getInstance().rcm.cfg.set("Reports." + args[0], "Grund: " + Reason);
							Main.getInstance().rcm.savecfg();
							p.sendMessage("§aYou reported §6" + args[0] + "\n");
							p.sendMessage("§aReason: §6" + Reason);
							return true;
						} else if (Reason.equals("GRIEFING")) {
							Main.getInstance().rcm.cfg.set("Reports." + args[0], "Grund: " + Reason);
							Main.getInstance().rcm.savecfg();
							p.sendMessage("§aYou reported §6" + args[0] + "\n");
							p.sendMessage("§aReason: §6" + Reason);
							return true;
						} else {
							p.sendMessage("§cReason: HACKING, FLYHACK, GRIEFING, KILLAURA\n");
							p.sendMessage("§c/report <Player> <Reason>");
							return true;
						}
					}
				}
			} else {
				// With exactly one argument, an online target still gets only the list of reasons
				// and no report is stored.
				if (target == null) {
					p.sendMessage("§6" + args[0] + " §cnot founded!");
							return true;
				}
				p.sendMessage("§cReasons: HACKING, FLYHACK, GRIEFING, KILLAURA\n");
				p.sendMessage("§c/report <Player> <Reason>");
				return true;
			}
		} else {
			p.sendMessage("§cThis Command is disabled");
		}
		return true;
	}
}
