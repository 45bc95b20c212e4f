/*
 * Implements tier logic on top of DataManager's per-player XP. Tiers are never stored; each one is
 * derived from XP through Tier.fromXp when needed. Kills add a configured amount to the killer,
 * deaths subtract a configured amount from the victim with a floor of zero, and admin actions
 * overwrite XP. Each path then refreshes the player's tab name if they are online, and kill and
 * death paths compare the tier before and after to announce changes.
 */
package com.oblelia;

import java.util.UUID;

import org.bukkit.entity.Player;

public class TierManager {
    private final ObleLiaPlugin plugin;

    public TierManager(ObleLiaPlugin plugin) { this.plugin = plugin; }

    public Tier getTier(UUID u) {
        int xp = plugin.getDataManager().getXp(u);
        return Tier.fromXp(xp);
    }

    public int getXp(UUID u) { return plugin.getDataManager().getXp(u); }

    public void awardKill(Player killer, Player victim) {
        // Only kill rewards check the system flag; death loss, setTier and resetPlayer run
        // regardless of it.
        if (!plugin.isSystemEnabled()) return;
        int perKill = plugin.getConfig().getInt("xp-per-kill", 25);
        UUID u = killer.getUniqueId();
        int oldXp = plugin.getDataManager().getXp(u);
        Tier oldTier = Tier.fromXp(oldXp);
        plugin.getDataManager().addXp(u, perKill);
        // The total is read back after adding; for example 90 + 25 = 115 crosses HT5's 100, so LT5
        // -> HT5 is announced.
        int newXp = plugin.getDataManager().getXp(u);
        Tier newTier = Tier.fromXp(newXp);
        killer.sendMessage("§a+" + perKill + " XP §7(" + newXp + ")");
        if (newTier != oldTier) {
            killer.sendMessage("§6Tier up! " + oldTier.getColor() + oldTier.getName() + " §7-> " + newTier.getColor() + newTier.getName());
            plugin.getServer().broadcastMessage("§e" + killer.getName() + " §7has reached " + newTier.getColor() + newTier.getName() + "§7!");
        }
        plugin.updateTab(killer);
    }

    public void setTier(UUID u, Tier t) {
        // Stores exactly the threshold, e.g. HT3 becomes 1000 XP, the lowest value that still maps
        // to HT3.
        plugin.getDataManager().setXp(u, t.getXpRequired());
        Player p = plugin.getServer().getPlayer(u);
        if (p != null) plugin.updateTab(p);
    }

    public void resetPlayer(UUID u) {
        plugin.getDataManager().setXp(u, 0);
        Player p = plugin.getServer().getPlayer(u);
        if (p != null) plugin.updateTab(p);
    }

    public void loseXpOnDeath(Player victim) {
        int loss = plugin.getConfig().getInt("xp-loss-on-death", 50);
        // A zero or negative loss disables the penalty and sends no message.
        if (loss <= 0) return;
        UUID u = victim.getUniqueId();
        int oldXp = plugin.getDataManager().getXp(u);
        Tier oldTier = Tier.fromXp(oldXp);
        // Floors at zero, and the message reports the XP actually removed: 30 XP with a loss of 50
        // shows -30 and ends at 0.
        int newXp = Math.max(0, oldXp - loss);
        plugin.getDataManager().setXp(u, newXp);
        Tier newTier = Tier.fromXp(newXp);
        victim.sendMessage("§c-" + (oldXp - newXp) + " XP §7on death. §7(" + newXp + ")");
        if (newTier != oldTier) {
            victim.sendMessage("§cTier down! " + oldTier.getColor() + oldTier.getName() + " §7-> " + newTier.getColor() + newTier.getName());
            plugin.getServer().broadcastMessage("§e" + victim.getName() + " §7dropped to " + newTier.getColor() + newTier.getName() + "§7.");
        }
        plugin.updateTab(victim);
    }
}
