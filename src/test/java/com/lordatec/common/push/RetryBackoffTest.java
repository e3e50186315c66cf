/*
 * Checks the retry delays RetryBackoff hands out in turn, and that reset starts them over.
 */
package com.lordatec.common.push;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RetryBackoffTest {
    @Test
    public void delayGrowsAfterEachFailureStopsGrowingAfterTenAndResets() {
        RetryBackoff backoff = new RetryBackoff();
        // The steps between delays grow by 15 s per failure, and the delay then holds at 690 s
        // from the eleventh call.
        long[] expected = {15000, 15000, 30000, 60000, 105000, 165000, 240000, 330000, 435000, 555000, 690000, 690000};
        for (long delay : expected) {
            assertEquals(delay, backoff.nextDelay());
        }
        backoff.reset();
        assertEquals(15000, backoff.nextDelay());
    }
}
