// Stand-in for the scan SDK's internal decoder type of this name (obfuscated package): nothing decoded.
package com.huawei.hms.scankit.p;

public class NotFoundException extends Exception {
    public static NotFoundException a() {
        return new NotFoundException();
    }
}
