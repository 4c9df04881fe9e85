/*
 * Carries a requested camera zoom level to an analyzer monitor's receive method.
 */
package com.huawei.hms.mlsdk.common.internal.client.event;

public final class ZoomEvent implements MonitorEvent {
    public int zoomLevel;

    public ZoomEvent(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
