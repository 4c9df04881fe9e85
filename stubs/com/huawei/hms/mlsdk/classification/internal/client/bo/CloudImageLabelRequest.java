// Stand-in for the ML SDK's cloud image label request body, mapped by Gson.
package com.huawei.hms.mlsdk.classification.internal.client.bo;

public class CloudImageLabelRequest {
    private final String imgBase64;

    private final int maxResult;

    public CloudImageLabelRequest(String imgBase64, int maxResult) {
        this.imgBase64 = imgBase64;
        this.maxResult = maxResult;
    }
}
