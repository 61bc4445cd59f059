package com.rs.commons.base.util;

import com.rs.commons.base.logging.Xlog;

/**
 * Blocks refresh for a given time span. Once blocking began, no other attempt passes
 * until the time span is over or the block is removed. Safe to use from more than one thread.
 */

public class TimerBlock {

    private final String LOG_TAG = Xlog.getTag(TimerBlock.class);
    /**
     * Both fields are read and written only inside synchronized methods, so start and span always
     * change together.
     */
    private volatile long refreshBlockTime;

    private volatile long refreshStartTime;

    /**
     * Block refresh for specific time span
     *
     * @param millis long
     */
    public synchronized void blockFor(long millis) {
        Xlog.log("MESSG", "blockFor, block for : " + millis, LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        // A new call replaces any current block instead of extending it: blockFor(5000) at t=1000
        // blocks until t=6000.
        refreshStartTime = System.currentTimeMillis();
        refreshBlockTime = millis;
    }

    /**
     * Retrieve is current time in the span refresh shall be blocked.
     * If time is beyond this block - remove it
     *
     * @return true when should remain blocked.
     */
    public synchronized boolean isBlocked() {
        // The comparison is strict: with start 1000 and span 5000, the block holds at 5999 and
        // ends at 6000. After unblock, both fields are 0, so the block never holds, and a span of
        // 0 or less never blocks.
        boolean blocked = refreshStartTime + refreshBlockTime > System.currentTimeMillis();
        if (blocked) {
            Xlog.log("MESSG", "isBlocked: true", LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
            return true;
        } else {
            // An expired block is reset so that later checks start from the cleared state.
            unblock();
            Xlog.log("MESSG", "isBlocked: false", LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
            return false;
        }
    }

    /**
     * Remove any block on refresh
     */
    public synchronized void unblock() {
        Xlog.log("MESSG", "unblock", LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        refreshStartTime = 0;
        refreshBlockTime = 0;
    }

}
