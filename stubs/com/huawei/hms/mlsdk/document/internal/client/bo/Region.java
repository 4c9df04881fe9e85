// Stand-in for the ML SDK's cloud document region, mapped by Gson.
package com.huawei.hms.mlsdk.document.internal.client.bo;

import com.huawei.hms.mlsdk.cloud.Coord;

import java.util.List;

public class Region {
    private List<Section> sections;

    private double confidence;

    private List<Coord> coords;

    public List<Section> getSections() {
        return sections;
    }

    public double getConfidence() {
        return confidence;
    }

    public List<Coord> getCoords() {
        return coords;
    }
}
