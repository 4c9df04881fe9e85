// Stand-in for the scan SDK's internal decoder type of this name (obfuscated package), from its call sites.
package com.huawei.hms.scankit.p;

public enum DecodeHintType {
    POSSIBLE_FORMATS,
    PHOTO_MODE
}
