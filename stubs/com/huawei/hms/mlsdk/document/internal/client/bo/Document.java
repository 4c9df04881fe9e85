// Stand-in for the ML SDK's cloud document, mapped by Gson.
package com.huawei.hms.mlsdk.document.internal.client.bo;

import java.util.List;

public class Document {
    private String doc;

    private List<Region> regions;

    public String getDoc() {
        return doc;
    }

    public List<Region> getRegions() {
        return regions;
    }
}
