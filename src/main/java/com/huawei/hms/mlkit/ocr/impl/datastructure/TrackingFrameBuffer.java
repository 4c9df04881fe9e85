package com.huawei.hms.mlkit.ocr.impl.datastructure;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The producer/consumer buffer with the results of tracking.
 * The buffer is used only in asynchronous (non-sequential) mode.
 *
 */
public class TrackingFrameBuffer {
    private static final String TAG = TrackingFrameBuffer.class.getSimpleName();

    /**
     * This is 10,000,000. It only needs to exceed any real gap between frame ids.
     */
    private static final long MAX_INTERVAL = 1000 * 10 * 1000;

    private static final int EXTERNAL_LENGTH = 3;

    private static final int LATEST_FRAME_OFFSET = 2;

    private static final int NEXT_LATEST_FRAME_OFFSET = 1;

    public static final int QUEUE_CAPACITY = 10;

    /**
     * -1 means no frame has been seen yet.
     */
    private long lastTrackingFrameNumber = -1;

    private long latestFrameNumber = -1;

    private AtomicReference<FrameInfo> frameOut = new AtomicReference<>();

    private LinkedBlockingQueue<OcrImage> frameQueue = new LinkedBlockingQueue<OcrImage>(QUEUE_CAPACITY);

    private ConcurrentHashMap<Long, Boolean> frameSet = new ConcurrentHashMap<>();

    /**
     *Takes the first frame from the buffer to tracking process.
     *If there are no frames in the buffer - waits until new frame arrives to the buffer.
     *The returned frame is removed from the buffer.
     *
     * @return the first OcrImage from the buffer
     * @throws InterruptedException
     */
    public OcrImage getImage() throws InterruptedException {
        // Blocks until a frame is queued. The frame's id becomes the left neighbour for later
        // eviction choices.
        OcrImage frame = frameQueue.take();
        frameSet.remove(frame.getImageID());
        lastTrackingFrameNumber = frame.getImageID();
        return frame;
    }


    /**
     * Returns result from external OCR recognition process.
     * If no result propagated yet, returns null.
     * @return the current result, or null
     */
    public FrameInfo getResult() {
        return frameOut.get();
    }

    /**
     * Propagate result from external OCR recognition process
     * @param result the result from external OCR recognition process
     */
    public void setResult(FrameInfo result) {
        //if old value of frameOut was not null - release its reference
        FrameInfo oldValue = frameOut.getAndSet(result);
        // Each result holds one use of its image, so replacing the result gives that use back.
        if (oldValue != null) {
            Log.d(TAG, "image " + oldValue.getOcrImage().getImageID() + " no longer used as result!");
            //remove reference to old value
            oldValue.getOcrImage().reduceUsedCounter();
        }
    }

    /**
     * Adds new OCR results of tracking to the buffer.
     * If there are no free space in the buffer - removes the frame lying closest to its neighbours.
     * Used in asynchronous mode only.
     *
     * @param ocrImage the frame to add
     */
    public void addFrame(OcrImage ocrImage) {
        //add new reference
        ocrImage.addUsedCounter();
        if (this.lastTrackingFrameNumber < 0) {
            this.lastTrackingFrameNumber = ocrImage.getImageID();
        }
        this.latestFrameNumber = ocrImage.getImageID();
        if (frameQueue.offer(ocrImage)) {
            //add new frame number to set
            frameSet.put(ocrImage.getImageID(), true);
        } else {
            //queue is full
            int indToRemove = getMinIntervalElementIndexFromQueue();
            // An index equal to the queue capacity means the incoming frame itself was picked, so
            // the incoming frame is dropped instead of a queued one.
            if (indToRemove < 0 || indToRemove >= QUEUE_CAPACITY) {
                ocrImage.reduceUsedCounterNoRelease();
            } else {
                removeElementByIndexFromQueue(indToRemove);
                if (frameQueue.offer(ocrImage)) {
                    //add new frame number to set
                    frameSet.put(ocrImage.getImageID(), true);
                } else {
                    //remove reference
                    ocrImage.reduceUsedCounterNoRelease();
                    Log.e(TAG, "frameQueue.offer false.");
                }
            }
        }
    }

    /**
     * Finds the queued frame whose neighbours lie nearest to each other.
     * The frame info comes from the previous processing step.
     *
     * @return index of that frame in the queue
     */
    private int getMinIntervalElementIndexFromQueue() {
        //to compare last tracking frame with next frame
        int numSubArrays = (frameQueue.size() + EXTERNAL_LENGTH);
        long[] numbers = new long[numSubArrays];
        numbers[0] = this.lastTrackingFrameNumber;
        numbers[numSubArrays-LATEST_FRAME_OFFSET] = this.latestFrameNumber;
        numbers[numSubArrays-NEXT_LATEST_FRAME_OFFSET] = this.latestFrameNumber+1;
        int offset = 1;
        for (OcrImage ocrImage: frameQueue) {
            numbers[offset] = ocrImage.getImageID();
            offset++;
        }
        return getMinIntervalElementIndexFromArray(numbers)-1;
    }

    /**
     * Finds a nearest frames in the buffer.
     *
     * @return number (index in the array) (the first of found frames)
     */
    private int getMinIntervalElementIndexFromArray(long[] array) {
        // Scans from the end down to index 1. The strict comparison means ties go to the higher
        // index, which is the newer frame. Index 1 is returned if no gap beats MAX_INTERVAL.
        long min = MAX_INTERVAL;
        int minInd = 1;
        for (int i = array.length - 2; i > 0; --i) {
            long interval = array[i+1]-array[i-1];
            if (interval < min) {
                min = interval;
                minInd = i;
            }
        }
        return minInd;
    }

    // no bounds checking!
    private void removeElementByIndexFromQueue(int index) {
        // Removes the frame at the given position. It is taken out of both the queue and the set,
        // and its use is released.
        int offset = 0;
        for (OcrImage ocrImage: frameQueue) {
            if (index == offset) {
                //no new reference, needs remove and reduce other queues
                frameQueue.remove(ocrImage);
                frameSet.remove(ocrImage.getImageID());
                ocrImage.reduceUsedCounter();
                break;
            }
            offset++;
        }
    }

    public int getQueueSize() {
        return frameQueue.size();
    }


    public void releaseAll() {
        releaseResult();
        releaseBuffer();
    }

    public void releaseBuffer() {
        //remove all OcrImages from buffer
        int size = frameQueue.size();
        for (int start = 0; start < size; start++) {
            try {
                frameQueue.take().reduceUsedCounter();
            } catch (InterruptedException e) {
                Log.e(TAG, "error while releasing frameQueue");
            }
        }
        //delete reference Buffer
        this.frameQueue = null;
    }

    public void releaseResult() {
        FrameInfo resultFrameInfo = frameOut.getAndSet(null);
        // The result is taken out of frameOut and its use is released.
        if (resultFrameInfo == null) return;
        if (resultFrameInfo.getOcrImage() == null) return;
        //remove reference to result
        resultFrameInfo.getOcrImage().reduceUsedCounter();
    }
}
