/*
 * Stand-in for the ML kit's MLAnalyzer: the base of analyzers that LensEngine feeds frames to.
 * Each frame is analysed by the subclass and the result handed to the transactor set by the app.
 */
package com.huawei.hms.mlsdk.common;

import android.util.SparseArray;

/**
 * Analyses frames into items of type T.
 */
public abstract class MLAnalyzer<T> {
    private volatile MLTransactor<T> transactor;

    /**
     * Analyses one frame and returns the items found, keyed by their order in the frame.
     */
    public abstract SparseArray<T> analyseFrame(MLFrame frame);

    /**
     * Returns whether the analyzer can analyse frames.
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * Sets the receiver of the results of {@link #obtainPicture(MLFrame)}, replacing any earlier one.
     */
    public void setTransactor(MLTransactor<T> transactor) {
        this.transactor = transactor;
    }

    /**
     * Analyses a frame and hands the result to the transactor. Without a transactor, or when the
     * analyzer is not available, the frame is dropped.
     */
    public void obtainPicture(MLFrame frame) {
        MLTransactor<T> current = transactor;
        if (current == null || frame == null || !isAvailable()) {
            return;
        }
        SparseArray<T> items = analyseFrame(frame);
        current.transactResult(new Result<T>(items, frame.acquireProperty(), isAvailable()));
    }

    /**
     * Releases the analyzer and lets the transactor release its resources.
     */
    public void destroy() {
        MLTransactor<T> current = transactor;
        transactor = null;
        if (current != null) {
            current.destroy();
        }
    }

    /**
     * Receives analysis results. Called on the thread that passes frames in, not the main thread.
     */
    public interface MLTransactor<T> {
        void transactResult(Result<T> result);

        void destroy();
    }

    /**
     * The items found in one frame, with that frame's properties.
     */
    public static class Result<T> {
        private final SparseArray<T> analyseList;

        private final MLFrame.Property frameProperty;

        private final boolean analyzerAvailable;

        public Result(SparseArray<T> analyseList, MLFrame.Property frameProperty,
                boolean analyzerAvailable) {
            this.analyseList = analyseList == null ? new SparseArray<T>() : analyseList;
            this.frameProperty = frameProperty;
            this.analyzerAvailable = analyzerAvailable;
        }

        public SparseArray<T> getAnalyseList() {
            return analyseList;
        }

        public MLFrame.Property getFrameProperty() {
            return frameProperty;
        }

        public boolean isAnalyzerAvailable() {
            return analyzerAvailable;
        }
    }
}
