// Stand-in for the ML SDK's cloud document line, mapped by Gson.
package com.huawei.hms.mlsdk.document.internal.client.bo;

import com.huawei.hms.mlsdk.cloud.Coord;

import java.util.List;

public class Line {
    private List<Term> terms;

    private double confidence;

    private List<Coord> coords;

    public List<Term> getTerms() {
        return terms;
    }

    public double getConfidence() {
        return confidence;
    }

    public List<Coord> getCoords() {
        return coords;
    }
}
