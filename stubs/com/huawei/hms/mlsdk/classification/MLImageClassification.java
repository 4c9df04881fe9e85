// Stand-in for the ML SDK's MLImageClassification: one image label and its possibility.
package com.huawei.hms.mlsdk.classification;

public class MLImageClassification {
    private final String name;

    private final float possibility;

    private final String identity;

    public MLImageClassification(String name, float possibility, String identity) {
        this.name = name;
        this.possibility = possibility;
        this.identity = identity;
    }

    public String getName() {
        return name;
    }

    public float getPossibility() {
        return possibility;
    }
}
