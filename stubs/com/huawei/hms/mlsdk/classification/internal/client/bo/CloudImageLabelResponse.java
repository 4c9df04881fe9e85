// Stand-in for the ML SDK's cloud image label response body, mapped by Gson.
package com.huawei.hms.mlsdk.classification.internal.client.bo;

import java.util.List;

public class CloudImageLabelResponse {
    private List<LabelResult> responses;

    public List<LabelResult> getResponses() {
        return responses;
    }
}
