/*
 * Decides for each camera frame whether to feed it to the text tracker or start an asynchronous
 * OCR run, using the tracker's latest feedback and a minimum gap between runs. trackText is the
 * entry point and handles three cases in order: a release request, a forced OCR, and the normal
 * decision in setFrame. An OCR run records its frame in lastBitmap and runs on a single-thread
 * executor. Its callback then hands the recognised text back to the tracker together with that
 * same frame. Frame calls and callbacks share isOCRWorking, nextOCRTimeStamp,
 * latestTrackerFeedback and lastBitmap under this object's monitor, and after release shuts the
 * executor down, late OCR results are dropped.
 */
package com.huawei.hms.mlkit.ocr.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.huawei.hms.mlkit.ocr.impl.text.Text;
import com.huawei.hms.mlkit.ocr.impl.tracking.TextTrackingParam;
import com.huawei.hms.mlkit.ocr.impl.tracking.TrackerState;
import com.huawei.hms.mlkit.ocr.impl.tracking.TrackingResult;
import com.huawei.hms.mlkit.ocr.impl.utils.VisionCallback;
import com.huawei.hms.mlkit.ocr.impl.utils.VisionImage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public class OcrAndTracker {
    /**
     * Milliseconds added to the clock after each OCR result or error: a result at t=1000 allows
     * the next automatic OCR only once the clock passes 1300.
     */
    private static final long OCR_MIN_TIME_GAP = 300;

    private static final String TAG = OcrAndTracker.class.getSimpleName();

    /**
     * When false, setFrame always tracks and OCR only happens through forceOcr.
     */
    private boolean autoRestartOCR = true;

    private FocusShootOCREngine ocrEngine;

    private TrackingEngine trackingEngine;

    /**
     * Holds the parameters of the most recent callOcr call.
     */
    private AtomicReference<TextTrackingParam> config = new AtomicReference<>();

    /**
     * decideMovement only ever returns TRACK or OCR; IDEL makes setFrame return 0 without touching
     * the tracker.
     */
    public enum MovementDecision {
        IDEL,
        TRACK,
        OCR
    }

    ;

    private TrackerState trackerState = null;

    /**
     * True from callOcr until onResult or onError; while set, forceOcr returns 2002 and
     * needToOCRByTrackingState returns false.
     */
    private boolean isOCRWorking = false;

    private boolean needToOCR = false;

    /**
     * Starts at 0, so the first automatic decision is never blocked by time.
     */
    private long nextOCRTimeStamp = 0;

    /**
     * Overwritten by every runTracking call, including those from the OCR callbacks; while null,
     * setFrame tracks without deciding.
     */
    private TrackingResult latestTrackerFeedback = null;

    /**
     * Mutable copy of the frame sent to OCR, reused as the image when the result is fed back to
     * the tracker; recycled by the next callOcr or by release.
     */
    private Bitmap lastBitmap = null;

    // callback to use after OCR
    private VisionCallback<Text> mTextVisionCallback = null;

    /**
     * A single thread, so OCR jobs and the recycle task from release run in the order they were
     * submitted.
     */
    private ExecutorService ocrExecutor = Executors.newSingleThreadExecutor();

    /**
     * The tracking engine is initialised here, but prepare must still be called before frames are
     * passed in.
     */
    OcrAndTracker(Context context, FocusShootOCREngine engine, boolean isAutoRestartOCR) {
        ocrEngine = engine;
        trackingEngine = new TrackingEngine();
        trackingEngine.init();
        autoRestartOCR = isAutoRestartOCR;
    }

    public int prepare() {
        return trackingEngine.prepare();
    }

    /**
     * Example: the last feedback reports UNKNOW, no OCR is running and the clock is past
     * nextOCRTimeStamp, so decideMovement returns OCR and this frame starts recognition instead of
     * being tracked.
     */
    private int setFrame(VisionImage image, TextTrackingParam config, TrackingResult trackingResult) {
        if (!autoRestartOCR) {
            return runTracking(image, trackingResult, "tracker_track");
        } else {
            MovementDecision movementDecision = MovementDecision.TRACK;
            if (latestTrackerFeedback != null) {
                movementDecision = decideMovement(latestTrackerFeedback);
            }
            switch (movementDecision) {
                case TRACK:
                    Log.d(TAG, "tracking movement track");
                    return runTracking(image, trackingResult, "tracker_track");
                case OCR:
                    Log.d(TAG, "tracking movement ocr");
                    return callOcr(image, config, trackingResult);
                case IDEL:
                    Log.d(TAG, "tracking movement idle");
                    return 0;
            }
            return 200;
        }
    }

    /**
     * Returns 201 when the engine or the parameters are missing; otherwise a release flag wins
     * over a force flag, which wins over the normal decision.
     */
    synchronized int trackText(VisionImage image, TrackingResult result, TextTrackingParam config) {
        if (ocrEngine == null || config == null) {
            Log.e(TAG, " TextDetector or tracking parameter is null");
            return 201;
        }
        if (config.getTrackingRelease() != 0) {
            Log.d(TAG, "release tracking cached images");
            return release(image, result);
        }
        if (config.getIsForceOcr() != 0) {
            Log.d(TAG, "force detect text in image");
            int ret = forceOcr(image, result, config);
            // Both branches return the code unchanged; 2002 means an OCR run is still in flight.
            if (ret == 2002) {
                Log.e(TAG, "ocr is working, cannot process now");
                return ret;
            } else {
                return ret;
            }
        }
        return setFrame(image, config, result);
    }

    /**
     * Sends tracker_release with no image, queues recycling of lastBitmap, then shuts the executor
     * down, after which onResult ignores late results.
     */
    public synchronized int release(VisionImage image, TrackingResult result) {
        int ret = runTracking(image, result, "tracker_release");
        // Recycling runs on ocrExecutor after any pending OCR job, so that job still sees its bitmap.
        final Runnable recycleTask = new Runnable() {
            @Override
            public void run() {
                synchronized (OcrAndTracker.this) {
                    if (lastBitmap != null && !lastBitmap.isRecycled()) {
                        lastBitmap.recycle();
                    }
                }
            }
        };
        // On a second release the executor is already shut down, so the recycle runs inline on
        // this thread, which already holds the monitor.
        if (ocrExecutor.isShutdown()) {
            recycleTask.run();
        } else {
            ocrExecutor.execute(recycleTask);
        }
        ocrExecutor.shutdown();
        return ret;
    }

    /**
     * Returns 0 once OCR has been started, whatever code callOcr reports, or 2002 without doing
     * anything when a run is already in flight.
     */
    public synchronized int forceOcr(VisionImage image, TrackingResult trackingResult, TextTrackingParam config) {
        if (isOCRWorking) {
            Log.d(TAG, "forceRestartOCR called while ocr is running!");
            return 2002;
        }
        callOcr(image, config, trackingResult);
        return 0;
    }

    /**
     * Tells the tracker to start recording images before OCR begins, so frames arriving during
     * recognition are kept for it; returns the code from that tracking call.
     */
    private int callOcr(VisionImage visionImage, TextTrackingParam tp,
        TrackingResult incomingTrackingResult) {
        // reset the image recording and tracking image
        int code = runTracking(visionImage, incomingTrackingResult, "tracker_start_recording_images");
        isOCRWorking = true;
        // Long.MAX_VALUE keeps isTimeThresholdAllowToOCR false until onResult or onError sets the
        // real next time.
        nextOCRTimeStamp = Long.MAX_VALUE;
        final Bitmap traceImage = visionImage.getBitmap();
        // Only one OCR copy is kept: the previous one is recycled before a new copy is taken.
        if (lastBitmap != null) {
            lastBitmap.recycle();
            lastBitmap = null;
        }
        Log.d(TAG, "callOcr ");
        // A private mutable copy, so the OCR job and the later tracker update both see this exact
        // frame even after the caller's bitmap changes.
        lastBitmap = traceImage.copy(traceImage.getConfig(), true);
        config.set(tp);
        initTextVisionCallback();
        // The same lastBitmap object is wrapped again in onResult when the result is handed to the
        // tracker.
        final VisionImage bitmap = VisionImage.fromBitmap(lastBitmap);
        final int language = tp.getLanguage();
        // The Thread is only used as a Runnable: submit runs it on the executor's worker thread
        // rather than starting it.
        Thread ocrThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ocrEngine.run(bitmap, language, mTextVisionCallback);
            }
        });
        ocrExecutor.submit(ocrThread);
        return code;
    }

    /**
     * Created once and reused by every later OCR run.
     */
    private void initTextVisionCallback() {
        if (mTextVisionCallback == null) {
            mTextVisionCallback = new VisionCallback<Text>() {
                @Override
                public void onProcessing(float progress) {
                }

                @Override
                public void onResult(Text result) {
                    // This runs on the OCR worker thread, so it locks the same monitor as the
                    // frame thread.
                    synchronized (OcrAndTracker.this) {
                        // Cleared before the shutdown check, so even a dropped result ends the
                        // working state.
                        isOCRWorking = false;
                        // A result arriving after release is dropped, so tracking does not
                        // start again.
                        if (ocrExecutor.isShutdown()) {
                            return;
                        }
                        nextOCRTimeStamp = System.currentTimeMillis() + OCR_MIN_TIME_GAP;
                        Log.d(TAG, "focus ocr result callback");
                        TrackingResult trackingFrameResult = new TrackingResult();
                        trackingFrameResult.setTrackingObject(result);
                        // The OCR text becomes the tracker's bounding box, paired with the frame
                        // that was recognised.
                        runTracking(VisionImage.fromBitmap(lastBitmap), trackingFrameResult, "tracker_update_detect_result");
                    }
                }

                @Override
                public void onError(int err) {
                    synchronized (OcrAndTracker.this) {
                        isOCRWorking = false;
                        nextOCRTimeStamp = System.currentTimeMillis() + OCR_MIN_TIME_GAP;
                        Log.d(TAG, "focus ocr error callback " + err);
                        TrackingResult trackingFrameResult = new TrackingResult();
                        // runTracking does not read the image for tracker_stop_recording, so null
                        // is passed.
                        runTracking(null, trackingFrameResult, "tracker_stop_recording");
                    }
                }
            };
        }
    }

    /**
     * updateState runs first, so needToOCR reflects the feedback passed in before the time check
     * is made.
     */
    private MovementDecision decideMovement(TrackingResult trackingResult) {
        updateState(trackingResult);
        if (!needToOCR) {
            Log.d(TAG, "decideMovement decide track don't need to ocr");
            return MovementDecision.TRACK;
        }

        if (!isTimeThresholdAllowToOCR()) {
            Log.d(TAG, "decideMovement decide track need to ocr but time blocked");
            return MovementDecision.TRACK;
        }

        Log.d(TAG, "decideMovement decide ocr");
        return MovementDecision.OCR;
    }

    private void updateState(TrackingResult trackingResult) {
        if (trackingResult == null) {
            Log.d(TAG, "tracker_state is null");
            // UNKNOW falls into the default branch of needToOCRByTrackingState and so asks for
            // OCR.
            trackerState = TrackerState.UNKNOW;
        } else {
            trackerState = trackingResult.getTrackerState();
            Log.d(TAG, "Tracking State " + TrackerState.trackerStateToString(trackerState));
        }
        needToOCR = needToOCRByTrackingState();
        Log.d(TAG, "needToOCR: " + needToOCR);
    }

    /**
     * An unknown control message returns 200 before the engine runs or latestTrackerFeedback
     * changes; otherwise the engine's code is returned and its output is stored both as the latest
     * feedback and in result when one is given.
     */
    private int runTracking(final VisionImage image, final TrackingResult result, final String controlMessage) {
        Log.d(TAG, "start control tracking process " + controlMessage);
        final TrackingResult frameResult = new TrackingResult();

        VisionImage visionImage = null;

        Text boundingBox = null;
        switch (controlMessage) {
            case "tracker_track":
            case "tracker_start_recording_images":
                // These messages need a non-null image; the tracker receives an immutable copy,
                // not the caller's bitmap.
                final Bitmap bitmap = image.getBitmap();
                final Bitmap copy = bitmap.copy(bitmap.getConfig(), false);
                visionImage = VisionImage.fromBitmap(copy);
                break;
            case "tracker_update_detect_result":
                // When result is null the bounding box stays null, but the image is still
                // required.
                if (result != null) {
                    boundingBox = (Text) result.getTrackingObject();
                }
                final Bitmap bitmap1 = image.getBitmap();
                final Bitmap copy1 = bitmap1.copy(bitmap1.getConfig(), false);
                visionImage = VisionImage.fromBitmap(copy1);
                break;
            // Neither message passes an image or a bounding box to the engine.
            case "tracker_stop_recording":
            case "tracker_release":
                break;
            default:
                return 200;
        }
        int ret = trackingEngine.run(visionImage, boundingBox, controlMessage, frameResult);

        latestTrackerFeedback = frameResult;
        if (result != null) {
            result.setTrackingResult(frameResult);
        }
        return ret;
    }

    private boolean needToOCRByTrackingState() {
        if (isOCRWorking) {
            return false;
        }
        // Any state other than the three listed, for example UNKNOW, asks for OCR.
        switch (trackerState) {
            case TRACKING_NO_RESULT_YET:
            case TRACKING_WORKING:
            case WAITING_OCR_RESULT:
                return false;
            default:
                return true;
        }
    }

    private boolean isTimeThresholdAllowToOCR() {
        // The comparison is strict, so a timestamp equal to the current time still blocks, and
        // Long.MAX_VALUE blocks until a callback replaces it.
        if (nextOCRTimeStamp < System.currentTimeMillis()) {
            return true;
        }
        Log.d(TAG, "ocr calling too frequent");
        return false;
    }
}
