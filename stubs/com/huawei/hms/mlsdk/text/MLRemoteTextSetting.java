// Stand-in for the ML SDK's cloud text settings.
package com.huawei.hms.mlsdk.text;

import java.util.List;

/**
 * Unlike ML Kit, this class has no Factory, so its fields keep their defaults.
 */
public class MLRemoteTextSetting {
    private int textDensityScene;

    private List<String> languageList;

    private String borderType;

    private boolean enableFingerprintVerification;

    public int getTextDensityScene() {
        return textDensityScene;
    }

    public List<String> getLanguageList() {
        return languageList;
    }

    public String getBorderType() {
        return borderType;
    }

    public boolean isEnableFingerprintVerification() {
        return enableFingerprintVerification;
    }
}
