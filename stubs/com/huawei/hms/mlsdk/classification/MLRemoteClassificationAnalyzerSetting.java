// Stand-in for the ML SDK's cloud classification settings.
package com.huawei.hms.mlsdk.classification;

/**
 * Nothing here sets these fields, so every getter gives 0 or false, unlike the SDK, whose setting
 * takes them from its Factory.
 */
public class MLRemoteClassificationAnalyzerSetting {
    private int largestNumOfReturns;

    private float minAcceptablePossibility;

    private boolean enableFingerprintVerification;

    public int getLargestNumOfReturns() {
        return largestNumOfReturns;
    }

    public float getMinAcceptablePossibility() {
        return minAcceptablePossibility;
    }

    public boolean isEnableFingerprintVerification() {
        return enableFingerprintVerification;
    }
}
