// Stand-in for the ML SDK's internal REST client builder (obfuscated names), from its call site
package com.huawei.hms.mlsdk.internal.client.a;

// d.a().a(url).a(service): the vendor's cloud service is not reachable here, so the last step
// fails with an IOException.
import java.io.IOException;

public final class d {
    public static d a() {
        return new d();
    }

    public d a(String url) {
        return this;
    }

    public <T> T a(Class<T> service) throws IOException {
        throw new IOException("Cloud service not available");
    }
}
