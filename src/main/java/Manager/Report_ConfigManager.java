/*
 * Loads reports.yml from plugins/ServerFeatures when the object is created and exposes both the
 * file and its YAML tree. registerConfig adds a "Reports" default and saves; savecfg only prints
 * the stack trace on write failure.
 */
package Manager;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Report_ConfigManager {

    public File file = new File("plugins/ServerFeatures", "reports.yml");
    public YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public void registerConfig() {
        cfg.addDefault("Reports", null);
        cfg.options().copyDefaults(true);
        savecfg();
    }

    public void savecfg() {
        try {
            cfg.save(file);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
