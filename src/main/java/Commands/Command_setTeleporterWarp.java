package Commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Not bound in Main.registerCommands.
 */
public class Command_setTeleporterWarp implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Every call throws an Error instead of handling the command.
		throw new Error("Unresolved compilation problems: \n\twcm cannot be resolved or is not a field\n\twcm cannot be resolved or is not a field\n\twcm cannot be resolved or is not a field\n");
	}
}
