// Stand-in of the Bukkit server API (not the real API): only the materials this plug-in uses.
package org.bukkit;

public enum Material {
    BARRIER, BLACK_STAINED_GLASS_PANE, BOOK, COMPASS, ELYTRA, GOLD_INGOT, LIME_WOOL, NAME_TAG,
    OAK_SIGN, PAPER, RED_WOOL, WHITE_WOOL
}
