// Stand-in for the scan SDK's internal bit matrix (obfuscated package and names): b(x, y) sets a bit.
package com.huawei.hms.scankit.p;

import java.util.BitSet;

public class BitMatrix {
    private final int width;
    private final BitSet bits;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.bits = new BitSet(width * height);
    }

    public void b(int x, int y) {
        bits.set(y * width + x);
    }
}
