// Stand-in for a Minecraft server running Bukkit, not the real one: a console host that loads each
// plugin jar in ./plugins/ and reads what players and the console do, one line each, from standard input.
package org.bukkit;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * In Bukkit, Server is an interface and the plugin manager is a separate object; here one class is
 * both, so getPluginManager returns the host itself.
 */
public class Server implements PluginManager {
    final World world = new World("world");
    final List<Player> online = new ArrayList<>();
    final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print("[Console] " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }

        public boolean isOp() {
            return true;
        }
    };
    private final PrintStream out;
    private final List<Listener> listeners = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, UTF_8));
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            try {
                server.type(line);
            } catch (RuntimeException e) {
                server.print("Not understood: " + line + " (" + e + ")");
            }
        }
    }

    /** Reads plugin.yml through the loader, creates the main class, binds its commands and enables it. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        Map<String, PluginCommand> commands = new HashMap<>();
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, command) ->
                commands.put(name.toLowerCase(), new PluginCommand(name, command == null ? "/" + name : (String) command.get("usage"))));
        plugin.init((String) description.get("name"), commands);
        plugins.add(plugin);
        print("Enabling " + description.get("name"));
        plugin.onEnable();
    }

    /** One typed line: join, stop, a console command, or a player's command, move, hold, click or quit. */
    public void type(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].startsWith("/")) {
            command(console, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
            return;
        }
        if (words[0].equals("join")) {
            List<String> permissions = Arrays.asList(words).subList(2, words.length);
            join(new Player(words[1], permissions.contains("op"), permissions, new Location(world, 0, 64, 0, 0, 0)));
            return;
        }
        Player player = Bukkit.getPlayerExact(words[0]);
        if (player == null) {
            print("No player " + words[0] + " is online");
            return;
        }
        String[] args = Arrays.copyOfRange(words, 2, words.length);
        if (words[1].startsWith("/")) {
            command(player, words[1].substring(1), args);
        } else if (words[1].equals("move")) {
            float yaw = args.length > 3 ? Float.parseFloat(args[3]) : 0, pitch = args.length > 4 ? Float.parseFloat(args[4]) : 0;
            player.location = new Location(world, Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]), yaw, pitch);
        } else if (words[1].equals("hold")) {
            player.heldSlot = Integer.parseInt(args[0]);
        } else if (words[1].equals("click")) {
            callEvent(new PlayerInteractEvent(player, Action.valueOf(args[0])));
        } else if (words[1].equals("quit")) {
            leave(player, "left");
        } else {
            print("Not understood: " + line);
        }
    }

    private void join(Player player) {
        PlayerLoginEvent login = new PlayerLoginEvent(player);
        callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            print("* " + player.getName() + " was refused: " + login.getKickMessage());
            return;
        }
        online.add(player);
        print("* " + player.getName() + " joined at " + player.getLocation());
        callEvent(new PlayerJoinEvent(player));
    }

    private void command(CommandSender sender, String label, String[] args) {
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(label);
            if (command != null) {
                command.execute(sender, label, args);
                return;
            }
        }
        sender.sendMessage("Unknown command: /" + label);
    }

    public void leave(Player player, String how) {
        online.remove(player);
        print("* " + player.getName() + " " + how);
    }

    public void print(String line) {
        out.println(line);
    }

    /**
     * Prints one [Broadcast] line and returns nothing, whereas Bukkit sends the text to each
     * online player and the console and returns the recipient count.
     */
    public void broadcastMessage(String message) {
        print("[Broadcast] " + message);
    }

    public PluginManager getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored here; Bukkit ties each registered handler to its plugin.
     */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    /** Hands the event to each @EventHandler method of each listener whose parameter takes it. */
    private void callEvent(Object event) {
        // Handlers run in registration and reflection order; Bukkit sorts them by EventPriority
        // and skips cancelled events for ignoreCancelled handlers.
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
