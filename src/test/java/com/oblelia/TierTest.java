/*
 * Checks Tier's lookups: fromXp picks the highest threshold reached and gives LT5 below zero, next
 * stays at HT1 at the top, and fromName ignores case and gives null for an unknown name.
 */
package com.oblelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class TierTest {
    @Test
    void fromXpTakesTheHighestThresholdReached() {
        assertEquals(Tier.HT3, Tier.fromXp(1000));
        assertEquals(Tier.LT3, Tier.fromXp(999));
        assertEquals(Tier.LT5, Tier.fromXp(-5));
        assertEquals(Tier.HT1, Tier.fromXp(100000));
    }

    @Test
    void nextAndFromName() {
        assertEquals(Tier.HT1, Tier.HT1.next());
        assertEquals(Tier.HT2, Tier.LT2.next());
        assertEquals(Tier.LT2, Tier.fromName("lt2"));
        assertNull(Tier.fromName("HT6"));
    }
}
