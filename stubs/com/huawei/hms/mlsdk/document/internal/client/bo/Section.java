// Stand-in for the ML SDK's cloud document section, mapped by Gson.
package com.huawei.hms.mlsdk.document.internal.client.bo;

import com.huawei.hms.mlsdk.cloud.Coord;

import java.util.List;

public class Section {
    private List<Line> lines;

    private double confidence;

    private List<Coord> coords;

    public List<Line> getLines() {
        return lines;
    }

    public double getConfidence() {
        return confidence;
    }

    public List<Coord> getCoords() {
        return coords;
    }
}
