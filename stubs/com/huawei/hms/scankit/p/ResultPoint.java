// Stand-in for the scan SDK's internal result point (obfuscated package and names): a() x, b() y.
package com.huawei.hms.scankit.p;

public class ResultPoint {
    private final float x;
    private final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float a() {
        return x;
    }

    public float b() {
        return y;
    }
}
