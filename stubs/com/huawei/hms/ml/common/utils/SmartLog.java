/*
 * Stand-in for the ML kit's SmartLog: static logging helpers, written to the platform log.
 */
package com.huawei.hms.ml.common.utils;

import android.util.Log;

/**
 * Logs through {@link android.util.Log}.
 */
public class SmartLog {
    private SmartLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
