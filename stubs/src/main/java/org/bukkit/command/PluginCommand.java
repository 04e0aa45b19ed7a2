// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.command;

public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** As a server runs a typed command: false shows the usage, a throw an internal error. */
    public void execute(CommandSender sender, String label, String[] args) {
        try {
            if (executor == null || !executor.onCommand(sender, this, label, args)) {
                // Sent unchanged; Bukkit replaces <command> with the label.
                sender.sendMessage(usage);
            }
        } catch (Throwable e) {
            sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }
}
