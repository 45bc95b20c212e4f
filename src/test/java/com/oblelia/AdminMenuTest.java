/*
 * Checks the admin panel that /tieradmin opens: its switch and per-tier buttons, what button
 * clicks do, closing it for a player without permission, and the chat prompts that set or reset a
 * tier. Each test starts with operator Admin and Steve online.
 */
package com.oblelia;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AdminMenuTest extends ServerTestBase {
    @BeforeEach
    void players() throws Exception { run("join Admin op", "join Steve"); }

    @Test
    void panelShowsTheSwitchAndTheTiers() throws Exception {
        String out = run("Admin: /tieradmin");
        assertTrue(out.startsWith("[Admin] opened \"§6✦ Tier Admin Panel ✦\", 54 slots:\n"), out);
        assertTrue(out.contains("\n  10 LIME_WOOL §aSystem: ON ["), out);
        // Each tier's button slot, indexed by ordinal; the row skips slot 36, so the last two
        // tiers sit at 37 and 38.
        int[] slots = {28, 29, 30, 31, 32, 33, 34, 35, 37, 38};
        for (Tier t : Tier.values()) {
            assertTrue(out.contains("\n  " + slots[t.ordinal()] + " WHITE_WOOL " + t.getColor() + t.getIcon() + " " + t.getName() + " ["), t.getName());
        }
        run("Admin: /tieradmin toggle");
        assertTrue(run("Admin: /tieradmin").contains("\n  10 RED_WOOL §cSystem: OFF ["));
    }

    @Test
    void clicksAreCancelledAndRunTheirButtons() throws Exception {
        run("Admin: /tieradmin");
        StringBuilder all = new StringBuilder();
        String out = run("click Admin 10");
        all.append(out);
        assertTrue(out.contains("[Admin] §aSystem disabled\n") && out.contains("  10 RED_WOOL"), out);
        // The file changes on disk only, so reading 40 after the slot 12 click shows that this
        // button reloads config.yml.
        Files.write(new File(dir, "plugins/ObleLia/config.yml").toPath(), "xp-per-kill: 40\n".getBytes(UTF_8));
        all.append(run("click Admin 12"));
        assertEquals(40, plugin.getConfig().getInt("xp-per-kill", 25));
        all.append(out = run("click Admin 21"));
        assertTrue(out.contains("[Admin] §aTab display OFF\n") && out.contains("  21 PAPER §cTab Display: OFF"), out);
        all.append(out = run("click Admin 23"));
        assertTrue(out.contains("[Admin] §dResource pack file: plugins/ObleLia/resourcepack.zip\n"), out);
        setXp("Steve", 300);
        all.append(out = run("click Admin 19"));
        // Slot 19 lists players by XP: Steve's 300 XP is LT4 and puts him above Admin's 0.
        assertTrue(out.contains("§e1. §fSteve §7- §a\uE002 LT4 §7(300 XP)\n§e2. §fAdmin"), out);
        // The test server prints "took" only for a click that no listener cancelled on a filled
        // slot, so every button click here was cancelled.
        assertFalse(all.toString().contains("took"));
    }

    @Test
    void playerWithoutPermissionHasThePanelClosed() throws Exception {
        plugin.getAdminMenu().open(server.getPlayer("Steve"));
        assertEquals("[Steve] closed \"§6✦ Tier Admin Panel ✦\"\n", run("click Steve 10"));
        assertTrue(plugin.isSystemEnabled());
    }

    @Test
    void chatPromptsSetAndResetTiersOnce() throws Exception {
        run("Admin: /tieradmin", "click Admin 14");
        // Slot 14 opens a prompt: Admin's next chat line is taken as its answer and the chat is
        // cancelled, so no <Admin> line is printed.
        assertFalse(run("Admin: Steve HT3").contains("<Admin>"));
        // The reply comes on the chat thread; the tier changes on the main thread's next tick.
        assertEquals(0, xp("Steve"));
        run("tick 1");
        assertEquals(1000, xp("Steve"));
        run("Admin: /tieradmin", "click Admin 16", "Admin: Steve", "tick 1");
        assertEquals(0, xp("Steve"));
        run("Admin: /tieradmin", "click Admin 14");
        // An answer without a tier gets the usage and ends the prompt, so the next line is plain
        // chat.
        assertEquals("[Admin] §cUsage: <player> <tier>\n", run("Admin: Steve"));
        assertEquals("<Admin> Steve HT3\n", run("Admin: Steve HT3"));
        assertEquals(0, xp("Steve"));
    }
}
