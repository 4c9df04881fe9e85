// Stand-in for the ML SDK's NV21ToBitmapConverter: an NV21 frame to a bitmap of the document's
package com.huawei.hms.ml.common.utils;

// size, turned by the given degrees.
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public class NV21ToBitmapConverter {
    public NV21ToBitmapConverter(Context context) {
    }

    public Bitmap convert(byte[] nv21, int width, int height, int documentWidth, int documentHeight,
            int rotation) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return Bitmap.createScaledBitmap(turned, documentWidth, documentHeight, true);
    }
}
