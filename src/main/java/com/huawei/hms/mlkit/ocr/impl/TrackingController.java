package com.huawei.hms.mlkit.ocr.impl;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;

import com.huawei.hms.mlkit.ocr.impl.datastructure.FrameInfo;
import com.huawei.hms.mlkit.ocr.impl.datastructure.OcrImage;
import com.huawei.hms.mlkit.ocr.impl.datastructure.OcrRotatedRect;
import com.huawei.hms.mlkit.ocr.impl.datastructure.OcrSize;
import com.huawei.hms.mlkit.ocr.impl.datastructure.OcrTextLine;
import com.huawei.hms.mlkit.ocr.impl.exceptions.TrackingException;
import com.huawei.hms.mlkit.ocr.impl.tracking.TrackerState;

/**
 * tracking controller, used for calling tracking functions
 */

public class TrackingController {
    /**
     * Log tag only; every message here also carries the current result image ID, or -1 when no
     * tracked frame exists yet.
     */
    private static final String TAG = TrackingController.class.getSimpleName();

    // The trackingLoop is a workflow class for managing the tracking task.
    private TrackingLoop trackingLoop;
    // check image tracking status.
    private volatile boolean isRecordingImageStarted = false;
    private volatile boolean isOcrResultUpdated = false;

    // cache the latest tracked ocrResult;
    private FrameInfo latestTrackedFrameInfo = null;

    /**
     * The first bitmap passed to track() fixes imageWidth and imageHeight for the rest of this
     * controller's life. Later frames of another size do not update them.
     */
    private boolean isFirstImage = true;
    private int imageWidth = -1;
    private int imageHeight = -1;

    // send image to tracking
    private volatile boolean sendImage = false;

    /**
     * Recomputed on every getTrackingResult() call. It is true only when the tracked frame has at
     * least one rotated rect.
     */
    private volatile boolean isTrackingResultAvailable = false;

    public TrackingController() {
        trackingLoop = new TrackingLoop();
    }

    /**
     * Accumulation is stopped before shutdown so frames buffered while recording are released
     * first. After release, track() refuses frames, because sendImage is false.
     */
    public void release() {
        isRecordingImageStarted = false;
        sendImage = false;
        trackingLoop.stopFramesAccumulation();
        trackingLoop.shutdown();
    }

    /**
     * start recording image,trackingLoop enter start frame accumulation.
     *
     * @return true if start recording successful
     */
    public boolean startRecordingImages() {
        // Calls into the loop only to read the image ID for the log; a missing frame logs -1.
        Log.d(TAG, "start recording image " + getCurrentResultID());
        isRecordingImageStarted = true;
        // sendImage is never cleared by stopRecordingImages, so frames keep being tracked after
        // recording stops.
        sendImage = true;
        trackingLoop.startFramesAccumulation();
        return true;

    }

    /**
     * stop recording images, trackingLoop exits frame accumulation.
     */
    public void stopRecordingImages() {
        if (!isRecordingImageStarted) {
            return;
        }
        isRecordingImageStarted = false;
        trackingLoop.stopFramesAccumulation();
    }

    /**
     * call tracking start tracking, when get ocr detection result.
     *
     * @param frameInfo the detection result
     * @return If tracking starts successfully return true, otherwise return false
     */
    public boolean updateDetectResult(FrameInfo frameInfo) {
        // Clears the recording flag first, so a later stopRecordingImages() returns early. The
        // loop's own accumulation is already switched off inside startTracking.
        Log.d(TAG, "get ocr result at image " + getCurrentResultID());
        // when recording image set false, not recording.
        isRecordingImageStarted = false;
        try {
            trackingLoop.startTracking(frameInfo);
            // Set only when startTracking did not throw. Until then getTrackerState reports
            // WAITING_OCR_RESULT.
            isOcrResultUpdated = true;
        } catch (TrackingException exception) {
            Log.d(TAG, "TrackingException caught!");
            return false;
        }
        return true;
    }

    /**
     * call tracking, track image.
     *
     * @param bitmap The input image to be tracked.
     * @return If tracking is successful return true, otherwise return false
     */
    public boolean track(Bitmap bitmap) {
        if (!sendImage) {
            Log.d(TAG, "image received, but tracking is not working");
            return false;
        }
        // Width and height are captured once; checkTextLineSignificantVariation uses them as the
        // movement scale.
        if (isFirstImage) {
            isFirstImage = false;
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
        }
        OcrImage ocrImage = new OcrImage(bitmap);
        // call tracking track function.
        trackingLoop.addFrameToTrack(ocrImage);
        return true;
    }

    public FrameInfo getTrackingResult() {
        FrameInfo frameOut = trackingLoop.getFrameOut();
        // The cache is overwritten even with null, so getTrackerState then reports
        // TRACKING_NO_RESULT_YET.
        latestTrackedFrameInfo = frameOut;
        if (frameOut != null) {
            OcrRotatedRect[] rotatedRects = frameOut.getRotatedRects();
            if (rotatedRects == null) {
                Log.d(TAG, "OcrRotatedRect" + getCurrentResultID() + " is null");
                isTrackingResultAvailable = false;
            } else {
                if (rotatedRects.length > 0) {
                    isTrackingResultAvailable = true;
                } else {
                    Log.d(TAG, "OcrRotatedRect " + getCurrentResultID() + " is zero");
                    isTrackingResultAvailable = false;
                }
            }
        } else {
            Log.d(TAG, "feedback " + getCurrentResultID() + " is null");
            isTrackingResultAvailable = false;
        }
        return frameOut;
    }

