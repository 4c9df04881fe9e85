// Stand-in for the ML SDK's on-device text engine, which lives in the vendor's ML module: the module
package com.huawei.hms.mlsdk.text.internal.client;

// is not available here, so the engine is never available and recognition fails.
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.ml.common.ocr.TextDetectorFrameParcel;
import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.ml.common.ocr.TextParcel;

final class TextAnalyzer {
    private static final TextAnalyzer INSTANCE = new TextAnalyzer();

    static TextAnalyzer getInstance() {
        return INSTANCE;
    }

    void prepare(Context context) {
    }

    void initial(Context context, TextDetectorOptionsParcel options) throws RemoteException {
        throw new RemoteException("Text engine not available");
    }

    boolean isAvailable(Context context) {
        return false;
    }

    TextParcel recognizeWithBitmap(Context context, Bundle bundle, TextDetectorFrameParcel frame,
            TextDetectorOptionsParcel options) throws RemoteException {
        throw new RemoteException("Text engine not available");
    }

    void release(Context context) {
    }
}
