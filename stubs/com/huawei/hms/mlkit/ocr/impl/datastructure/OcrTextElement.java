// Stand-in for the OCR engine's OcrTextElement: one word, its box and corner points.
package com.huawei.hms.mlkit.ocr.impl.datastructure;

import android.graphics.PointF;
import android.graphics.Rect;

public class OcrTextElement {
    private String value;

    private Rect rect;

    private PointF[] cornerPoints;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public PointF[] getCornerPoints() {
        return cornerPoints;
    }

    public void setCornerPoints(PointF[] cornerPoints) {
        this.cornerPoints = cornerPoints;
    }
}
