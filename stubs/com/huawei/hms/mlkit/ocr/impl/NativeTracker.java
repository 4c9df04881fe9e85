// Stand-in for the OCR engine's native text tracker: its native library is not available here, so
package com.huawei.hms.mlkit.ocr.impl;

// each call throws UnsatisfiedLinkError, as the real one does without it.
import android.graphics.Bitmap;

public class NativeTracker {
    public native long initializeTracker(Bitmap bitmap, float[] wordRects, float[] wordCorners);

    public native float[] updateTracker(long address, Bitmap bitmap);

    public native void releaseTracker(long address);
}
