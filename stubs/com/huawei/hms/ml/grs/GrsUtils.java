// Stand-in for the ML SDK's GrsUtils: the cloud service URLs come from the vendor's route service,
package com.huawei.hms.ml.grs;

// which is not reachable here, so there are none.
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GrsUtils {
    private GrsUtils() {
    }

    public static List<String> getUrls(Context context, boolean flag) {
        return Collections.emptyList();
    }

    public static List<String> addHttpsHeaders(List<String> urls) {
        List<String> out = new ArrayList<>();
        for (String url : urls) {
            out.add(url.startsWith("https://") ? url : "https://" + url);
        }
        return out;
    }
}
