// Stand-in for the ML SDK's Coord: a point in a cloud response, mapped by Gson.
package com.huawei.hms.mlsdk.cloud;

public class Coord {
    private int x;

    private int y;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
