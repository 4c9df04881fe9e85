// Stand-in for the scan SDK's internal multi-format reader (obfuscated package); its decoder is not
package com.huawei.hms.scankit.p;

// available here, so nothing decodes.
import java.util.Map;

public class MultiReader {
    public ScanResult2 a(BinaryBitmap bitmap, Map<DecodeHintType, Object> hints) throws NotFoundException {
        throw NotFoundException.a();
    }

    public ScanResult2 a(BinaryBitmap bitmap, BinaryBitmap frame, Map<DecodeHintType, Object> hints,
            ImageProcessor processor) throws NotFoundException {
        throw NotFoundException.a();
    }

    public ScanResult2 a(BinaryBitmap bitmap, BinaryBitmap inverted, BinaryBitmap frame,
            Map<DecodeHintType, Object> hints, ImageProcessor processor) throws NotFoundException {
        throw NotFoundException.a();
    }
}
