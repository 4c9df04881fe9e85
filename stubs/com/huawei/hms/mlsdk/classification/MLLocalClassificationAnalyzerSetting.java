// Stand-in for the ML SDK's on-device classification settings.
package com.huawei.hms.mlsdk.classification;

public class MLLocalClassificationAnalyzerSetting {
    private float minAcceptablePossibility;

    public float getMinAcceptablePossibility() {
        return minAcceptablePossibility;
    }
}
