package com.huawei.hms.mlkit.ocr.impl;

import android.util.Log;

import com.huawei.hms.mlkit.ocr.impl.datastructure.FrameInfo;
import com.huawei.hms.mlkit.ocr.impl.datastructure.OcrImage;
import com.huawei.hms.mlkit.ocr.impl.datastructure.TrackingFrameBuffer;
import com.huawei.hms.mlkit.ocr.impl.exceptions.TrackingException;

import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * tracking workflow
 */

public class TrackingWorkflow {
    private static final String TAG = TrackingWorkflow.class.getSimpleName();

    // current tracking state.
    protected volatile State state = State.IDLE;

    // frames accumulated while recording, handed over to the next tracker.
    private TrackingFrameBuffer backlogState = new TrackingFrameBuffer();

    // control switch for backlog accumulation
    private volatile boolean accumulateFrames = false;

    // lock object.
    private final Lock lock = new ReentrantLock();

    // current tracker
    protected Tracker tracker;

    // tracking failure flag
    private boolean trackingFailure = false;

    /**
     * tracking state
     */
    public enum State {
        /**
         * IDLE: no tracker running; TRACKING: a tracker is running.
         */
        IDLE, TRACKING
    }

    public boolean getTrackingFailure() {
        return trackingFailure;
    }

    public void setTrackingFailure(boolean boole) {
        trackingFailure = boole;
    }

    public void startFramesAccumulation() {
        lock.lock();
        // Frames are only collected from the next addFrameToTrack onward; nothing earlier is kept.
        accumulateFrames = true;
        lock.unlock();
    }

    public void stopFramesAccumulation() {
        lock.lock();
        // The buffer's frames are released and replaced only if accumulation was on. A repeated
        // call only logs.
        if (accumulateFrames) {
            Log.d(TAG, "stop accumulation!");
            accumulateFrames = false;
            // delete accumulated frames.
            backlogState.releaseAll();
            backlogState = new TrackingFrameBuffer();
        } else {
            Log.e(TAG, "stop accumulation is called while not accumulation!");
        }
        lock.unlock();
    }

    public void startTracking(FrameInfo frame) throws TrackingException {

        Log.d(TAG, String.format(Locale.ROOT, "TrackingWorkflow: Set initial frame in %s state", state));

        // Acquire the lock.
        lock.lock();
        // A detection result ends recording. The backlog collected so far is passed to the new
        // tracker, not released.
        accumulateFrames = false;

        try {
            switch (state) {
                // after releasing tracking resources, state is IDLE.
                case IDLE:
                    idleToTracking(frame);
                    break;
                case TRACKING:
                    trackingToTracking(frame);
                    break;
                default:
                    break;
            }
        } finally {
            lock.unlock();
        }
    }

    public void addFrameToTrack(OcrImage frame) {
        Log.d(TAG, String.format(Locale.ROOT, "Added frame to track in %s state", state));

        // Acquire the lock.
        lock.lock();

        try {
            // accumulate frames into the backlog while recording.
            if (accumulateFrames) {
                Log.d(TAG, "adding image " + frame.getImageID() + " to blocked buffer");
                backlogState.addFrame(frame);
            }


            // In IDLE the frame only goes to the backlog, or nowhere.
            switch (state) {
                case TRACKING:
                    Log.d(TAG, "image " + frame.getImageID() + " is adding to " + tracker.getTrackerID() + " buffer!");
                    // pass the frame to the running tracker.
                    tracker.addFrame(frame);
                    break;
            }

            // release the image if it is no longer needed.
            frame.checkCanRelease();
        } finally {
            // Release the lock
            lock.unlock();
        }
    }

