// Stand-in for the ML SDK's cloud document language, mapped by Gson.
package com.huawei.hms.mlsdk.document.internal.client.bo;

public class Language {
    private String language;

    public String getLanguage() {
        return language;
    }
}
