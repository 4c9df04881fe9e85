// Stand-in for the scan SDK's internal debug dump (obfuscated package); it records nothing here.
package com.huawei.hms.scankit.p;

public final class DebugLogger {
    private DebugLogger() {
    }

    public static void a(RawSource source) {
    }

    public static void a(RawSource source, ScanResult2 result) {
    }
}
