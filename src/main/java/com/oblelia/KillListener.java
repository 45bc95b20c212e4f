package com.oblelia;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class KillListener implements Listener {
    private final ObleLiaPlugin plugin;
    public KillListener(ObleLiaPlugin plugin) { this.plugin = plugin; }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player victim = e.getEntity();
        Player killer = victim.getKiller();
        // awardKill checks the system switch itself; the death loss applies even while it is off.
        if (killer != null) plugin.getTierManager().awardKill(killer, victim);
        plugin.getTierManager().loseXpOnDeath(victim);
    }
}
