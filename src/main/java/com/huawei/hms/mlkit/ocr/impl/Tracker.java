/*
 * Follows a block of text across frames with a native tracker that is started from an initial
 * frame and its OCR text block. track takes the next frame from the shared TrackingFrameBuffer and
 * updates the native tracker on a half-size bitmap. It then scales the returned rectangles back by
 * two and posts them with the frame as a FrameInfo result. shutdown sets a block flag and may push
 * the initial image into the buffer so that a waiting track call can return, then stops the
 * tracker under the same monitor. The initial image's use counter goes up in the constructor and
 * down in stop.
 */
package com.huawei.hms.mlkit.ocr.impl;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;

import com.huawei.hms.mlkit.ocr.impl.datastructure.FrameInfo;
import com.huawei.hms.mlkit.ocr.impl.datastructure.OcrImage;
import com.huawei.hms.mlkit.ocr.impl.datastructure.OcrRotatedRect;
import com.huawei.hms.mlkit.ocr.impl.datastructure.OcrTextBlock;
import com.huawei.hms.mlkit.ocr.impl.datastructure.OcrTextElement;
import com.huawei.hms.mlkit.ocr.impl.datastructure.OcrTextLine;
import com.huawei.hms.mlkit.ocr.impl.datastructure.TrackingFrameBuffer;
import com.huawei.hms.mlkit.ocr.impl.exceptions.TrackingException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

class Tracker {

    private static final String TAG = Tracker.class.getSimpleName();

    /**
     * -1 before start, -2 after stop, and nonnegative while a native tracker exists; any negative
     * value makes the next track call start one.
     */
    private long nativeTrackerAddress = -1;

    private final TrackingFrameBuffer trackingFrameBuffer;

    private final NativeTracker nativeTracker;

    /**
     * Holds the frame being processed, cleared before and after each pass.
     */
    private AtomicReference<OcrImage> ocrImageAtomic = new AtomicReference<>();

    private boolean isTrackingFailure = false;

    private final FrameInfo initialFrameInfo;

    private final Object monitor = new Object();

    /**
     * Set while track is taking a frame from the buffer; shutdown reads it to decide whether a
     * frame must be pushed to let that call finish.
     */
    private volatile boolean isBlockedByTakingImage = false;

    /**
     * Once true, track returns true at once; nothing in this class clears it.
     */
    private volatile boolean setBlock = false;


    Tracker(FrameInfo initialFrame, TrackingFrameBuffer trackingFrameBuffer) {
        Log.d(TAG, "image " + initialFrame.getOcrImage().getImageID() + " is used as initial Frame");
        initialFrame.getOcrImage().addUsedCounter();
        this.initialFrameInfo = initialFrame;
        this.trackingFrameBuffer = trackingFrameBuffer;
        nativeTracker = new NativeTracker();
    }

    public long getTrackerID() {
        return nativeTrackerAddress;
    }

    /**
     * Returns false only when no frame could be obtained, after stopping the tracker; frames of a
     * different size are skipped and still return true.
     */
    public boolean track() throws TrackingException {
        if (setBlock) {
            Log.d(TAG, "track is blocked by swap");
            return true;
        }
        // Set before taking the monitor, so shutdown can see it even while track holds the
        // monitor.
        isBlockedByTakingImage = true;

        synchronized (monitor) {
            if (nativeTrackerAddress < 0) {
                Log.d(TAG, "Tracker: start()");
                start();
            }
            boolean isRecyclable = true;
            ocrImageAtomic.set(null);
            try {
                // getImage is declared to throw InterruptedException, so it can wait here until a
                // frame arrives or shutdown pushes one.
                OcrImage ocrImage = trackingFrameBuffer.getImage();
                isBlockedByTakingImage = false;
                ocrImageAtomic.set(ocrImage);
            } catch (InterruptedException e) {
                Log.e(TAG, "Tracker was interrupted");
            }
            // Null here means the wait was interrupted or the buffer returned no image.
            if (ocrImageAtomic.get() == null) {
                Log.e(TAG, "ocrImageAtomic.get() is null");
                stop();
                return false;
            }
            final long startTimeTime = System.currentTimeMillis();

            // Only frames with the same size as the initial frame are tracked
            if (ocrImageAtomic.get().getHeight() == initialFrameInfo.getOcrImage().getHeight()
                && ocrImageAtomic.get().getWidth() == initialFrameInfo.getOcrImage().getWidth()) {
                final Bitmap scaledFrame = ocrImageAtomic.get().getHalfSizeBitmap();
                // The native result holds the rectangle floats first and the corner-point floats
                // after them.
                final float[] rectArray = nativeTracker.updateTracker(nativeTrackerAddress, scaledFrame);
                OcrTextBlock initTextBlock = initialFrameInfo.getTextBlock();
                // Five floats per text line of the initial block: with 3 lines the first 15 floats
                // become 3 rectangles.
                final float[] rectArrayFinal = Arrays.copyOfRange(rectArray, 0, initTextBlock.getTextLines().length * 5);
                OcrRotatedRect[] TrackedRects = new OcrRotatedRect[rectArrayFinal.length / 5];
                for (int i = 0; i < TrackedRects.length; i++) {
                    TrackedRects[i] = new OcrRotatedRect(Arrays.copyOfRange(rectArrayFinal, i * 5, i * 5 + 5));
                }
                // Factor 2.0 maps results from the half-size bitmap back to full resolution,
                // undoing the 0.5 used in start.
                final OcrRotatedRect[] scaledRotatedRects = GeometryUtils.scaleFlattenedRects(rectArrayFinal, 2.0f);
                // The corner slice starts right after the rect floats.
                float[] cornerPts = Arrays.copyOfRange(rectArray, rectArrayFinal.length, rectArray.length);
                FrameInfo frameInfo = new FrameInfo(ocrImageAtomic.get(), initTextBlock, scaledRotatedRects, cornerPts);
                trackingFrameBuffer.setResult(frameInfo);
            }
            ocrImageAtomic.set(null);
            long endTime = System.currentTimeMillis();
            Log.d(TAG, String.format(Locale.ENGLISH, "PerfMarker_Tracking_End, %d, ms", endTime - startTimeTime));
            return isRecyclable;
        }
    }

