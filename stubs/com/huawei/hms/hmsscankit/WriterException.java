/*
 * Stand-in for the scan kit's WriterException: the checked exception ScanUtil.buildBitmap throws
 * when content cannot be encoded as a code image.
 */
package com.huawei.hms.hmsscankit;

/**
 * Thrown when a code bitmap cannot be built from the given content and options.
 */
public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }

    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
