// Stand-in for the OCR engine's Orientation: the rotation of text in an image.
package com.huawei.hms.mlkit.ocr.impl;

public enum Orientation {
    ROTATE_0
}
