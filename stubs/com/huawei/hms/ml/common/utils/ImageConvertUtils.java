// Stand-in for the ML SDK's ImageConvertUtils: bitmap to JPEG bytes.
package com.huawei.hms.ml.common.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class ImageConvertUtils {
    private ImageConvertUtils() {
    }

    public static byte[] bitmap2Jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
