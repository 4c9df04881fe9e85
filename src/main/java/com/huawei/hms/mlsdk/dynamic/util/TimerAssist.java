/*
 * A process-wide singleton that throttles an action: isLock reports locked for three seconds after
 * each unlock, otherwise it records a new unlock time and reports unlocked.
 */
package com.huawei.hms.mlsdk.dynamic.util;

import android.os.SystemClock;

import com.huawei.hms.ml.common.utils.SmartLog;

public class TimerAssist {
    private static final String TAG = TimerAssist.class.getSimpleName();
    private static final long DIFF_DETECT_TIME = 3 * 1000L;
    /**
     * Clock reading of the last unlock; -1 before any unlock.
     */
    private long start = -1;

    /**
     * Construction
     */
    private TimerAssist() {
    }

    /**
     * Get TimerAssist instance
     *
     * @return TimerAssist instance
     */
    public static TimerAssist getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized boolean isLock() {
        long current = SystemClock.elapsedRealtime();
        long diff = current - start;
        // Example: with an unlock at 10000 ms, a call at 12500 ms (diff 2500) stays locked, and a
        // call at 13000 ms (diff 3000) unlocks.
        if (diff < DIFF_DETECT_TIME) {
            return true;
        } else {
            start = SystemClock.elapsedRealtime();
            SmartLog.i(TAG, "unlock time = " + start);
            return false;
        }
    }

    /**
     * Unique TimerAssist instance
     */
    private static final class Holder {
        private static final TimerAssist INSTANCE = new TimerAssist();
    }
}
