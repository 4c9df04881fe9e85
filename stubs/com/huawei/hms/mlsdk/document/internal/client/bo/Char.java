// Stand-in for the ML SDK's cloud document character, mapped by Gson.
package com.huawei.hms.mlsdk.document.internal.client.bo;

import com.huawei.hms.mlsdk.cloud.Coord;

import java.util.List;

public class Char {
    private String value;

    private String breakType;

    private double confidence;

    private List<Coord> coords;

    private List<Language> languages;

    public String getValue() {
        return value;
    }

    public String getBreakType() {
        return breakType;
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
