package com.huawei.hms.mlkit.ocr;

/**
 * Default R class
 **/

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820597;
        private string() {
        }
    }
}
