// Stand-in for the scan SDK's internal skew estimate (obfuscated names): the angle in degrees of
package com.huawei.hms.scankit;

// the edge from the first to the second point; b() does the same.
import com.huawei.hms.scankit.p.ResultPoint;

final class GeometryUtil {
    private GeometryUtil() {
    }

    static float a(int width, int height, ResultPoint[] points) {
        return (float) Math.toDegrees(Math.atan2(points[1].b() - points[0].b(), points[1].a() - points[0].a()));
    }

    static float b(int width, int height, ResultPoint[] points) {
        return a(width, height, points);
    }
}
