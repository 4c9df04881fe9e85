// Stand-in for the scan SDK's internal binarizer over the inverted source (obfuscated package).
package com.huawei.hms.scankit.p;

public class InverseAdapter extends LuminanceAdapter {
    public InverseAdapter(RawSource source) {
        super(source);
    }
}
