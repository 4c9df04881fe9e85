/*
 * Converts between language identifiers. bcp47ToLanguageMode maps a language tag string to one of
 * three mode constants, and languageCodeToBcp47 maps an integer language code to a two-letter tag
 * string.
 */
package com.huawei.hms.mlkit.ocr.impl;

/**
 * Language codes
 */

public class LanguageCode {
    /**
     * Integer codes accepted by languageCodeToBcp47. The numbering is not alphabetical; for
     * example, Spanish is 2 and English is 3.
     */
    private static final int LANGUAGE_CODE_ZH = 1;
    private static final int LANGUAGE_CODE_PT = 4;
    private static final int LANGUAGE_CODE_IT = 5;
    private static final int LANGUAGE_CODE_DE = 6;
    private static final int LANGUAGE_CODE_FR = 7;
    private static final int LANGUAGE_CODE_RU = 8;
    private static final int LANGUAGE_CODE_JA = 9;
    private static final int LANGUAGE_CODE_KO = 10;
    private static final int LANGUAGE_CODE_EN = 3;
    private static final int LANGUAGE_CODE_ES = 2;


    private static final String LANGUAGE_STRING_ZH = "zh";

    /**
     * Modes returned by bcp47ToLanguageMode: CN for "zh", JK for "ja" and "ko", and RM for any
     * other tag.
     */
    public static final int LANGUAGE_MODE_CN = 1;
    public static final int LANGUAGE_MODE_JK = 9;
    public static final int LANGUAGE_MODE_RM = 4;


    private LanguageCode() {
    }

    public static int bcp47ToLanguageMode(String code) {
        // RM is the default, so every unmatched tag maps to it. Matching is exact and
        // case-sensitive, so "ZH" or "zh-CN" also give RM, and a null code throws
        // NullPointerException from the String switch.
        int languageMode = LANGUAGE_MODE_RM;
        switch (code) {
            case LANGUAGE_STRING_ZH: {
                languageMode = LANGUAGE_MODE_CN;
                break;
            }
            case "ja": {
                languageMode = LANGUAGE_MODE_JK;
                break;
            }
            case "ko": {
                languageMode = LANGUAGE_MODE_JK;
                break;
            }
        }
        return languageMode;
    }

    public static String languageCodeToBcp47(int languageCode) {
        // Any integer not listed below, including 0, falls back to "zh".
        String code = LANGUAGE_STRING_ZH;
        switch (languageCode) {
            case LANGUAGE_CODE_ZH: {
                code = LANGUAGE_STRING_ZH;
                break;
            }
            case LANGUAGE_CODE_PT: {
                code = "pt";
                break;
            }
            case LANGUAGE_CODE_IT: {
                code = "it";
                break;
            }
            case LANGUAGE_CODE_DE: {
                code = "de";
                break;
            }
            case LANGUAGE_CODE_FR: {
                code = "fr";
                break;
            }
            case LANGUAGE_CODE_RU: {
                code = "ru";
                break;
            }
            case LANGUAGE_CODE_JA: {
                code = "ja";
                break;
            }
            case LANGUAGE_CODE_KO: {
                code = "ko";
                break;
            }
            case LANGUAGE_CODE_EN: {
                code = "en";
                break;
            }
            case LANGUAGE_CODE_ES: {
                code = "es";
                break;
            }
        }
        return code;
    }

}
