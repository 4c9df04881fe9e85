// Stand-in for the ML SDK's REST request headers: they come from the app's registration with the
package com.huawei.hms.mlsdk.internal.client.rest;

// vendor (app id, key), absent here, so the headers are empty.
import java.util.HashMap;
import java.util.Map;

public final class RequestHeaders {
    private final Map<String, String> headers = new HashMap<>();

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        public RequestHeaders build() {
            return new RequestHeaders();
        }
    }
}
