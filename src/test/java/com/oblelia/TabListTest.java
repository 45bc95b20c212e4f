/*
 * Checks tab-list names: a joining player's is set 20 ticks after joining, every online player's
 * is refreshed every 100 ticks, and none is set while the system or tab-display is off.
 */
package com.oblelia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TabListTest extends ServerTestBase {
    @Test
    void namesAreSetAfterJoinAndRefreshedEvery100Ticks() throws Exception {
        run("join Steve");
        assertEquals("", run("tick 19"));
        assertEquals("[Steve] tab list name: §7\uE000 §rSteve\n", run("tick 1"));
        run("join Alex");
        assertEquals("[Alex] tab list name: §7\uE000 §rAlex\n", run("tick 20"));
        setXp("Steve", 1000);
        // Tick 100 counted from the start: the refresh shows both, Steve with his 1000-XP tier.
        assertEquals("[Steve] tab list name: §3\uE005 §rSteve\n[Alex] tab list name: §7\uE000 §rAlex\n", run("tick 60"));
        plugin.setSystemEnabled(false);
        assertEquals("", run("tick 100"));
        plugin.setSystemEnabled(true);
        plugin.getConfig().set("tab-display", false);
        assertEquals("", run("tick 100"));
    }
}
