/*
 * Drives the ServerFeatures plugin from end to end through the scripted org.bukkit.Server. Each
 * test types lines such as "join Alice op" or "Alice /spawn", compares the exact text they print,
 * then reads the plugin's YAML files back from disk to check what was saved. Before each test the
 * plugin folder is emptied and a fresh Server is built and loaded, so every test starts from the
 * default files. All printing goes into one shared buffer that type clears first. Some tests flip
 * values in Main's live configuration to switch a feature off without a restart.
 */
package Base;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plugin on the stand-in server, in target/test-server, typing what players do. */
class ServerFeaturesTest {
    /**
     * Collects everything the server prints; each restart wraps this same buffer in a new
     * auto-flushing PrintStream, so output from every server instance lands here.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * A relative path, so it resolves against the working directory the tests run in; config.yml,
     * reports.yml and warps.yml are read from here.
     */
    private final File folder = new File("plugins/ServerFeatures");
    private Server server;

    @BeforeEach
    void enable() throws Exception {
        // listFiles gives null when the folder does not exist yet, as on a first run, so that case
        // loops over nothing.
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        // Runs after the wipe so that enabling writes fresh default files.
        restart();
    }

    private void restart() throws Exception {
        // Creating a Server also repoints Bukkit's static server, so later Bukkit calls reach this
        // one and players who joined before are not online on it.
        server = new Server(new PrintStream(out, true, UTF_8));
        // plugin.yml and Main are both found through the test class loader, and load ends by
        // enabling the plugin.
        server.load(getClass().getClassLoader());
    }

    /**
     * Clears the buffer first, so the returned text holds only what these lines printed, in typing
     * order.
     */
    private String type(String... lines) {
        out.reset();
        for (String line : lines) {
            server.type(line);
        }
        return out.toString(UTF_8);
    }

    /**
     * Reads the file from disk on each call, so it sees what the plugin last saved rather than its
     * in-memory config; a missing file gives an empty configuration.
     */
    private YamlConfiguration file(String name) {
        return YamlConfiguration.loadConfiguration(new File(folder, name));
    }

    @Test
    void enablingWritesTheDefaultsAndKeepsSetValues() throws Exception {
        // Checks the raw text because the header comment is not among the values YamlConfiguration
        // reads back.
        assertTrue(Files.readString(new File(folder, "config.yml").toPath()).startsWith("# This a the Config from this Plugin!\n"));
        YamlConfiguration config = file("config.yml");
        // file() loads only what is on disk, with no defaults behind it, so each key passes only
        // if it was actually written.
        for (String key : new String[] {"Website.Message", "Website.Enable", "TeamSpeak.Message", "TeamSpeak.Enable",
                "ServerMode.ChatMessage", "ServerMode.KickMessage", "ServerMode.Enable", "ServerMode.Activ",
                "Reports.Enable", "Spawn.Enable", "ServerInformation.Enable", "Lobby.PlayerHide.Enable", "Lobby.Teleporter.Enable"}) {
            assertTrue(config.contains("Features." + key), key);
        }
        assertTrue(new File(folder, "reports.yml").exists() && new File(folder, "warps.yml").exists());
        // Edits one value on disk and restarts: a value already set must survive the next enable,
        // while the other keys still read as before.
        config.set("Features.Website.Message", "Visit us");
        config.save(new File(folder, "config.yml"));
        restart();
        assertEquals("Visit us", file("config.yml").getString("Features.Website.Message"));
        assertTrue(file("config.yml").getBoolean("Features.Website.Enable"));
    }

    @Test
    void websiteAndTeamSpeakShowTheirMessage() {
        // "op" after a name makes that player an operator; Bob joins with no permissions at all.
        type("join Alice op", "join Bob");
        for (String[] command : new String[][] {{"website", "Website", "Our Website: example.com"},
                {"teamspeak", "TeamSpeak", "Our TeamSpeak IP: example.com"}}) {
            // Each row holds the command, its config section and the expected reply.
            assertEquals("[Alice] " + command[2] + "\n", type("Alice /" + command[0]));
            assertEquals("[Bob] §cYou don't have permissions to do that!\n", type("Bob /" + command[0]));
            // Set only in memory, not saved; Bob now gets the disabled reply instead of the
            // permission error, so the enable check runs before the permission check.
            Main.getInstance().getConfig().set("Features." + command[1] + ".Enable", false);
            assertEquals("[Bob] §cThis Command is disabled\n", type("Bob /" + command[0]));
        }
    }

