/*
 * Lists ten tiers in order, each with a display name, color code, icon character and an XP
 * threshold that rises with ordinal. fromXp and next both depend on that ascending order.
 */
package com.oblelia;

/**
 * Tiers from LOWEST (LT5) to HIGHEST (HT1).
 * Shown in the TAB list.
 */
public enum Tier {
    LT5("LT5", "§7", '\uE000', 0),
    HT5("HT5", "§f", '\uE001', 100),
    LT4("LT4", "§a", '\uE002', 250),
    HT4("HT4", "§2", '\uE003', 450),
    LT3("LT3", "§b", '\uE004', 700),
    HT3("HT3", "§3", '\uE005', 1000),
    LT2("LT2", "§e", '\uE006', 1350),
    HT2("HT2", "§6", '\uE007', 1750),
    LT1("LT1", "§c", '\uE008', 2200),
    HT1("HT1", "§4", '\uE009', 2700);

    private final String name;
    private final String color;
    private final char icon;     // PUA for resource pack glyph
    private final int xpRequired;

    Tier(String name, String color, char icon, int xpRequired) {
        this.name = name; this.color = color; this.icon = icon; this.xpRequired = xpRequired;
    }

    public String getName() { return name; }
    public String getColor() { return color; }
    public char getIcon() { return icon; }
    public int getXpRequired() { return xpRequired; }

    /**
     * Returns the tier after this one by ordinal, or this same tier for HT1; callers compare the
     * result with this to detect the top.
     */
    public Tier next() {
        Tier[] all = values();
        int i = this.ordinal();
        if (i + 1 < all.length) return all[i + 1];
        return this;
    }

    public static Tier fromName(String n) {
        if (n == null) return null;
        // Matches case-insensitively, so "ht3" gives HT3; null or an unknown name gives null.
        for (Tier t : values()) if (t.name.equalsIgnoreCase(n)) return t;
        return null;
    }

    /**
     * Walks upward keeping the last tier whose threshold xp meets, and stops at the first it
     * doesn't. For 720 it passes LT3 (700), fails at HT3 (1000) and returns LT3. Negative xp
     * returns LT5.
     */
    public static Tier fromXp(int xp) {
        Tier result = LT5;
        for (Tier t : values()) {
            if (xp >= t.xpRequired) result = t; else break;
        }
        return result;
    }
}
