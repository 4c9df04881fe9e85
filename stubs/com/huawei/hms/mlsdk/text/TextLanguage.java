// Stand-in for the ML SDK's TextLanguage: a language code, equal by code.
package com.huawei.hms.mlsdk.text;

import java.util.Objects;

public class TextLanguage {
    private final String language;

    public TextLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextLanguage && Objects.equals(language, ((TextLanguage) o).language);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(language);
    }
}