    protected boolean track() throws TrackingException {
        // Acquire the lock
        lock.lock();
        boolean trackRes = false;

        Log.d(TAG, String.format(Locale.ROOT, "TrackingWorkflow: Tracking called in %s state", state));
        boolean trackingMoreImage = true;
        try {
            switch (state) {
                // nothing to track in idle state.
                case IDLE:
                    break;
                case TRACKING:
                    // get track result from tracker.
                    Tracker currentTracker = tracker;
                    lock.unlock();
                    trackingMoreImage = false; // lock already released above
                    boolean newResult = currentTracker.track();
                    trackRes = newResult;
                    Log.d(TAG, "Tracking state returned");

                    // check newest frame
                    checkTrackingFailure(currentTracker);
                    break;
                default:
                    trackRes = true;
                    break;
            }
        } finally {
            if (trackingMoreImage) {
                lock.unlock();
            }
        }
        return trackRes;
    }


    private void checkTrackingFailure(Tracker currentTracker) {
        boolean isReFailure = currentTracker.getTrackingFailure();
        if (currentTracker.getFrameOut() == null) {
            return;
        }
        // A failure is flagged only once per tracker, the first time the output rects fail
        // validation.
        if (!isReFailure && !GeometryUtils.checkValidTracking(currentTracker.getFrameOut().getRotatedRects())) {
            Log.d(TAG, "tracking failed!!!");
            currentTracker.setTrackingFailure(true);
            trackingFailure = true;
        }
    }

    public void shutdown() {
        innerShutdown();
    }


    protected void innerShutdown() {
        // Acquire the lock
        lock.lock();
        try {
            if (tracker != null) {
                tracker.shutdown(); // shut down tracker.
                tracker = null;
            }

            state = State.IDLE; // set state, end tracking state.
        } finally {
            // Release the lock
            lock.unlock();
        }


        Log.d(TAG, "TrackingWorkflow:Inner shutDown");
    }

    protected void onTrackingStart() throws TrackingException {
    }

    public FrameInfo getFrameOut() {
        // Read into a local so a concurrent shutdown cannot null the field between the check and
        // the call.
        Tracker currentTracker = tracker;
        return currentTracker != null ? currentTracker.getFrameOut() : null;
    }

    // called when a detection result arrives while no tracker is running.
    private void idleToTracking(FrameInfo frame) throws TrackingException {
        if (tracker != null) {
            throw new java.lang.IllegalStateException("idleToReTracking: tracker != null");
        }

        // The new tracker takes ownership of the current backlog, and the field then gets a fresh
        // empty buffer.
        tracker = new Tracker(frame, backlogState);

        backlogState = new TrackingFrameBuffer(); // create new backlog state

        state = State.TRACKING; // switch into tracking state

        Log.d(TAG, "TrackingWorkflow: Transition from IDLE to TRACKING");

        // The thread is started only on the IDLE to TRACKING transition. A tracker swap reuses the
        // running thread.
        onTrackingStart();
    }

    // replace the running tracker with a new one for the new detection result
    private void trackingToTracking(FrameInfo frame) throws TrackingException {
        if (tracker == null) {
            throw new java.lang.IllegalStateException("trackingToTracking: tracker == null, while in TRACKING state");
        }

        Log.d(TAG, "swaping tracker, old tracker " + tracker.getTrackerID());

        Tracker oldTracker = tracker;
        // The new tracker is installed before the old one is shut down, so the tracking thread
        // never sees a null tracker while TRACKING.
        tracker = new Tracker(frame, backlogState);

        // The old tracker's shutdown receives the new detection frame.
        oldTracker.shutdown(frame); // stop old tracker.
        Log.d(TAG, "tracker shutdown returned");

        // backlogState was handed over to the new tracker, so create a new one.
        backlogState = new TrackingFrameBuffer();
    }


    // whether tracking coverage is insufficient
    public boolean hasInsufficientCoverage() {
        Tracker currentTracker = tracker;
        if (currentTracker == null) {
            return false;
        }

        if (state == TrackingWorkflow.State.TRACKING) {
            return currentTracker.hasInsufficientCoverage();
        }

        return false;
    }


}
