// Stand-in for the ML SDK's REST header parameters: they come from the app's registration with the
package com.huawei.hms.mlsdk.internal.client.rest;

// vendor (app id, key), absent here, so the headers are empty.
import java.util.HashMap;
import java.util.Map;

public final class HeaderParams {
    private HeaderParams() {
    }

    public static class Builder {
        public Builder buildBase() {
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>();
        }
    }
}
