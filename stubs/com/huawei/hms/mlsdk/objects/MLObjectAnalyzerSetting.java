// Stand-in for the ML SDK's object analyzer settings.
package com.huawei.hms.mlsdk.objects;

/**
 * Unlike ML Kit, this class has no Factory, so its fields keep their defaults.
 */
public class MLObjectAnalyzerSetting {
    private int analyzerType;

    private boolean multipleResultsAllowed;

    private boolean classificationAllowed;

    public int getAnalyzerType() {
        return analyzerType;
    }

    public boolean isMultipleResultsAllowed() {
        return multipleResultsAllowed;
    }

    public boolean isClassificationAllowed() {
        return classificationAllowed;
    }
}
