// Stand-in for the vendor SDK's Preconditions: state checks.
package com.huawei.hms.common;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
