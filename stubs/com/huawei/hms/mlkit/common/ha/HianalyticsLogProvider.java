/*
 * Stand-in for the ML kit's analytics provider. There is no analytics service here, so entries and
 * timers are reported to the platform log under the tag "MLAnalytics".
 */
package com.huawei.hms.mlkit.common.ha;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports timed API calls and named timers to the platform log.
 */
public class HianalyticsLogProvider {
    private static final String TAG = "MLAnalytics";

    private static final HianalyticsLogProvider INSTANCE = new HianalyticsLogProvider();

    /**
     * Start times of the running timers, in elapsed-realtime milliseconds, by key.
     */
    private final Map<String, Long> timers = new HashMap<>();

    private HianalyticsLogProvider() {
    }

    public static HianalyticsLogProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Per-call entries are reported only while the tag is loggable at DEBUG
     * ("adb shell setprop log.tag.MLAnalytics DEBUG"), so callers skip them otherwise.
     */
    public boolean sdkForbiddenHiLog(Context context) {
        return !Log.isLoggable(TAG, Log.DEBUG);
    }

    /**
     * Opens an entry for the application described by the bundle from MLApplication.toBundle().
     */
    public HianalyticsLog logBegin(Context context, Bundle bundle) {
        String packageName = bundle == null ? null : bundle.getString(MLApplication.KEY_PACKAGE_NAME);
        if (packageName == null && context != null) {
            packageName = context.getPackageName();
        }
        return new HianalyticsLog(packageName);
    }

    /**
     * Closes the entry and reports how long the call took.
     */
    public void logEnd(HianalyticsLog log) {
        if (log == null) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - log.getBeginTime();
        Log.d(TAG, log + ", took " + elapsed + " ms");
    }

    /**
     * Starts, or restarts, the timer of the given key.
     */
    public synchronized void initTimer(String key) {
        timers.put(key, SystemClock.elapsedRealtime());
    }

    /**
     * Reports how long the timer of the given key ran, and removes it. An unknown key does nothing.
     */
    public synchronized void reportAndCancelTimer(String key) {
        Long begin = timers.remove(key);
        if (begin != null) {
            Log.i(TAG, key + " ran for " + (SystemClock.elapsedRealtime() - begin) + " ms");
        }
    }
}
