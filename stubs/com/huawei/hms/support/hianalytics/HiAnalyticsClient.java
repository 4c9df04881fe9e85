// Stand-in for the vendor SDK's HiAnalyticsClient: usage reports are dropped; each entry gets a new
package com.huawei.hms.support.hianalytics;

// transaction id.
import android.content.Context;

import java.util.UUID;

public final class HiAnalyticsClient {
    private HiAnalyticsClient() {
    }

    public static String reportEntry(Context context, String apiName, int version) {
        return UUID.randomUUID().toString();
    }
}
