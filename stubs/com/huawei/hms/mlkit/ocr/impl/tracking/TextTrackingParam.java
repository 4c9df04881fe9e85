// Stand-in for the OCR engine's TextTrackingParam: the language and the tracking switches.
package com.huawei.hms.mlkit.ocr.impl.tracking;

public class TextTrackingParam {
    private int language;

    private int isForceOcr;

    private int trackingRelease;

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getIsForceOcr() {
        return isForceOcr;
    }

    public void setIsForceOcr(int isForceOcr) {
        this.isForceOcr = isForceOcr;
    }

    public int getTrackingRelease() {
        return trackingRelease;
    }

    public void setTrackingRelease(int trackingRelease) {
        this.trackingRelease = trackingRelease;
    }
}
