/*
 * Builds a 54-slot chest menu of admin buttons and handles clicks in any view whose title matches
 * that menu's title exactly. The toggle, reload, tab and resource pack buttons act at once, then
 * reopen the menu so its labels show the new state. The set-tier and reset buttons close the menu
 * and record a pending mode for the clicking player. That player's next chat line is consumed by
 * onChat, which parses it and schedules the data change on the server thread. The pending map is
 * shared between the click handler and the async chat handler, which is why it is a concurrent
 * map.
 */
package com.oblelia;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AdminMenu implements Listener {
    private final ObleLiaPlugin plugin;
    /**
     * Maps a player's UUID to "settier" or "reset" while the menu waits for a chat line. A click
     * writes the entry and that player's next chat message removes it, so each click consumes one
     * line. A later click overwrites an earlier mode.
     */
    private final Map<UUID, String> pending = new ConcurrentHashMap<UUID, String>();

    public AdminMenu(ObleLiaPlugin plugin) { this.plugin = plugin; }

    private ItemStack glass(Material m, String name) {
        ItemStack it = new ItemStack(m);
        ItemMeta im  = it.getItemMeta();
        im.setDisplayName(name);
        it.setItemMeta(im);
        return it;
    }

    public void open(Player p) {
        // onClick recognizes this menu only by this title, so the title must stay identical to the
        // string compared there.
        Inventory inv = Bukkit.createInventory(null, 54, "§6✦ Tier Admin Panel ✦");
        ItemStack bg = glass(Material.BLACK_STAINED_GLASS_PANE, " ");
        // Every slot is first filled with a blank-named pane so unassigned slots show as
        // background; the buttons below overwrite specific slots.
        for (int i = 0; i < 54; i++) inv.setItem(i, bg);

        // Status banner
        ItemStack banner = new ItemStack(Material.PAPER);
        ItemMeta bm = banner.getItemMeta();
        bm.setDisplayName("§e✦ ObleLia Admin ✦");
        bm.setLore(Arrays.asList(
            "§7System: " + (plugin.isSystemEnabled() ? "§aENABLED" : "§cDISABLED"),
            "§7Tab display: " + (plugin.getConfig().getBoolean("tab-display",true) ? "§aON":"§cOFF")
        ));
        banner.setItemMeta(bm);
        inv.setItem(4, banner);

        // Toggle system
        inv.setItem(10, makeBtn(Material.LIME_WOOL,   plugin.isSystemEnabled() ? "§aSystem: ON"  : "§cSystem: OFF",  Arrays.asList("§7Click to toggle the whole tier system")));
        // makeBtn always builds lime wool, so when the system is off the same item is switched to
        // red wool with the OFF name and put back.
        if (!plugin.isSystemEnabled()) { ItemStack r = inv.getItem(10); ItemMeta rm = r.getItemMeta(); rm.setDisplayName("§cSystem: OFF"); r.setType(Material.RED_WOOL); r.setItemMeta(rm); inv.setItem(10, r); }

        // Reload config
        inv.setItem(12, makeBtn(Material.BOOK, "§eReload Config", Arrays.asList("§7Reload config.yml")));

        // Set player tier
        inv.setItem(14, makeBtn(Material.NAME_TAG, "§bSet Player Tier", Arrays.asList("§7Then type: <player> <tier>")));

        // Reset player
        inv.setItem(16, makeBtn(Material.BARRIER, "§cReset Player", Arrays.asList("§7Then type: <player>")));

        // Top players online
        inv.setItem(19, makeBtn(Material.GOLD_INGOT, "§6Top Players", Arrays.asList("§7Show online top list")));

        // Toggle tab display
        inv.setItem(21, makeBtn(Material.PAPER, plugin.getConfig().getBoolean("tab-display",true) ? "§aTab Display: ON" : "§cTab Display: OFF", Arrays.asList("§7Toggle tab list icons")));

        // Resource pack info
        inv.setItem(23, makeBtn(Material.ELYTRA, "§dResource Pack", Arrays.asList("§7plugins/ObleLia/resourcepack.zip", "§7Set URL in config.yml")));

        // Help
        inv.setItem(25, makeBtn(Material.COMPASS, "§3Help", Arrays.asList("§7/tieradmin <player> <tier>", "§7/tieradmin toggle")));

        // Tier quick list
        int slot = 28;
        // Tier items fill slots from 28 in enum order, jumping from 36 to 37, and anything past
        // slot 44 is dropped; the ten tiers land on 28–35, 37 and 38.
        for (Tier t : Tier.values()) {
            if (slot > 44) break;
            ItemStack ti = new ItemStack(Material.WHITE_WOOL);
            ItemMeta tim = ti.getItemMeta();
            tim.setDisplayName(t.getColor() + t.getIcon() + " " + t.getName());
            tim.setLore(Arrays.asList("§7XP required: §e" + t.getXpRequired(), "§7Click to view"));
            ti.setItemMeta(tim);
            inv.setItem(slot, ti);
            slot++;
            if (slot == 36) slot = 37;
        }

        // Bottom center version info
        inv.setItem(49, makeBtn(Material.OAK_SIGN, "§7ObleLia v1.0.0", Arrays.asList("§7Made for 1.16.5 / 1.21.11 / 26.1.2")));

        p.openInventory(inv);
    }

    private ItemStack makeBtn(Material m, String name, List<String> lore) {
        ItemStack it = new ItemStack(m);
        ItemMeta im = it.getItemMeta();
        im.setDisplayName(name);
        im.setLore(lore);
        it.setItemMeta(im);
        return it;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player)) return;
        // Only a view whose title exactly equals the menu title is handled; every other inventory
        // passes through untouched.
        if (e.getView().getTitle() == null || !e.getView().getTitle().equals("§6✦ Tier Admin Panel ✦")) return;
        // The click is cancelled before the permission check, so items can't be taken from the
        // panel even by a player who is then closed out.
        e.setCancelled(true);
        Player p = (Player) e.getWhoClicked();
        if (!p.isOp() && !p.hasPermission("oblelia.admin")) { p.closeInventory(); return; }
        // Raw slots number the 54-slot top inventory first, so these values match the slots set in
        // open; clicks in the player's own inventory give raw slots above 53 and match no branch.
        int slot = e.getRawSlot();

        if (slot == 10) {
            plugin.setSystemEnabled(!plugin.isSystemEnabled());
            p.sendMessage("§aSystem " + (plugin.isSystemEnabled() ? "enabled" : "disabled"));
            // Reopening rebuilds the whole inventory, so the banner and the toggle button reflect
            // the flipped flag.
            open(p);
        } else if (slot == 12) {
            plugin.reloadConfig();
            p.sendMessage("§aConfig reloaded.");
            open(p);
        } else if (slot == 14) {
            p.closeInventory();
            // onChat reads and removes this mode on the player's next message.
            pending.put(p.getUniqueId(), "settier");
            p.sendMessage("§eType in chat: <player> <tier>  (e.g. Steve HT3)");
        } else if (slot == 16) {
            p.closeInventory();
            pending.put(p.getUniqueId(), "reset");
            p.sendMessage("§eType in chat: <player>");
        } else if (slot == 19) {
            p.closeInventory();
            StringBuilder sb = new StringBuilder("§6Top Players:\n");
            List<Map.Entry<UUID,Integer>> list = new ArrayList<Map.Entry<UUID,Integer>>();
            for (Player pl : plugin.getServer().getOnlinePlayers()) {
                list.add(new AbstractMap.SimpleEntry<UUID,Integer>(pl.getUniqueId(), plugin.getTierManager().getXp(pl.getUniqueId())));
            }
            // Sorts descending by XP, so 300 comes before 120; List.sort is stable, so ties keep
            // their online-list order.
            list.sort((a,b) -> b.getValue() - a.getValue());
            int i = 1;
            for (Map.Entry<UUID,Integer> en : list) {
                Player pl = plugin.getServer().getPlayer(en.getKey());
                // Falls back to the UUID string if the player went offline between building the
                // list and printing it.
                String name = pl != null ? pl.getName() : en.getKey().toString();
                Tier t = Tier.fromXp(en.getValue());
                sb.append("§e").append(i++).append(". §f").append(name).append(" §7- ")
                  .append(t.getColor()).append(t.getIcon()).append(" ").append(t.getName())
                  .append(" §7(").append(en.getValue()).append(" XP)\n");
            }
            p.sendMessage(sb.toString());
        } else if (slot == 21) {
            // A missing key reads as true, so the first click on a fresh config turns the tab
            // display OFF and saves that.
            boolean cur = plugin.getConfig().getBoolean("tab-display",true);
            plugin.getConfig().set("tab-display", !cur);
            plugin.saveConfig();
            p.sendMessage("§aTab display " + (!cur?"ON":"OFF"));
            open(p);
        } else if (slot == 23) {
            p.sendMessage("§dResource pack file: plugins/ObleLia/resourcepack.zip");
            p.sendMessage("§7Set resource-pack.url in config.yml for auto-download.");
            open(p);
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // remove both reads and clears the mode; a player with no pending mode gets null and their
        // chat goes through unchanged.
        String mode = pending.remove(p.getUniqueId());
        if (mode == null) return;
        // Cancelling keeps the typed command text from being broadcast as normal chat.
        e.setCancelled(true);
        String msg = e.getMessage();
        if (mode.equals("settier")) {
            // Splits on runs of whitespace and reads only the first two words, so "Steve HT3 now"
            // still sets HT3.
            String[] parts = msg.split("\\s+");
            if (parts.length < 2) { p.sendMessage("§cUsage: <player> <tier>"); return; }
            Player target = plugin.getServer().getPlayer(parts[0]);
            Tier t = Tier.fromName(parts[1]);
            if (target == null) { p.sendMessage("§cPlayer not found."); return; }
            if (t == null) { p.sendMessage("§cUnknown tier."); return; }
            // The chat event runs off the main thread, so the XP change and tab update are queued
            // with runTask; the confirmation messages below go out at once, before that task runs.
            plugin.getServer().getScheduler().runTask(plugin, () -> plugin.getTierManager().setTier(target.getUniqueId(), t));
            p.sendMessage("§aSet " + target.getName() + " to " + t.getColor() + t.getIcon() + " " + t.getName());
            target.sendMessage("§6Your tier was set to " + t.getColor() + t.getIcon() + " " + t.getName());
        } else if (mode.equals("reset")) {
            // The whole trimmed message is taken as the player name.
            Player target = plugin.getServer().getPlayer(msg.trim());
            if (target == null) { p.sendMessage("§cPlayer not found."); return; }
            plugin.getServer().getScheduler().runTask(plugin, () -> plugin.getTierManager().resetPlayer(target.getUniqueId()));
            p.sendMessage("§aReset " + target.getName());
            target.sendMessage("§cYour tier was reset.");
        }
    }
}
