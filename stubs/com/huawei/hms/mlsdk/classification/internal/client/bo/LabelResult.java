// Stand-in for the ML SDK's cloud label result, mapped by Gson.
package com.huawei.hms.mlsdk.classification.internal.client.bo;

public class LabelResult {
    private String description;

    private float score;

    public String getDescription() {
        return description;
    }

    public float getScore() {
        return score;
    }
}
