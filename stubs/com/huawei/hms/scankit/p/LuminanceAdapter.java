// Stand-in for the scan SDK's internal binarizer over a luminance source (obfuscated package and
package com.huawei.hms.scankit.p;

// names): a() the source; f() the binarized matrix, which needs the vendor's decoder.
public class LuminanceAdapter {
    private final RawSource source;

    public LuminanceAdapter(RawSource source) {
        this.source = source;
    }

    public RawSource a() {
        return source;
    }

    public BitMatrix f() throws NotFoundException {
        throw NotFoundException.a();
    }
}
