// Stand-in for the OCR engine's TrackingUtils.
package com.huawei.hms.mlkit.ocr.impl.utils;

import com.huawei.hms.mlkit.ocr.impl.text.Text;

public final class TrackingUtils {
    private TrackingUtils() {
    }

    /** True when there is no text or it has no blocks. */
    public static boolean isTextEmpty(Text text) {
        return text == null || text.getBlocks() == null || text.getBlocks().isEmpty();
    }
}
