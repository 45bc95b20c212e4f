// Stand-in of the Bukkit server API (not the real API): only what this plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface Player extends CommandSender, HumanEntity {
    UUID getUniqueId();
    String getName();
    boolean isOp();
    boolean hasPermission(String permission);
    void openInventory(Inventory inventory);
    void closeInventory();
    void setPlayerListName(String name);
    void setResourcePack(String url);
    void setResourcePack(String url, String hash);
    Player getKiller();
}
