// Stand-in for the scan SDK's internal source factory (obfuscated package), from its call sites.
package com.huawei.hms.scankit.p;

public final class SourceFactory {
    private SourceFactory() {
    }

    public static RawSource a(RawSource source) {
        return source;
    }
}
