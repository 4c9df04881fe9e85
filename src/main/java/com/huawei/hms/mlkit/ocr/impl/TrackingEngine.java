package com.huawei.hms.mlkit.ocr.impl;

import android.graphics.Bitmap;
import android.util.Log;

import com.huawei.hms.mlkit.ocr.impl.datastructure.FrameInfo;
import com.huawei.hms.mlkit.ocr.impl.text.Text;
import com.huawei.hms.mlkit.ocr.impl.tracking.TrackerState;
import com.huawei.hms.mlkit.ocr.impl.tracking.TrackingResult;
import com.huawei.hms.mlkit.ocr.impl.utils.TrackingUtils;
import com.huawei.hms.mlkit.ocr.impl.utils.VisionImage;

/**
 * provide tracking engine, providing receiving image to tracking.
 */

public class TrackingEngine {

    private static final String TAG = TrackingEngine.class.getSimpleName();
    /**
     * Neither constant is referenced in this class.
     */
    private static final String SO_PATH = "cv_lib_tracking.so";
    private static final String JNI_SO_NAME = "jni_tracking";
    private static final int ENGINE_VERSION = 1;

    // TrackingController used for calling tracking functions
    private TrackingController trackingController = null;

    // used for checking jni lib is loaded
    private static boolean isLoadJniLib = true;

    /**
     * init lib
     *
     * @return 0 means success
     */
    public int init() {
        Log.i(TAG, "init is called");
        trackingController = new TrackingController();

        // A new controller is created even when -4 is returned.
        if (isLoadJniLib) {
            // load jni so successful
            return 0;
        } else {
            // failed
            return -4;
        }

    }

    /**
     * @return 0 means success
     */
    public int prepare() {
        Log.i(TAG, "prepare is called!");
        return 0;
    }

    /**
     * call tracking,run tracking engine.
     *
     * @param frame                input image.
     * @param detectText           detected text.
     * @param trackingControlInfo  trackingControlInfo
     * @param trackingResultOutput tracking result output
     * @return If it is started successfully return 0, otherwise return error code
     */
    public int run(VisionImage frame, Text detectText, String trackingControlInfo, TrackingResult trackingResultOutput) {
        // Return codes: -4 means the native library is unavailable, 201 means a null control
        // string or image, and 0 covers every other case.
        if (!isLoadJniLib) {
            Log.e(TAG, "jni lib is not correctly loaded!");
            return -4;
        }

        if (trackingControlInfo == null) {
            Log.e(TAG, "tracking control info is null");
            return 201;
        }

        Bitmap inputImage;
        // Recreated lazily because tracker_release sets the controller to null.
        if (trackingController == null) {
            trackingController = new TrackingController();
        }

        // Strings are compared case-sensitively. An unknown command only logs, and the current
        // feedback is still returned.
        if (trackingControlInfo.equals("tracker_track")) {
            Log.d(TAG, "received image");
            if (frame == null || frame.getBitmap() == null) {
                Log.e(TAG, "input is null");
                return 201;
            }
            inputImage = frame.getBitmap();
            callTracking(inputImage);
        } else if (trackingControlInfo.equals("tracker_update_detect_result")) {
            Log.i(TAG, "tracker state: " + "ocr tracking update detect result");
            if (frame == null || frame.getBitmap() == null) {
                Log.e(TAG, "input is null");
                return 201;
            }
            // Enter TrackingController set frame info,set the latest detection result into TrackingController.
            if (!updateDetectResultSuccess(frame.getBitmap(), detectText, trackingResultOutput)) {
                Log.d(TAG, "update detect result fail");
                // A failed update still returns 0, and it skips building feedback into
                // trackingResultOutput.
                return 0;
            }
        } else if (trackingControlInfo.equals("tracker_start_recording_images")) {
            Log.i(TAG, "tracker state: " + "ocr tracking start recording images");
            if (frame == null || frame.getBitmap() == null) {
                Log.e(TAG, "input is null");
                return 201;
            }
            inputImage = frame.getBitmap();
            // Recording starts before the first frame is tracked, so this frame is added to the
            // backlog.
            trackingController.startRecordingImages();
            callTracking(inputImage);
        } else if (trackingControlInfo.equals("tracker_stop_recording")) {
            Log.i(TAG, "ocr tracking stop recording");
            // stop recording images, from now on frames are only tracked.
            trackingController.stopRecordingImages();
        } else if (trackingControlInfo.equals("tracker_release")) {
            Log.i(TAG, "ocr tracking release");
            // Returns before feedback is built, because the controller is null afterwards.
            return releaseTrackingResources(trackingResultOutput);
        } else {
            Log.e(TAG, "ocr tracking received an unknown commend");
        }
        // Dereferences trackingResultOutput; callers must pass a non-null object on every command
        // except an invalid input.
        trackingResultOutput.setTrackingResult(buildFeedbackTrackingResult());
        return 0;
    }

