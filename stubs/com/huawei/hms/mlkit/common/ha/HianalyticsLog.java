/*
 * Stand-in for the ML kit's analytics log entry: one timed API call, opened by
 * HianalyticsLogProvider.logBegin and closed by logEnd.
 */
package com.huawei.hms.mlkit.common.ha;

import android.os.SystemClock;

/**
 * One analytics entry: what was called and when it began.
 */
public class HianalyticsLog {
    private final String packageName;

    private final long beginTime;

    private String moduleName;

    private String apiName;

    private String apkVersion;

    HianalyticsLog(String packageName) {
        this.packageName = packageName;
        this.beginTime = SystemClock.elapsedRealtime();
    }

    public HianalyticsLog setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }

    public HianalyticsLog setApiName(String apiName) {
        this.apiName = apiName;
        return this;
    }

    public HianalyticsLog setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
        return this;
    }

    /**
     * Returns the elapsed-realtime milliseconds at which the entry was opened.
     */
    long getBeginTime() {
        return beginTime;
    }

    @Override
    public String toString() {
        return "package=" + packageName + ", module=" + moduleName + ", api=" + apiName
                + ", version=" + apkVersion;
    }
}
