// Stand-in for the OCR engine's OcrException.
package com.huawei.hms.mlkit.ocr.impl.exceptions;

public class OcrException extends Exception {
    public OcrException(String message) {
        super(message);
    }
}
