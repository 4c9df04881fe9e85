// Stand-in for the scan SDK's internal byte luminance source (obfuscated package), from its call sites:
package com.huawei.hms.scankit.p;

// a width x height window at (left, top) of a dataWidth x dataHeight grey image.
public class ByteSource extends RawSource {
    private final byte[] data;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;
    private final int width;
    private final int height;

    public ByteSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height,
            boolean reverse) {
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public byte[] a() {
        byte[] out = new byte[width * height];
        for (int y = 0; y < height; y++) {
            System.arraycopy(data, (top + y) * dataWidth + left, out, y * width, width);
        }
        return out;
    }

    @Override
    public int b() {
        return width;
    }

    @Override
    public int c() {
        return height;
    }

    @Override
    public RawSource b(int width, int height, int left, int top) {
        return new ByteSource(data, dataWidth, dataHeight, this.left + left, this.top + top, width, height, false);
    }
}