    @Test
    void reportRecordsTheReasonForAnOnlinePlayer() {
        type("join Alice", "join Bob");
        // The blank line means the first message itself ends in a newline before println adds
        // another.
        assertEquals("[Alice] §aYou reported §6Bob\n\n[Alice] §aReason: §6HACKING\n", type("Alice /report Bob HACKING"));
        // The reason is stored as text under Reports.Bob in reports.yml and read back from disk.
        assertEquals("Grund: HACKING", file("reports.yml").getString("Reports.Bob"));
        String usage = "\n[Alice] §c/report <Player> <Reason>\n";
        // An unknown reason lists the allowed ones and is followed by the usage, which
        // PluginCommand prints when onCommand returns false.
        assertEquals("[Alice] §cReason: HACKING, FLYHACK, GRIEFING, KILLAURA\n" + usage, type("Alice /report Bob SPAM"));
        assertEquals("[Alice] §6Carol §cwurde nicht gefunden!\n", type("Alice /report Carol HACKING"));
        assertEquals("[Alice] §cReasons: HACKING, FLYHACK, GRIEFING, KILLAURA\n" + usage, type("Alice /report Bob"));
        // With only a name, an offline player gets a different wording than in the two-argument
        // case above.
        assertEquals("[Alice] §6Carol §cnot founded!\n", type("Alice /report Carol"));
        // With no arguments only the usage prints; substring(1) drops the newline that otherwise
        // comes from the message before it.
        assertEquals(usage.substring(1), type("Alice /report"));
    }

    @Test
    void spawnTeleportsBackToTheSetPlace() {
        type("join Alice op");
        // Before /setspawn, /spawn answers that no spawn is set instead of teleporting.
        assertEquals("[Alice] §cSpawn not set\n", type("Alice /spawn"));
        // move takes x, y and z, then yaw and pitch; /setspawn stores where Alice stands at that
        // moment.
        assertEquals("[Alice] §aSpawn is set\n", type("Alice move 10 70 -5 90 15", "Alice /setspawn"));
        // Moving away first shows that /spawn uses the stored place, with all five numbers.
        assertEquals("* Alice teleported to world 10.0 70.0 -5.0 90.0 15.0\n", type("Alice move 0 64 0", "Alice /spawn"));
    }

    @Test
    void serverListsTheInformationThatAddWrites() {
        type("join Alice op");
        // The next read from disk shows that /server add appended a sample line to
        // Features.ServerInformation.Chat and saved config.yml.
        assertEquals("[Alice] §aNew information added, you edit this in the config.yml now!\n", type("Alice /server add"));
        assertEquals(List.of("This is a Exampletext"), file("config.yml").getStringList("Features.ServerInformation.Chat"));
        // /server prints a heading and then each line of that list, each followed by a blank line.
        assertEquals("[Alice] §aServerInformation:\n\n[Alice] §6This is a Exampletext\n\n", type("Alice /server"));
    }

    @Test
    void servermodeTurnsLoginsAwayWhileOn() {
        type("join Alice op", "join Bob");
        // Bob's attempt changes nothing, so the status below still reads disabled.
        assertEquals("[Bob] §cYou don't have permissions to do that!\n", type("Bob /servermode on"));
        assertEquals("[Alice] §aThe Servermode is §6disabled!\n", type("Alice /servermode status"));
        type("Alice /servermode on");
        // The switch is saved to config.yml at once, not only held in memory.
        assertTrue(file("config.yml").getBoolean("Features.ServerMode.Activ"));
        assertEquals("[Alice] §aServermode is §6enabled!\n", type("Alice /servermode status"));
        // While the mode is on, a joining player without the bypass permission is refused at login
        // and never gets online.
        assertEquals("* Carol was refused: §cThis Server is in maintenance work\n", type("join Carol"));
        // Dave holds sf.servermode.nokick and is let in.
        assertTrue(type("join Dave sf.servermode.nokick").startsWith("* Dave joined"));
        // Turning the mode off answers the sender and also tells the console.
        assertEquals("[Alice] §aServermode is successful disabled!\n[Console] §aServermode is successful disabled!\n",
                type("Alice /servermode off"));
        assertFalse(file("config.yml").getBoolean("Features.ServerMode.Activ"));
        // A second off only reports that maintenance is already off.
        assertEquals("[Alice] §aThe maintenance work already disabled!\n", type("Alice /servermode off"));
        assertTrue(type("join Carol").startsWith("* Carol joined"));
        // A console command is typed as a slash with no player name in front; the console passes
        // every permission check.
        assertTrue(type("/servermode on").contains("[Console] §aServermode is successful enabled!\n"));
    }

