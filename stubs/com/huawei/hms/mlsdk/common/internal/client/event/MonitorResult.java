// Stand-in for the ML SDK's MonitorResult: success, or failure with a reason.
package com.huawei.hms.mlsdk.common.internal.client.event;

public final class MonitorResult {
    private final String failureReason;

    private MonitorResult(String failureReason) {
        this.failureReason = failureReason;
    }

    public static MonitorResult ofSuccessResult() {
        return new MonitorResult(null);
    }

    public static MonitorResult ofFailureResult(String reason) {
        return new MonitorResult(reason);
    }

    public boolean isSuccess() {
        return failureReason == null;
    }
}