    public boolean isTrackingResultAvailable() {
        return isTrackingResultAvailable;
    }

    /**
     * The checks run in order of precedence: not recording, then no detection yet, then no tracked
     * frame, then the stability checks.
     */
    public TrackerState getTrackerState() {
        if (!sendImage) {
            return TrackerState.WAITING_RECORDING_IMAGES;
        }
        if (!isOcrResultUpdated) {
            return TrackerState.WAITING_OCR_RESULT;
        }
        // Copied to a local so a concurrent getTrackingResult cannot swap it between the null
        // check and the use.
        FrameInfo latestTrackedFrameInfo = this.latestTrackedFrameInfo;
        if (latestTrackedFrameInfo == null) {
            return TrackerState.TRACKING_NO_RESULT_YET;
        }
        return checkTracking(latestTrackedFrameInfo);
    }

    /**
     * check Tracking result stability.
     *
     * @param feedback tracking result
     * @return tracking state
     */
    private TrackerState checkTracking(FrameInfo feedback) {
        // The variation check runs before the coverage check, so large box changes are reported
        // even when coverage is also low.
        if (!checkTrackingVariationRate(feedback)) {
            Log.d(TAG, "image" + getCurrentResultID() + " checkTrackingVariationRate failed");
            return TrackerState.TRACKING_RESULT_BBOX_SIGNIFICANT_VARIATION;
        }
        if (trackingLoop.hasInsufficientCoverage()) {
            Log.w(TAG, "image" + getCurrentResultID() + " hasInsufficientCoverage");
            return TrackerState.TRACKING_RESULT_BBOX_MOVE_OUT_OF_SIGHT_LOT;
        }
        return TrackerState.TRACKING_WORKING;
    }

    /**
     * check tracking result variation rate, used for judging whether tracking result is stable.
     *
     * @param lastFeedback frame info
     * @return true if at least half of the text lines did not vary significantly
     */
    private boolean checkTrackingVariationRate(FrameInfo lastFeedback) {
        OcrRotatedRect[] trackedLocation = lastFeedback.getTrackedLocations();
        if (trackedLocation == null) {
            Log.e(TAG, "image " + getCurrentResultID() + " have null trackedLocations");
            // Missing tracked locations count as stable, so the result is not marked as
            // significant variation.
            return true;
        }
        OcrTextLine[] ocrTextLines = lastFeedback.getTextBlock().getTextLines();
        int countStableTrack = 0;
        // Assumes there are at least as many text lines as tracked locations, matched by index.
        for (int i = 0; i < lastFeedback.getTrackedLocations().length; i++) {
            OcrTextLine ocrTextLine = ocrTextLines[i];
            OcrRotatedRect detectRect = ocrTextLine.getMinAreaRect();
            OcrRotatedRect trackRect = lastFeedback.getTrackedLocations()[i];
            if (!checkTextLineSignificantVariation(trackRect, detectRect)) {
                countStableTrack++;
            }
        }
        // With 5 tracked lines, 3 stable lines pass (3 >= 2.5) and 2 fail. With zero tracked
        // locations, 0 >= 0 returns true.
        Boolean isMoveALot = countStableTrack >= (lastFeedback.getTrackedLocations().length * 0.5);
        if (isMoveALot) {
            Log.d(TAG, "image " + getCurrentResultID() + " moved a lot");
        }
        return isMoveALot;
    }

    /**
     * check text line variation rate, used for judging whether text line is stable.
     *
     * @param trackRect  tracking rotated rect
     * @param detectRect detection rotated rect
     * @return true if the text line varies significantly
     */
    private boolean checkTextLineSignificantVariation(OcrRotatedRect trackRect, OcrRotatedRect detectRect) {
        PointF detectCenter = detectRect.center;
        PointF trackCenter = trackRect.center;
        // The allowed shift is a quarter of the longer image side. For a 1920x1080 image that is
        // 480 pixels on each axis. If track() was never called, the size is -1 and the shift
        // becomes 0.
        int max = imageWidth > imageHeight ? imageWidth : imageHeight;
        int moveDis = (int) (max * 0.25);
        if (Math.abs(detectCenter.x - trackCenter.x) > moveDis) {
            Log.d(TAG, "x moves more than: " + moveDis);
            return true;
        }
        if (Math.abs(detectCenter.y - trackCenter.y) > moveDis) {
            Log.d(TAG, "y moves more than: " + moveDis);
            return true;
        }
        OcrSize trackSize = trackRect.size;
        OcrSize detectSize = detectRect.size;
        // A zero tracked width or height is treated as significant variation rather than dividing
        // by zero.
        if (trackSize.width == 0) {
            return true;
        }
        double ratioRatio = detectSize.width / trackSize.width;
        // The accepted size ratio, detected over tracked, lies between 5/12 (about 0.417) and 2.4,
        // which is the reciprocal of 5/12.
        if (ratioRatio > 2.4 || ratioRatio < 5. / 12.) {
            return true;
        }
        if (trackSize.height == 0) {
            return true;
        }
        double heightRatio = detectSize.height / trackSize.height;
        if (heightRatio > 2.4 || heightRatio < 5. / 12.) {
            return true;
        }
        return false;
    }

    private long getCurrentResultID() {
        FrameInfo frameData = trackingLoop.getFrameOut();
        if (frameData == null) {
            return -1;
        }
        OcrImage ocrImage = frameData.getOcrImage();
        if (ocrImage == null) {
            return -1;
        }
        // The ID is read from the same frame and image that passed the null checks above.
        return ocrImage.getImageID();
    }
}
