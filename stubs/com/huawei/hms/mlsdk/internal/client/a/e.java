// Stand-in for the ML SDK's internal header builder (obfuscated names), from its call site
// new e.a().a().a(): the headers come from the app's registration with the vendor, absent here.
package com.huawei.hms.mlsdk.internal.client.a;

import java.util.HashMap;
import java.util.Map;

public final class e {
    private e() {
    }

    public static class a {
        public b a() {
            return new b();
        }
    }

    public static class b {
        public Map<String, String> a() {
            return new HashMap<>();
        }
    }
}
