/*
 * Replies to /tier with the sender's tier and XP, plus the XP still needed for the next tier, or
 * MAX at the top.
 */
package com.oblelia;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TierCommand implements CommandExecutor {
    private final ObleLiaPlugin plugin;
    public TierCommand(ObleLiaPlugin plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) { sender.sendMessage("Players only."); return true; }
        Player p = (Player) sender;
        Tier t = plugin.getTierManager().getTier(p.getUniqueId());
        int xp = plugin.getTierManager().getXp(p.getUniqueId());
        Tier next = t.next();
        // next equals t only at HT1, where need is 0; at 720 XP (LT3) the next tier is HT3, so
        // need is 1000 − 720 = 280.
        int need = next == t ? 0 : next.getXpRequired() - xp;
        p.sendMessage("§6Your Tier: " + t.getColor() + t.getIcon() + " " + t.getName());
        p.sendMessage("§7XP: §e" + xp + " §7| Next: " + (next == t ? "§aMAX" : next.getColor() + next.getName() + " §7(+" + need + " XP)"));
        return true;
    }
}
