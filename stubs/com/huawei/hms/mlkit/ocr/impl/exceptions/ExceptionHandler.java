// Stand-in for the OCR engine's ExceptionHandler: logs an exception.
package com.huawei.hms.mlkit.ocr.impl.exceptions;

import android.util.Log;

public final class ExceptionHandler {
    private ExceptionHandler() {
    }

    public static void handle(Exception e) {
        Log.e("ExceptionHandler", "OCR engine error", e);
    }
}
