/*
 * Serves as the plugin entry point. On enable it writes the default config and copies a bundled
 * resource pack into the data folder. It then creates the data manager, tier manager and admin
 * menu, registers the listeners and both command executors, and starts a repeating tab-list
 * refresh. The systemEnabled flag lives here; it is loaded from config at startup and persisted
 * through setSystemEnabled. On disable, all player data is saved.
 */
package com.oblelia;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ObleLiaPlugin extends JavaPlugin {
    /**
     * Set in onEnable; null before that.
     */
    private static ObleLiaPlugin instance;
    private TierManager tierManager;
    private DataManager dataManager;
    private AdminMenu adminMenu;
    private boolean systemEnabled = true;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        extractResourcePack();
        dataManager = new DataManager(this);
        tierManager = new TierManager(this);
        adminMenu = new AdminMenu(this);
        getServer().getPluginManager().registerEvents(new KillListener(this), this);
        getServer().getPluginManager().registerEvents(new JoinListener(this), this);
        getServer().getPluginManager().registerEvents(adminMenu, this);
        getCommand("tier").setExecutor(new TierCommand(this));
        getCommand("tieradmin").setExecutor(new TierAdminCommand(this));

        // Task: every 5 seconds, refresh tab list based on tier
        systemEnabled = getConfig().getBoolean("system-enabled", true);
        // First runs after 100 ticks and then every 100 ticks (5 s at 20 ticks/s); each run does
        // nothing while the system is off or tab-display is false.
        getServer().getScheduler().runTaskTimer(this, () -> {
            if (!systemEnabled) return;
            if (!getConfig().getBoolean("tab-display", true)) return;
            for (Player p : getServer().getOnlinePlayers()) updateTab(p);
        }, 100L, 100L);

        getLogger().info("ObleLia enabled.");
    }

    public void extractResourcePack() {
        File dir = getDataFolder();
        if (!dir.exists()) dir.mkdirs();
        File rp = new File(getDataFolder(), "resourcepack.zip");
        // Copies only when no file exists yet, so a zip already in the data folder is kept across
        // restarts.
        if (!rp.exists()) {
            // Try to copy bundled resourcepack matching server version
            String resName = "resourcepack-1.21.zip";
            try {
                String v = getServer().getVersion();
                // Chooses the 1.16 bundle when the server version string contains "1.16", and the
                // 1.21 bundle otherwise.
                if (v != null && v.contains("1.16")) resName = "resourcepack-1.16.zip";
            } catch (Exception ignored) {}
            try (InputStream in = getResource(resName)) {
                // A missing bundled resource leaves no file and logs nothing.
                if (in != null) {
                    try (OutputStream out = Files.newOutputStream(rp.toPath())) {
                        byte[] buf = new byte[4096];
                        int r;
                        while ((r = in.read(buf)) != -1) out.write(buf, 0, r);
                    }
                }
            } catch (Exception e) {
                getLogger().warning("Failed to extract resourcepack: " + e.getMessage());
            }
        }
    }

    public static ObleLiaPlugin getInstance() { return instance; }
    public TierManager getTierManager() { return tierManager; }
    public DataManager getDataManager() { return dataManager; }
    public AdminMenu getAdminMenu() { return adminMenu; }
    public boolean isSystemEnabled() { return systemEnabled; }
    /**
     * Writes the flag to config and saves it, so onEnable reads it back after a restart.
     */
    public void setSystemEnabled(boolean b) {
        this.systemEnabled = b;
        this.getConfig().set("system-enabled", b);
        this.saveConfig();
    }

    public void updateTab(Player p) {
        // With tab-display off, existing list names are left as last set rather than cleared.
        if (!getConfig().getBoolean("tab-display", true)) return;
        Tier t = tierManager.getTier(p.getUniqueId());
        // Build tab entry: color + icon char from resource pack font
        String name = t.getColor() + t.getIcon() + " §r" + p.getName();
        p.setPlayerListName(name);
    }

    @Override
    public void onDisable() {
        if (dataManager != null) dataManager.saveAll();
    }
}
