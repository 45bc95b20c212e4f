package com.oblelia;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds each player's XP in memory. data.yml in the data folder keeps it, one entry a player:
 * UUID to XP.
 */
public class DataManager {
    private final ObleLiaPlugin plugin;
    private final File file;
    private final Map<UUID, Integer> xp = new HashMap<UUID, Integer>();

    public DataManager(ObleLiaPlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "data.yml");
        // A missing data.yml loads as empty.
        YamlConfiguration data = YamlConfiguration.loadConfiguration(file);
        for (String key : data.getKeys(false)) xp.put(UUID.fromString(key), data.getInt(key, 0));
    }

    /** 0 for a player never seen. */
    public int getXp(UUID u) {
        Integer v = xp.get(u);
        return v == null ? 0 : v;
    }

    public void addXp(UUID u, int amount) { xp.put(u, getXp(u) + amount); }

    public void setXp(UUID u, int value) { xp.put(u, value); }

    public void saveAll() {
        YamlConfiguration data = new YamlConfiguration();
        for (Map.Entry<UUID, Integer> e : xp.entrySet()) data.set(e.getKey().toString(), e.getValue());
        try {
            data.save(file);
        } catch (IOException e) {
            plugin.getLogger().warning("Failed to save data.yml: " + e.getMessage());
        }
    }
}
