// Stand-in for the scan SDK's internal decode result (obfuscated package and names), from its call
package com.huawei.hms.scankit.p;

// sites: d() the text (null when not decoded), f() the points.
public class ScanResult2 {
    private String text;
    private ResultPoint[] points;
    private float brightness;
    private DetectedBox box;

    public ScanResult2(float brightness) {
        this.brightness = brightness;
    }

    public ScanResult2(String text, byte[] raw, ResultPoint[] points, BarcodeFormat format) {
        this.text = text;
        this.points = points;
    }

    public String d() {
        return text;
    }

    public ResultPoint[] f() {
        return points;
    }

    public void a(float brightness) {
        this.brightness = brightness;
    }

    public void a(DetectedBox box) {
        this.box = box;
    }

    public void a(ResultPoint[] points) {
        this.points = points;
    }

    public void b(ResultPoint[] points) {
        this.points = points;
    }

    /** Drops the points. */
    public void h() {
        points = null;
    }
}
