/*
 * Sends the configured resource pack to each joining player and refreshes their tab name a second
 * later; every quit triggers a save of all player data.
 */
package com.oblelia;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinListener implements Listener {
    private final ObleLiaPlugin plugin;
    public JoinListener(ObleLiaPlugin plugin) { this.plugin = plugin; }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if (plugin.getConfig().getBoolean("resource-pack.enabled", true)) {
            String url = plugin.getConfig().getString("resource-pack.url", "");
            String hash = plugin.getConfig().getString("resource-pack.hash", "");
            // An empty URL sends no pack; a non-empty hash selects the overload that also passes
            // the hash.
            if (url != null && !url.isEmpty()) {
                if (hash != null && !hash.isEmpty()) e.getPlayer().setResourcePack(url, hash);
                else e.getPlayer().setResourcePack(url);
            }
        }
        // Runs 20 ticks, about one second, after the join.
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> plugin.updateTab(e.getPlayer()), 20L);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        plugin.getDataManager().saveAll();
    }
}
