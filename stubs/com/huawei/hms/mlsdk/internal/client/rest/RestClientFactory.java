// Stand-in for the ML SDK's RestClientFactory: the vendor's cloud service is not reachable here, so
package com.huawei.hms.mlsdk.internal.client.rest;

// creating a service fails with an IOException.
import java.io.IOException;

public final class RestClientFactory {
    private static final RestClientFactory INSTANCE = new RestClientFactory();

    public static RestClientFactory getInstance() {
        return INSTANCE;
    }

    public RestClientFactory createClient(String url) {
        return this;
    }

    public <T> T createService(Class<T> service) throws IOException {
        throw new IOException("Cloud service not available");
    }
}
