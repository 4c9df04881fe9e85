// Stand-in for the ML SDK's document analyzer settings.
package com.huawei.hms.mlsdk.document;

import java.util.List;

public class MLDocumentSetting {
    private List<String> languageList;

    private String borderType;

    private boolean enableFingerprintVerification;

    public List<String> getLanguageList() {
        return languageList;
    }

    public String getBorderType() {
        return borderType;
    }

    public boolean isEnableFingerprintVerification() {
        return enableFingerprintVerification;
    }

    /**
     * Unlike the ML Kit Factory, this one has no setters, so create() keeps every default.
     */
    public static class Factory {
        public MLDocumentSetting create() {
            return new MLDocumentSetting();
        }
    }
}
