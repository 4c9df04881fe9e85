/*
 * Stand-in for the platform-extension NoExtAPIException: the unchecked exception thrown when a
 * device lacks an extension API, as the fallback HwAssetManager does for every call.
 */
package com.huawei.android.util;

/**
 * Thrown when an extension API is not available on this device.
 */
public class NoExtAPIException extends RuntimeException {
    public NoExtAPIException(String message) {
        super(message);
    }
}
