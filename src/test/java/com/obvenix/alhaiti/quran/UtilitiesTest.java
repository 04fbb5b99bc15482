/*
 * Checks the Utilities conversions with fixed numbers: time labels, percentages and the way back
 * from percent to milliseconds.
 */
package com.obvenix.alhaiti.quran;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {

    private final Utilities utils = new Utilities();

    @Test
    public void timeTextAndSeekBarShare() {
        // 7,900 ms is cut down to 7 s, not rounded, and 3,725,000 ms is 1 h, 2 min and 5 s.
        assertEquals("0:07", utils.milliSecondsToTimer(7_900));
        assertEquals("12:34", utils.milliSecondsToTimer(754_000));
        assertEquals("1:02:05", utils.milliSecondsToTimer(3_725_000));
        // 30,000 × 100 / 65,000 is 46.15, which is cut to 46.
        assertEquals(46, utils.getProgressPercentage(30_000, 65_000));
        assertEquals(100, utils.getProgressPercentage(65_000, 65_000));
        assertEquals(26_000, utils.progressToTimer(40, 65_000));
        assertEquals(65_000, utils.progressToTimer(100, 65_000));
    }
}