    /**
     * shutdown.
     */
    public void shutdown() {
        Log.d(TAG, "Tracker ID :" + nativeTrackerAddress + " shutdown is called");
        shutdown(initialFrameInfo);
    }

    /**
     * shutdown tracking.
     *
     * @param frameInfoFromInitTracking frameInfoFromInitTracking
     */
    public void shutdown(FrameInfo frameInfoFromInitTracking) {
        setBlock = true;

        if (isBlockedByTakingImage) {
            if (trackingFrameBuffer.getQueueSize() == 0) {
                Log.d(TAG, "HwHiAIEngine_OcrImage: image " + frameInfoFromInitTracking.getOcrImage().getImageID() +
                    " is used to break lock " + nativeTrackerAddress);
                addFrame(frameInfoFromInitTracking.getOcrImage());
            }
        }

        synchronized (monitor) {
            // Already stopped, or never started.
            if (nativeTrackerAddress < 0) {
                return;
            }
            Log.d(TAG, "Tracker ID :" + nativeTrackerAddress + " calling shutdown!");
            stop();
        }
    }

    public boolean isBlockedByTakingImage() {
        return isBlockedByTakingImage;
    }

    public void setBlockTakeImage() {
        setBlock = true;
    }

    public int getQueueSize() {
        return trackingFrameBuffer.getQueueSize();
    }

    public void addFrame(OcrImage frame) {
        trackingFrameBuffer.addFrame(frame);
    }

    /**
     * get frame from queue.
     *
     * @return FrameInfo
     */
    public FrameInfo getFrameOut() {
        return trackingFrameBuffer.getResult();
    }

    /**
     * True when the native coverage value is below 0.35, for example 0.3.
     */
    public boolean hasInsufficientCoverage() {
        final float coverageLeft = (float) FocusShootOCREngine.getCoverageLeft(nativeTrackerAddress);
        return coverageLeft < 0.35;
    }

    /**
     * Rectangles are scaled by 0.5 to match the half-size bitmap, while word corners are collected
     * as x, y pairs from every element, so four corner points give eight floats; throws
     * TrackingException when the native call returns a negative address.
     */
    private void start() throws TrackingException {
        final Bitmap initialBitmap = initialFrameInfo.getOcrImage().getHalfSizeBitmap();

        OcrTextBlock initTextBlock = initialFrameInfo.getTextBlock();

        // requireNonNull throws if the initial frame has no text block.
        final OcrRotatedRect[] scaledWordRects =
            GeometryUtils.scaleAllRects(Objects.requireNonNull(initTextBlock).getMinAreaRects(), 0.5f);

        List<Float> wordCorners = new ArrayList<>();

        final float[] flattenedWordRects = GeometryUtils.rotatedRectsToFlat(scaledWordRects);
        final OcrTextLine[] textLines = initTextBlock.getTextLines();
        for (OcrTextLine ocrTextLine : textLines) {
            for (OcrTextElement ocrTextElement : ocrTextLine.getElements()) {
                for (PointF point : ocrTextElement.getCornerPoints()) {
                    wordCorners.add(point.x);
                    wordCorners.add(point.y);
                }
            }
        }
        final float[] flattenedWordCorners = new float[wordCorners.size()];
        for (int i = 0; i < wordCorners.size(); i++) {
            flattenedWordCorners[i] = wordCorners.get(i);
        }

        Log.e(TAG, "track word locations is " + flattenedWordCorners.length);

        Log.d(TAG, "Tracking calling native function!");

        // This is where we actually initialize the native tracker
        nativeTrackerAddress = nativeTracker.initializeTracker(initialBitmap, flattenedWordRects, flattenedWordCorners);

        Log.d(TAG, "Tracking calling native function returned!" + nativeTrackerAddress);

        if (nativeTrackerAddress < 0) {
            throw new TrackingException("Failed to initialized tracker");
        }
    }

    /**
     * Runs only while the tracker is live; setting -2 afterwards makes a repeated stop a no-op and
     * balances the counter raised in the constructor exactly once.
     */
    private void stop() {
        if (nativeTrackerAddress >= 0) {
            Log.d(TAG, "calling releaseAll " + nativeTrackerAddress);
            trackingFrameBuffer.releaseAll();
            Log.d(TAG, "image " + initialFrameInfo.getOcrImage().getImageID() +
                "no longer as init frame. calling releaseTracker " + nativeTrackerAddress);
            initialFrameInfo.getOcrImage().reduceUsedCounter();
            nativeTracker.releaseTracker(nativeTrackerAddress);
            nativeTrackerAddress = -2;
        }
    }

    /**
     * Only the setter below changes this flag.
     */
    public boolean getTrackingFailure() {
        return isTrackingFailure;
    }

    public void setTrackingFailure(boolean trackingFailure) {
        isTrackingFailure = trackingFailure;
    }
}
