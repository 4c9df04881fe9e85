/*
 * Reacts to monitor events for a lens engine by applying a zoom event's level to the engine's
 * camera, capped at the camera's maximum zoom. Any other event type is reported as success without
 * doing anything.
 */
package com.huawei.hms.mlsdk.common.lens;

import android.hardware.Camera;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.AnalyzerMonitor;
import com.huawei.hms.mlsdk.common.LensEngine;
import com.huawei.hms.mlsdk.common.internal.client.event.MonitorEvent;
import com.huawei.hms.mlsdk.common.internal.client.event.MonitorResult;
import com.huawei.hms.mlsdk.common.internal.client.event.ZoomEvent;

public class MLAnalyzerMonitor implements AnalyzerMonitor {

    private static final String TAG = "LensAnalyzerMonitor";

    private LensEngine engine;

    public MLAnalyzerMonitor(LensEngine engine) {
        this.engine = engine;
    }

    @Override
    public MonitorResult receive(MonitorEvent monitorEvent) {
        if (monitorEvent instanceof ZoomEvent) {
            Camera.Parameters params = engine.getLens().getParameters();
            // Unsupported zoom is the only failure result, and the zoom level is left untouched.
            if (!params.isZoomSupported()) {
                SmartLog.w(TAG, "Zoom is not supported on this device");
                return MonitorResult.ofFailureResult("ZOOM_NOT_SUPPORT");
            }
            int target = ((ZoomEvent) monitorEvent).zoomLevel;
            int max = params.getMaxZoom();
            // Values above the maximum are capped, so a request of 50 on a camera whose maximum is
            // 30 sets 30.
            target = target > max ? max : target;
            // The level is set on the parameters object and then pushed to the camera.
            params.setZoom(target);
            engine.getLens().setParameters(params);
        }
        return MonitorResult.ofSuccessResult();
    }
}
