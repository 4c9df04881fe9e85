// Stand-in for the ML SDK's MonitorEvent: a camera event.
package com.huawei.hms.mlsdk.common.internal.client.event;

public interface MonitorEvent {
}
