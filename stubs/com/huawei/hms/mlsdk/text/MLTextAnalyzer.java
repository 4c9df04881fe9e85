/*
 * Stand-in for the ML kit's MLTextAnalyzer. No text recognizer is available here, so it returns
 * the text a frame carries (MLFrame.Creator.writeTextData, or in the image data of a camera frame
 * filled by the camera stand-in, CameraFeed): each non-blank line becomes one block of one line.
 * Image data that carries no text gives no blocks.
 */
package com.huawei.hms.mlsdk.text;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.smartcampus.stub.camera.CameraFeed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the text blocks of a frame.
 */
public class MLTextAnalyzer extends MLAnalyzer<MLText.Block> {
    private final int localOcrMode;

    private volatile boolean stopped;

    private MLTextAnalyzer(int localOcrMode) {
        this.localOcrMode = localOcrMode;
    }

    /**
     * Returns the mode given to the factory. The stand-in reads every frame the same way.
     */
    public int getLocalOcrMode() {
        return localOcrMode;
    }

    /**
     * Returns the frame's text lines as blocks, keyed 0, 1, 2 in reading order. Lines share the
     * frame's height evenly, top to bottom, each spanning the full width, since the frame gives
     * no positions of its own.
     */
    @Override
    public SparseArray<MLText.Block> analyseFrame(MLFrame frame) {
        SparseArray<MLText.Block> blocks = new SparseArray<>();
        if (frame == null || stopped) {
            return blocks;
        }
        String text = frame.getText();
        if (text == null && frame.getByteBuffer() != null) {
            text = CameraFeed.textOf(frame.getByteBuffer());
        }
        if (text == null) {
            return blocks;
        }
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\\r?\\n")) {
            String value = line.trim();
            if (!value.isEmpty()) {
                lines.add(value);
            }
        }
        MLFrame.Property property = frame.acquireProperty();
        int width = property.getWidth();
        int height = property.getHeight();
        for (int i = 0; i < lines.size(); i++) {
            Rect border = new Rect(0, height * i / lines.size(), width, height * (i + 1) / lines.size());
            String value = lines.get(i);
            MLText.TextLine textLine = new MLText.TextLine(value, border);
            blocks.put(i, new MLText.Block(value, border, Collections.singletonList(textLine)));
        }
        return blocks;
    }

    /**
     * The analyzer is available until stopped.
     */
    @Override
    public boolean isAvailable() {
        return !stopped;
    }

    /**
     * Stops analysis: later frames are dropped and give no blocks.
     */
    public void stop() {
        stopped = true;
    }

    /**
     * Builds {@link MLTextAnalyzer}.
     */
    public static class Factory {
        private int localOcrMode;

        public Factory(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("context can not be null");
            }
        }

        /**
         * Sets the recognition mode, kept for callers; every mode reads frames the same way.
         */
        public Factory setLocalOCRMode(int mode) {
            this.localOcrMode = mode;
            return this;
        }

        public MLTextAnalyzer create() {
            return new MLTextAnalyzer(localOcrMode);
        }
    }
}
