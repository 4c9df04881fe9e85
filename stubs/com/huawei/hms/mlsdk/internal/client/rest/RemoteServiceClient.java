// Stand-in for the ML SDK's REST client: the vendor's cloud service is not reachable here, so
package com.huawei.hms.mlsdk.internal.client.rest;

// creating a service fails with an IOException.
import java.io.IOException;

public final class RemoteServiceClient {
    private static final RemoteServiceClient INSTANCE = new RemoteServiceClient();

    public static RemoteServiceClient getInstance() {
        return INSTANCE;
    }

    public RemoteServiceClient baseUrl(String url) {
        return this;
    }

    public <T> T create(Class<T> service) throws IOException {
        throw new IOException("Cloud service not available");
    }
}
