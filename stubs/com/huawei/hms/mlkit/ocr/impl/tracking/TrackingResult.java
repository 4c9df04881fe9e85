// Stand-in for the OCR engine's TrackingResult: the tracked object of a frame and the tracker's state.
package com.huawei.hms.mlkit.ocr.impl.tracking;

public class TrackingResult {
    private Object trackingObject;

    private TrackerState trackerState;

    private boolean resultAvailable;

    public Object getTrackingObject() {
        return trackingObject;
    }

    public void setTrackingObject(Object trackingObject) {
        this.trackingObject = trackingObject;
    }

    public TrackerState getTrackerState() {
        return trackerState;
    }

    public void setTrackerState(TrackerState trackerState) {
        this.trackerState = trackerState;
    }

    public void setResultAvailable(boolean resultAvailable) {
        this.resultAvailable = resultAvailable;
    }

    /** Copies the other result into this one. */
    public void setTrackingResult(TrackingResult other) {
        trackingObject = other.trackingObject;
        trackerState = other.trackerState;
        resultAvailable = other.resultAvailable;
    }
}
