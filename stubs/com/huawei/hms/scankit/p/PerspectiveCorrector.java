// Stand-in for the scan SDK's internal perspective correction (obfuscated package); it needs the
package com.huawei.hms.scankit.p;

// vendor's decoder, so nothing is found.
import java.util.Map;

public final class PerspectiveCorrector {
    private PerspectiveCorrector() {
    }

    public static byte[] a(BinaryBitmap image, Map<DecodeHintType, Object> hints, ScanResult2 points, int[] size,
            double[] vertical) throws NotFoundException {
        throw NotFoundException.a();
    }

    public static ResultPoint[] a(ResultPoint[] points, int width, int height, double[] vertical)
            throws NotFoundException {
        throw NotFoundException.a();
    }
}