    /**
     * @param trackingResultOutput tracking result
     * @return 0 means success
     */
    private int releaseTrackingResources(TrackingResult trackingResultOutput) {
        Log.d(TAG, "release tracking resources");
        trackingController.release();
        trackingController = null;
        trackingResultOutput.setResultAvailable(false);
        trackingResultOutput.setTrackerState(TrackerState.WAITING_RECORDING_IMAGES);
        return 0;
    }

    /**
     * @param inputImage           image the detection was run on
     * @param detectText           detected text
     * @param trackingResultOutput tracking result output
     * @return true if the detection result was passed to tracking
     */
    private boolean updateDetectResultSuccess(Bitmap inputImage, Text detectText, TrackingResult trackingResultOutput) {
        if (inputImage == null) {
            Log.d(TAG, "received image null!");
            trackingController.stopRecordingImages();
            return false;
        }

        // An empty detection stops recording and also releases the controller, so the next command
        // builds a fresh one.
        if (TrackingUtils.isTextEmpty(detectText)) {
            Log.e(TAG, "tracking get empty result");
            trackingController.stopRecordingImages();
            // release tracking resource
            releaseTrackingResources(trackingResultOutput);
            return false;
        }
        FrameInfo frameData = new FrameInfo(detectText, inputImage);
        // do updateDetectionResult, save detect result in TrackingController.
        trackingController.updateDetectResult(frameData);
        return true;
    }

    /**
     * call tracking tracking function.
     *
     * @param inputImage The input image to be tracked.
     * @return true
     */
    private boolean callTracking(Bitmap inputImage) {
        if (inputImage == null) {
            Log.e(TAG, "received image null!");
            return false;
        }
        // call tracking, TrackingController call trackingLoop track function.
        trackingController.track(inputImage); // get image, do trackingLoop.addFrameToTrack(image).
        return true;
    }

    /**
     * @return TrackingResult
     */
    private TrackingResult buildFeedbackTrackingResult() {
        TrackingResult trackingResult = new TrackingResult();
        FrameInfo trackFrameInfo = trackingController.getTrackingResult();
        boolean trackingState = trackingController.isTrackingResultAvailable();
        trackingResult.setResultAvailable(trackingState);
        // trackFrameInfo is non-null whenever trackingState is true, because availability requires
        // a frame with rects.
        if (trackingState) {
            // when tracking successful, sets result text.
            Text result = trackFrameInfo.toText();
            trackingResult.setTrackingObject(result);
        }
        // The state is read after getTrackingResult, so it reflects the frame fetched just above.
        TrackerState trackerState = trackingController.getTrackerState();
        Log.d(TAG, "tracker state: " + TrackerState.trackerStateToString(trackerState));
        trackingResult.setTrackerState(trackerState);
        return trackingResult;
    }

    public int getVersion() {
        return ENGINE_VERSION;
    }

    protected int unLoadModel() {
        return 0;
    }

}
