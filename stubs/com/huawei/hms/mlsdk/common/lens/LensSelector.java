/*
 * Stand-in for the ML kit's LensSelector: the interface MLLensSelector implements to open and
 * configure a camera for a LensRequest.
 */
package com.huawei.hms.mlsdk.common.lens;

import android.content.Context;

/**
 * Chooses and opens a camera for a request.
 */
public interface LensSelector {
    /**
     * Returns the opened camera and its set-up, or null when no camera fits the request.
     */
    LensResponse selectLens(Context context, LensRequest request);
}
