// Stand-in for the ML SDK's cloud text response, mapped by Gson.
package com.huawei.hms.mlsdk.text.internal.client.bo;

import java.util.List;

public class RemoteOcrTextResponse {
    private String retCode;

    private List<RemoteText> responses;

    public String getRetCode() {
        return retCode;
    }

    public List<RemoteText> getResponses() {
        return responses;
    }
}
