/*
 * Stand-in for the ML kit's MLApplication: the process-wide holder of the application context,
 * which describes the app (package and version) as a bundle for analytics.
 */
package com.huawei.hms.mlsdk.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The application the ML services run for.
 */
public class MLApplication {
    /**
     * Bundle key of the application's package name.
     */
    public static final String KEY_PACKAGE_NAME = "packageName";

    /**
     * Bundle key of the application's version name.
     */
    public static final String KEY_APP_VERSION = "appVersion";

    private static MLApplication instance;

    private final Context appContext;

    private MLApplication(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Returns the instance, creating it from the context's application context on first call.
     */
    public static synchronized MLApplication initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new MLApplication(appContext == null ? context : appContext);
        }
        return instance;
    }

    /**
     * Returns the instance made by {@link #initialize(Context)}.
     *
     * @throws IllegalStateException if initialize has not been called
     */
    public static synchronized MLApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MLApplication is not initialized");
        }
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * Returns the key that tells apps apart: the package name.
     */
    public String getUniqueKey() {
        return appContext.getPackageName();
    }

    public MLApplicationSetting getAppSetting() {
        return new MLApplicationSetting();
    }

    /**
     * Returns the package name and, when the package manager knows it, the version name.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        String packageName = appContext.getPackageName();
        bundle.putString(KEY_PACKAGE_NAME, packageName);
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(packageName, 0);
            bundle.putString(KEY_APP_VERSION, info.versionName);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // The version is optional; the bundle then carries the package name only.
        }
        return bundle;
    }
}