    @Test
    void servermodeOnKicksThoseWithoutNokick() {
        type("join Alice op", "join Bob", "join Carol sf.servermode.nokick");
        // Turning the mode on kicks Bob, who lacks nokick, before the confirmation and the
        // broadcast. Alice stays because ops pass every permission check here, and Carol holds
        // nokick.
        assertEquals("* Bob was kicked: §cThis Server is in maintenance work\n"
                + "[Alice] §aServermode is successful enabled!\n[Console] §aServermode is successful enabled!\n"
                + "[Broadcast] §cThis Server goes in maintenance work!\n", type("Alice /servermode on"));
        assertEquals("[Alice] §aThis server is already in maintenance work!\n", type("Alice /servermode on"));
        // After the kick Bob is no longer online, so the host answers for his line itself; Carol
        // has nokick but not the website permission.
        assertEquals("[Carol] §cYou don't have permissions to do that!\nNo player Bob is online\n", type("Carol /website", "Bob /website"));
    }

    @Test
    void lobbyRodTogglesWhoTheHolderSees() {
        // With both lobby features on, joining hands out the rod in slot 2 and the compass in slot
        // 0.
        assertEquals("* Alice joined at world 0.0 64.0 0.0 0.0 0.0\n* Alice gets §6Player hide (BLAZE_ROD) in slot 2\n"
                + "* Alice gets §dTeleporter (COMPASS) in slot 0\n", type("join Alice"));
        // Holding slot 2 puts the rod in Alice's hand for the clicks below.
        type("join Bob", "Alice hold 2");
        // A left click does nothing; only right clicks, on air or on a block, toggle.
        assertEquals("", type("Alice click LEFT_CLICK_AIR"));
        // Hiding prints one line per other online player, then the sound, then the message.
        assertEquals("* Alice no longer sees Bob\n* Alice hears LEVEL_UP\n[Alice] §6All Players are now invisible for you!\n",
                type("Alice click RIGHT_CLICK_AIR"));
        // A player who joins while the toggle is on is hidden from Alice as well.
        assertTrue(type("join Carol").contains("* Alice no longer sees Carol\n"));
        // Showing again prints the message before the sound, the reverse of the hiding order.
        assertEquals("* Alice sees Bob again\n* Alice sees Carol again\n[Alice] §aAll Players are now visible for you!\n"
                + "* Alice hears LEVEL_UP\n", type("Alice click RIGHT_CLICK_BLOCK"));
        // Both switches are changed only in memory, so a player who joins now gets no items.
        Main.getInstance().getConfig().set("Features.Lobby.PlayerHide.Enable", false);
        Main.getInstance().getConfig().set("Features.Lobby.Teleporter.Enable", false);
        assertEquals("* Dave joined at world 0.0 64.0 0.0 0.0 0.0\n", type("join Dave"));
        // Alice still holds the rod, but with the feature off the click prints nothing.
        assertEquals("", type("Alice click RIGHT_CLICK_AIR"));
    }

    @Test
    void setTeleporterWarpStoresWhereThePlayerStands() {
        // Alice moves away from the join point so the stored numbers are distinct.
        type("join Alice op", "join Bob", "Alice move 1.5 70 -3 90 10");
        assertEquals("[Alice] §aWarp §6Lobby §ais set\n", type("Alice /setteleporterwarp Lobby"));
        YamlConfiguration warps = file("warps.yml");
        // Each coordinate sits in its own key under Warps.Lobby; yaw and pitch come back as
        // doubles.
        assertEquals("1.5 70.0 -3.0 90.0 10.0 world", warps.getDouble("Warps.Lobby.X") + " " + warps.getDouble("Warps.Lobby.Y") + " "
                + warps.getDouble("Warps.Lobby.Z") + " " + warps.getDouble("Warps.Lobby.Yaw") + " "
                + warps.getDouble("Warps.Lobby.Pitch") + " " + warps.getString("Warps.Lobby.World"));
        type("Alice move 0 64 0");
        // Alice moves away first, so the Location has to come from the stored numbers and not from
        // where she stands.
        assertEquals("world 1.5 70.0 -3.0 90.0 10.0",
                Main.loadCoords(Main.getInstance().wcm.cfg, "Warps.Lobby", Bukkit.getPlayerExact("Alice")).toString());
        assertEquals("[Alice] §c/setteleporterwarp <Name>\n", type("Alice /setteleporterwarp"));
        assertEquals("[Bob] §cYou don't have permissions to do that!\n", type("Bob /setteleporterwarp Lobby"));
        // Turning the teleporter off blocks the command even for an op.
        Main.getInstance().getConfig().set("Features.Lobby.Teleporter.Enable", false);
        assertEquals("[Alice] §cThis Command is disabled\n", type("Alice /setteleporterwarp Lobby"));
    }
}
