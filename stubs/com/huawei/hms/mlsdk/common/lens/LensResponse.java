/*
 * Stand-in for the ML kit's LensResponse: the camera a LensSelector opened, its id, and the
 * frame rotation in quarter turns.
 */
package com.huawei.hms.mlsdk.common.lens;

import android.hardware.Camera;

/**
 * An opened camera and how its frames are rotated.
 */
public class LensResponse {
    private Camera lens;

    private int lensId = -1;

    private int quadrant;

    public Camera getLens() {
        return lens;
    }

    public void setLens(Camera lens) {
        this.lens = lens;
    }

    public int getLensId() {
        return lensId;
    }

    public void setLensId(int lensId) {
        this.lensId = lensId;
    }

    /**
     * Returns the frame rotation in quarter turns, 0 to 3.
     */
    public int getQuadrant() {
        return quadrant;
    }

    public void setQuadrant(int quadrant) {
        this.quadrant = quadrant;
    }
}
