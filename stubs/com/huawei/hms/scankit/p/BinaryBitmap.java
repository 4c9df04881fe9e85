// Stand-in for the scan SDK's internal binary bitmap (obfuscated package and names), from its call
package com.huawei.hms.scankit.p;

// sites: a() width, b() height, c()/d() its binarizer, e() the luminance bytes, a(BitMatrix) sets
// the binarized matrix, a(x, y, w, h) a crop.
public class BinaryBitmap {
    private final LuminanceAdapter adapter;
    private BitMatrix matrix;

    public BinaryBitmap(LuminanceAdapter adapter) {
        this.adapter = adapter;
    }

    public int a() {
        return adapter.a().b();
    }

    public int b() {
        return adapter.a().c();
    }

    public LuminanceAdapter c() {
        return adapter;
    }

    public LuminanceAdapter d() {
        return adapter;
    }

    public byte[] e() {
        return adapter.a().a();
    }

    public void a(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public BinaryBitmap a(int left, int top, int width, int height) {
        return new BinaryBitmap(new LuminanceAdapter(adapter.a().b(width, height, left, top)));
    }
}
