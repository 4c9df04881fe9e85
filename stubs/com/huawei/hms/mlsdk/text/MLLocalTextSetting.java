// Stand-in for the ML SDK's on-device text settings: language and OCR mode.
package com.huawei.hms.mlsdk.text;

public class MLLocalTextSetting {
    private final String language;

    private final int ocrMode;

    private MLLocalTextSetting(String language, int ocrMode) {
        this.language = language;
        this.ocrMode = ocrMode;
    }

    public String getLanguage() {
        return language;
    }

    public int getOCRMode() {
        return ocrMode;
    }

    public static class Factory {
        public MLLocalTextSetting create() {
            return new MLLocalTextSetting(null, 0);
        }
    }
}
