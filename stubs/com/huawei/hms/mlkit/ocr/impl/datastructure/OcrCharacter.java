// Stand-in for the OCR engine's OcrCharacter: one character and its box.
package com.huawei.hms.mlkit.ocr.impl.datastructure;

import android.graphics.Rect;

public class OcrCharacter {
    private final char unicode;

    private final Rect rect;

    public OcrCharacter(char unicode, Rect rect) {
        this.unicode = unicode;
        this.rect = new Rect(rect);
    }

    public char getUnicode() {
        return unicode;
    }

    public Rect getRect() {
        return rect;
    }

    /** Moves the box from region-of-interest coordinates to image coordinates. */
    public void adjustCharactersToRoi(Rect roi) {
        rect.offset(roi.left, roi.top);
    }
}
