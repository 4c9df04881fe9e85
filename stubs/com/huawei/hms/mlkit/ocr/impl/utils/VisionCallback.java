// Stand-in for the OCR engine's VisionCallback: receives a result or an error code.
package com.huawei.hms.mlkit.ocr.impl.utils;

public interface VisionCallback<T> {
    void onResult(T result);

    void onError(int code);

    void onProcessing(float progress);
}
