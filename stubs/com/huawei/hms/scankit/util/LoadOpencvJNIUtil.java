// Stand-in for the scan SDK's native image helper: its native library is not available here, so
package com.huawei.hms.scankit.util;

// each call throws UnsatisfiedLinkError, as the real one does without it.
public final class LoadOpencvJNIUtil {
    private LoadOpencvJNIUtil() {
    }

    public static native byte[] adaptivebinary(byte[] image, int height, int width, int size);

    public static native void setModel(byte[] model, int modelLength, float[] params, int paramSize,
            byte[] modelParam, int modelParamLength);
}
