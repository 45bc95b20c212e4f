/*
 * Checks /tier, which reports tier, XP and the XP still needed for the next tier, and /tieradmin,
 * which sets a tier, answers a bad name, tier, permission or form, and toggles the system switch,
 * which outlives a restart.
 */
package com.oblelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandTest extends ServerTestBase {
    @Test
    void tierShowsXpAndWhatTheNextTierNeeds() throws Exception {
        run("join A");
        setXp("A", 720);
        String out = run("A: /tier");
        assertTrue(out.contains("[A] §6Your Tier: §b\uE004 LT3\n"), out);
        // 720 XP is LT3; HT3 starts at 1000, so the gap shown is 1000 − 720 = 280.
        assertTrue(out.contains("[A] §7XP: §e720 §7| Next: §3HT3 §7(+280 XP)\n"), out);
        setXp("A", 2700);
        assertTrue(run("A: /tier").contains("Next: §aMAX"));
        assertEquals("[Console] Players only.\n", run("/tier"));
    }

    @Test
    void tieradminSetsTierAndAnswersMistakes() throws Exception {
        run("join Admin op", "join Steve");
        String out = run("Admin: /tieradmin Steve HT3");
        // Setting a tier puts XP at that tier's threshold, 1000 for HT3.
        assertEquals(1000, xp("Steve"));
        assertTrue(out.contains("[Admin] §aSet Steve to §3HT3\n"), out);
        assertTrue(out.contains("[Steve] §6Your tier was set to §3HT3\n"), out);
        assertEquals("[Admin] §cPlayer not found.\n", run("Admin: /tieradmin Nobody HT3"));
        assertEquals("[Admin] §cUnknown tier.\n", run("Admin: /tieradmin Steve HT9"));
        assertEquals("[Steve] §cNo permission.\n", run("Steve: /tieradmin Steve HT1"));
        // A lone player name is neither accepted form, so only the usage prints and XP stays at
        // 1000.
        assertEquals("[Admin] §eUsage: /tieradmin [player tier | toggle]\n", run("Admin: /tieradmin Steve"));
        assertEquals(1000, xp("Steve"));
    }

    @Test
    void toggleFlipsTheSystemAcrossRestarts() throws Exception {
        run("join Admin op");
        assertEquals("[Admin] §aSystem §cdisabled\n", run("Admin: /tieradmin toggle"));
        // A new server on the same folder reads the saved switch back.
        start("1.21.11");
        assertFalse(plugin.isSystemEnabled());
        run("join Admin op", "Admin: /tieradmin toggle");
        assertTrue(plugin.isSystemEnabled());
    }
}
