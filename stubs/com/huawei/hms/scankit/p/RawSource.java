// Stand-in for the scan SDK's internal luminance source (obfuscated package and names): a() the
package com.huawei.hms.scankit.p;

// bytes, b() the width, c() the height, b(w, h, x, y) a crop.
public abstract class RawSource {
    public abstract byte[] a();

    public abstract int b();

    public abstract int c();

    public abstract RawSource b(int width, int height, int left, int top);
}
