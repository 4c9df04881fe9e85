// Stand-in for the scan SDK's internal result helpers (obfuscated package and names), from their call sites.
package com.huawei.hms.scankit.p;

import java.util.ArrayList;
import java.util.List;

public final class ResultProcessor {
    private static BinaryBitmap frame;

    private ResultProcessor() {
    }

    /** Scales the points by the given factor. */
    public static void a(ResultPoint[] points, float scale) {
        if (points == null) {
            return;
        }
        for (int i = 0; i < points.length; i++) {
            if (points[i] != null) {
                points[i] = new ResultPoint(points[i].a() * scale, points[i].b() * scale);
            }
        }
    }

    /** Detects candidate boxes; the detector model is the vendor's, absent here, so there are none. */
    public static List<DetectedBox> a(boolean flag, BinaryBitmap bitmap, int size, boolean reverse) {
        return new ArrayList<>();
    }

    /** Crops the frame to the box, for a(). */
    public static void a(boolean flag, BinaryBitmap bitmap, DetectedBox box) throws NotFoundException {
        frame = bitmap.a((int) box.a(), (int) box.b(), (int) box.c(), (int) box.d());
    }

    public static BinaryBitmap a() {
        return frame;
    }
}
