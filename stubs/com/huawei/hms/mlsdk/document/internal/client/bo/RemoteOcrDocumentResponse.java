// Stand-in for the ML SDK's cloud document response, mapped by Gson.
package com.huawei.hms.mlsdk.document.internal.client.bo;

import java.util.List;

public class RemoteOcrDocumentResponse {
    private String retCode;

    private List<Document> docs;

    public String getRetCode() {
        return retCode;
    }

    public List<Document> getDocs() {
        return docs;
    }
}
