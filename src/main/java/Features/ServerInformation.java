/*
 * Handles the server-information command when "Features.ServerInformation.Enable" is true in the
 * plugin config. With no arguments it sends each line of the "Features.ServerInformation.Chat"
 * list to the sender in gold. With the single argument "add" it appends a placeholder line to that
 * list and saves the config.
 */
package Features;

import Base.Main;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ServerInformation implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        CommandSender p = sender;
        if(Main.getInstance().getConfig().getBoolean("Features.ServerInformation.Enable") == true) {
            if (args.length == 0) {
                if (cmd.getName().equalsIgnoreCase("server") && p.hasPermission("sf.server")) {

                    List<String> editText = Main.getInstance().getConfig().getStringList("Features.ServerInformation.Chat");


                    p.sendMessage("§aServerInformation:\n");
                    for (String listtext : editText) {
                        p.sendMessage(ChatColor.GOLD + listtext + "\n");
                    }
                    return true;
                }
            }

            // This is also reached with no arguments when the command name or the sf.server
            // permission check fails, so such a sender sees the usage hint.
            if(args.length != 1){
                p.sendMessage("§c/server add");
                    return true;
            }
            if (p.hasPermission("sf.server.add")) {
                if (args[0].equalsIgnoreCase("add")) {
                    List<String> editText = Main.getInstance().getConfig().getStringList("Features.ServerInformation.Chat");

                    Main.getInstance().getConfig().set("Features.ServerInformation.Chat", editText);

                    // The placeholder is added after the list is set under the key, just before
                    // the config is saved.
                    editText.add("This is a Exampletext");
                    Main.getInstance().saveConfig();
                    p.sendMessage("§aNew information added, you edit this in the config.yml now!");

                    return true;
                }
            }
        }else {
            if(Main.getInstance().getConfig().getBoolean("Features.ServerInformation.Enable") == false){
                p.sendMessage("§cThis Command is disabled");
                return true;
            }
        }
        // Reached when the sender lacks sf.server.add or the argument is not "add"; returning
        // false makes Bukkit show the command's usage text.
        return false;
    }
}
