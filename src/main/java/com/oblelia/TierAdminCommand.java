/*
 * Handles /tieradmin for ops or holders of oblelia.admin. With no arguments it opens the admin
 * menu; with two it sets an online player's tier; otherwise it checks whether the first word is
 * "toggle". The tier change here is applied directly rather than scheduled, because Bukkit runs
 * player commands on the main thread.
 */
package com.oblelia;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TierAdminCommand implements CommandExecutor {
    private final ObleLiaPlugin plugin;
    public TierAdminCommand(ObleLiaPlugin plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) { sender.sendMessage("Players only."); return true; }
        Player p = (Player) sender;
        if (!p.isOp() && !p.hasPermission("oblelia.admin")) {
            p.sendMessage("§cNo permission."); return true;
        }
        if (args.length == 0) {
            plugin.getAdminMenu().open(p);
            return true;
        }
        // /tieradmin toggle | /tieradmin <player> <tier>
        if (args.length == 2) {
            Player target = plugin.getServer().getPlayer(args[0]);
            Tier t = Tier.fromName(args[1]);
            if (target == null) { p.sendMessage("§cPlayer not found."); return true; }
            if (t == null) { p.sendMessage("§cUnknown tier."); return true; }
            // TierManager.setTier sets XP to exactly this tier's threshold.
            plugin.getTierManager().setTier(target.getUniqueId(), t);
            p.sendMessage("§aSet " + target.getName() + " to " + t.getColor() + t.getName());
            target.sendMessage("§6Your tier was set to " + t.getColor() + t.getName());
            return true;
        }
        if (args[0].equalsIgnoreCase("toggle")) {
            plugin.setSystemEnabled(!plugin.isSystemEnabled());
            p.sendMessage("§aSystem " + (plugin.isSystemEnabled() ? "§aenabled" : "§cdisabled"));
            return true;
        }
        p.sendMessage("§eUsage: /tieradmin [player tier | toggle]");
        return true;
    }
}
