// Stand-in for the scan SDK's internal detected box (obfuscated package and names), from its call
package com.huawei.hms.scankit.p;

// sites: a()-d() left, top, width, height; e(), f() centre; g() score; h() angle; i() kind.
public class DetectedBox {
    private float left;
    private float top;
    private float width;
    private float height;
    private float score;
    private float angle;
    private float kind;

    public float a() {
        return left;
    }

    public float b() {
        return top;
    }

    public float c() {
        return width;
    }

    public float d() {
        return height;
    }

    public float e() {
        return left + width / 2;
    }

    public float f() {
        return top + height / 2;
    }

    public float g() {
        return score;
    }

    public float h() {
        return angle;
    }

    public float i() {
        return kind;
    }

    /** Makes the box the whole image. */
    public void a(int imageWidth, int imageHeight) {
        left = 0;
        top = 0;
        width = imageWidth;
        height = imageHeight;
    }

    /** Moves the box from crop coordinates to image coordinates, kept inside the image. */
    public void a(int imageWidth, int imageHeight, int offsetX, int offsetY) {
        left = Math.max(0, Math.min(left + offsetX, imageWidth));
        top = Math.max(0, Math.min(top + offsetY, imageHeight));
        width = Math.min(width, imageWidth - left);
        height = Math.min(height, imageHeight - top);
    }
}
