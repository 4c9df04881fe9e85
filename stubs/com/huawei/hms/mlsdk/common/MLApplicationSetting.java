// Stand-in for the ML SDK's application setting: the app's signing fingerprint, which is registered
package com.huawei.hms.mlsdk.common;

// with the vendor's console and so is not known here.
public class MLApplicationSetting {
    public String getCertFingerprint() {
        return null;
    }
}
