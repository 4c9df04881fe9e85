// Stand-in for the ML SDK's cloud document term (word), mapped by Gson.
package com.huawei.hms.mlsdk.document.internal.client.bo;

import com.huawei.hms.mlsdk.cloud.Coord;

import java.util.List;

public class Term {
    private List<Char> chars;

    private double confidence;

    private List<Coord> coords;

    private List<Language> languages;

    public List<Char> getChars() {
        return chars;
    }

    public double getConfidence() {
        return confidence;
    }

    public List<Coord> getCoords() {
        return coords;
    }

    public List<Language> getLanguages() {
        return languages;
    }
}
