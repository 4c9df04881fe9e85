// Stand-in for the ML SDK's ObjectDetectorOptionsParcel: object detector options.
package com.huawei.hms.ml.common.object;

import android.os.Bundle;

public class ObjectDetectorOptionsParcel {
    public int detectorMode;

    public boolean multipleResultsAllowed;

    public boolean classificationAllowed;

    public Bundle bundle;

    public ObjectDetectorOptionsParcel(int detectorMode, boolean multipleResultsAllowed,
            boolean classificationAllowed, Bundle bundle) {
        this.detectorMode = detectorMode;
        this.multipleResultsAllowed = multipleResultsAllowed;
        this.classificationAllowed = classificationAllowed;
        this.bundle = bundle;
    }
}
