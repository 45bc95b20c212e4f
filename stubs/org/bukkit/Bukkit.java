// Stand-in of the Bukkit server API (not the real API): only what this plug-in calls.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
    private Bukkit() {}

    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }
}
