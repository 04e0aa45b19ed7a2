/*
 * Implements a maintenance mode that is switched by a command and enforced at login. The only
 * shared state is the "Features.ServerMode.Activ" flag in the plugin config. "on" saves the flag,
 * kicks each online player without sf.servermode.nokick and broadcasts the configured chat
 * message, while "off" only clears and saves the flag. While the flag is set, the login listener
 * refuses players without the bypass permission. The command as a whole needs
 * "Features.ServerMode.Enable".
 */
package Features;

import Base.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class WartungModus implements Listener, CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        CommandSender p = sender;
        if(Main.getInstance().getConfig().getBoolean("Features.ServerMode.Enable") == true) {
            // Operators pass even without the sf.servermode permission.
            if (p.isOp() || p.hasPermission("sf.servermode")) {
                if (args.length == 0 && cmd.getName().equalsIgnoreCase("servermode")) {
                    p.sendMessage("§c/servermode <on|off|status>");
                    return true;
                }
                // Other argument counts, or an unknown word such as "foo", fall through to the
                // final return with no message.
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("on")) {
                        // The flag is saved before anyone is kicked, so onLogin already refuses
                        // kicked players who try to reconnect.
                        if (!Main.getInstance().getConfig().getBoolean("Features.ServerMode.Activ")) {
                            Main.getInstance().getConfig().set("Features.ServerMode.Activ", true);
                            Main.getInstance().saveConfig();
                            // The sender is an operator or holds sf.servermode, but an online
                            // sender without sf.servermode.nokick is kicked too.
                            for (Player all : Bukkit.getOnlinePlayers()) {
                                if (!all.hasPermission("sf.servermode.nokick")) {
                                    all.kickPlayer(Main.getInstance().getConfig().getString("Features.ServerMode.KickMessage"));

                                }

                            }
                            p.sendMessage("§aServermode is successful enabled!");
                            Bukkit.getConsoleSender().sendMessage("§aServermode is successful enabled!");
                            Bukkit.getServer().broadcastMessage(Main.getInstance().getConfig().getString("Features.ServerMode.ChatMessage"));
                            return true;
                        } else {
                            if (Main.getInstance().getConfig().getBoolean("Features.ServerMode.Activ")) {
                                p.sendMessage("§aThis server is already in maintenance work!");
                                return true;
                            }
                        }
                    }
                    if (args[0].equalsIgnoreCase("off")) {
                        if (Main.getInstance().getConfig().getBoolean("Features.ServerMode.Activ")) {
                            Main.getInstance().getConfig().set("Features.ServerMode.Activ", false);
                            Main.getInstance().saveConfig();
                            p.sendMessage("§aServermode is successful disabled!");
                            Bukkit.getConsoleSender().sendMessage("§aServermode is successful disabled!");
                            return true;
                        } else {
                            if (!Main.getInstance().getConfig().getBoolean("Features.ServerMode.Activ")) {
                                p.sendMessage("§aThe maintenance work already disabled!");
                                return true;
                            }
                        }
                    }
                    // After the status message, control falls through to the shared return true.
                    if (args[0].equalsIgnoreCase("status")) {
                        getStatus(p);

                    }
                }
            } else {
                p.sendMessage("§cYou don't have permissions to do that!");
                return true;
            }
        }else {
            if(Main.getInstance().getConfig().getBoolean("Features.ServerMode.Enable") == false){
                p.sendMessage("§cThis Command is disabled");
            }
        }
        // Every path returns true, so Bukkit never prints the usage text for this command.
        return true;
        }

    @EventHandler
    public void onLogin(PlayerLoginEvent e) {
        Player p = e.getPlayer();
        // The flag is read on each login, so toggling it by command takes effect at once without a
        // restart.
        if (Main.getInstance().getConfig().getBoolean("Features.ServerMode.Activ")) {
            if (!p.hasPermission("sf.servermode.nokick")) {
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, Main.getInstance().getConfig().getString("Features.ServerMode.KickMessage"));
            }
        }
    }

    /**
     * Both checks read the same flag, so exactly one of the two messages is sent.
     */
    public static void getStatus(CommandSender p){
        if(Main.getInstance().getConfig().getBoolean("Features.ServerMode.Activ")){
            p.sendMessage("§aServermode is §6enabled!");
        }
        if(!Main.getInstance().getConfig().getBoolean("Features.ServerMode.Activ")){
            p.sendMessage("§aThe Servermode is §6disabled!");
        }
    }
}
