/*
 * Checks what a death does to XP: the killer gains the kill award and is told of a tier-up, which
 * is also broadcast, while the victim loses XP. The loss still applies with the system off, stops
 * at zero and is off when set to 0, and XP outlives a quit and restart.
 */
package com.oblelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KillTest extends ServerTestBase {
    @Test
    void killRaisesKillerAndCostsVictim() throws Exception {
        run("join A", "join B");
        setXp("A", 90);
        setXp("B", 200);
        String out = run("die B A");
        // Default award 25: 90 + 25 = 115, which is HT5; default loss 50: 200 − 50 = 150.
        assertEquals(115, xp("A"));
        assertEquals(150, xp("B"));
        assertTrue(out.contains("[A] §a+25 XP §7(115)"), out);
        assertTrue(out.contains("[A] §6Tier up! §7LT5 §7-> §fHT5"), out);
        assertTrue(out.contains("[Broadcast] §eA §7has reached §fHT5§7!"), out);
    }

    @Test
    void systemOffStopsAwardsButNotDeathLoss() throws Exception {
        run("join Admin op", "join A", "join B", "Admin: /tieradmin toggle");
        setXp("B", 200);
        run("die B A");
        assertEquals(0, xp("A"));
        assertEquals(150, xp("B"));
    }

    @Test
    void deathLossDropsTierStopsAtZeroAndCanBeOff() throws Exception {
        run("join B");
        setXp("B", 120);
        // 120 − 50 = 70 drops B from HT5 to LT5.
        String out = run("die B");
        assertTrue(out.contains("[B] §cTier down! §fHT5 §7-> §7LT5"), out);
        assertTrue(out.contains("[Broadcast] §eB §7dropped to §7LT5§7."), out);
        setXp("B", 30);
        // Only the 30 held is lost, so XP stops at 0.
        assertTrue(run("die B").contains("[B] §c-30 XP §7on death. §7(0)"));
        assertEquals(0, xp("B"));
        plugin.getConfig().set("xp-loss-on-death", 0);
        setXp("B", 30);
        run("die B");
        assertEquals(30, xp("B"));
    }

    @Test
    void xpSurvivesQuitAndRestart() throws Exception {
        run("join A");
        setXp("A", 720);
        run("quit A");
        start("1.21.11");
        run("join A");
        assertEquals(720, xp("A"));
    }
}
