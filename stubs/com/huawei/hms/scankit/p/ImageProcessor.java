// Stand-in for the scan SDK's internal image scaler (obfuscated package and names), from its call
// sites: each method shrinks the bitmap's luminance by the given factor (nearest pixel).
package com.huawei.hms.scankit.p;

public class ImageProcessor {
    private static BinaryBitmap shrink(BinaryBitmap bitmap, float scale) {
        int width = Math.max(1, (int) (bitmap.a() / scale));
        int height = Math.max(1, (int) (bitmap.b() / scale));
        byte[] source = bitmap.e();
        byte[] out = new byte[width * height];
        for (int y = 0; y < height; y++) {
            int sourceY = Math.min(bitmap.b() - 1, (int) (y * scale));
            for (int x = 0; x < width; x++) {
                out[y * width + x] = source[sourceY * bitmap.a() + Math.min(bitmap.a() - 1, (int) (x * scale))];
            }
        }
        return new BinaryBitmap(new LuminanceAdapter(new ByteSource(out, width, height, 0, 0, width, height, false)));
    }

    public BinaryBitmap b(BinaryBitmap bitmap, float scale) {
        return shrink(bitmap, scale);
    }

    public BinaryBitmap c(BinaryBitmap bitmap, float scale) {
        return shrink(bitmap, scale);
    }

    public BinaryBitmap d(BinaryBitmap bitmap, float scale) {
        return shrink(bitmap, scale);
    }

    public BinaryBitmap e(BinaryBitmap bitmap, float scale) {
        return shrink(bitmap, scale);
    }

    public BinaryBitmap f(BinaryBitmap bitmap, float scale) {
        return shrink(bitmap, scale);
    }

    public BinaryBitmap g(BinaryBitmap bitmap, float scale) {
        return shrink(bitmap, scale);
    }
}
