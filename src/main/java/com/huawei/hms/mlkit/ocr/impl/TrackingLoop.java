/*
 * Runs the inherited track() over and over on a dedicated thread, so tracking proceeds while other
 * threads add frames and detection results. The thread is created in onTrackingStart, which the
 * workflow calls when a detection result moves it from IDLE to TRACKING. The loop ends on
 * interrupt, on the stop flag, or on a TrackingException. It then calls innerShutdown, dropping
 * the tracker and returning to IDLE. shutdown stops the workflow first, then sets the stop flag
 * and interrupts and joins the thread.
 */
package com.huawei.hms.mlkit.ocr.impl;

import android.util.Log;

import com.huawei.hms.mlkit.ocr.impl.exceptions.ExceptionHandler;
import com.huawei.hms.mlkit.ocr.impl.exceptions.TrackingException;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * tracking workflow that runs tracking in its own thread.
 */

public class TrackingLoop extends TrackingWorkflow {
    private static final String TAG = TrackingLoop.class.getSimpleName();

    // flag for controlling thread,determine to stop thread
    private AtomicBoolean shouldStopTrackThreadAtomic = new AtomicBoolean(false);

    // stores tracking thread
    private Thread trackingThread;


    TrackingLoop() {
        super();
    }

    @Override
    protected void onTrackingStart() throws IllegalStateException {
        // create tracking thread and start tracking loop.
        shouldStopTrackThreadAtomic.set(false);
        // Each pass calls track() right away with no wait between passes; a TrackingException ends
        // the loop instead of retrying.
        trackingThread = new Thread(new Runnable() {
            public void run() {
                try {
                    Log.d(TAG, "tracking thread started!");
                    int trackCalling = 0;
                    while (!Thread.interrupted() && !shouldStopTrackThreadAtomic.get()) {
                        try {
                            Log.d(TAG, "Track calling: " + trackCalling++);
                            track();
                        } catch (TrackingException exception) {
                            Log.e(TAG, "Tracking exception raised:" + exception);
                            break;
                        }
                    }
                    Log.d(TAG, "Tracking loop: finished");

                    // Clearing the tracker and resetting to IDLE lets the next detection result
                    // start a fresh tracker and thread through idleToTracking.
                    innerShutdown();
                } catch (Exception e) {
                    ExceptionHandler.handle(e);
                }

            }
        });

        trackingThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e(TAG, "track failed : " + throwable);
            }
        });

        trackingThread.start();
    }

    @Override
    public void shutdown() {
        state = State.IDLE;
        stopFramesAccumulation();
        Tracker currentTracker = tracker;
        if (currentTracker != null) {
            currentTracker.shutdown(); // shut down tracker.
        }
        if (trackingThread != null) {
            // stop tracking thread.
            Log.d(TAG, "try to stop tracking thread");
            // The flag stops the loop even if the interrupt status is consumed inside track()
            // before the loop condition reads it.
            shouldStopTrackThreadAtomic.set(true);
            try {
                // stop tracking thread.
                trackingThread.interrupt();
                trackingThread.join();
            } catch (InterruptedException e) {
                Log.d(TAG, "The thread was interrupted");
            }
            trackingThread = null;
        }

        tracker = null;
    }

    public boolean isStopped() {
        return shouldStopTrackThreadAtomic.get();
    }

    public boolean isRunning() {
        // Stays true after the loop exits on its own, because only shutdown clears the thread
        // reference.
        return trackingThread != null;
    }


}
