// Stand-in for the OCR engine's TrackingException.
package com.huawei.hms.mlkit.ocr.impl.exceptions;

public class TrackingException extends Exception {
    public TrackingException(String message) {
        super(message);
    }
}
