// Stand-in for the vendor SDK's HMSLog: logs to the platform log.
package com.huawei.hms.support.log;

import android.util.Log;

public final class HMSLog {
    private HMSLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, long code, String message) {
        Log.e(tag, "[" + code + "] " + message);
    }
}
