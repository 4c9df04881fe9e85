/*
 * Stand-in for the ML kit's MLText: recognized text as blocks made of lines, each with its text
 * and its border in frame coordinates.
 */
package com.huawei.hms.mlsdk.text;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The text found in one frame.
 */
public class MLText {
    private final String stringValue;

    private final List<Block> blocks;

    public MLText() {
        this("", Collections.<Block>emptyList());
    }

    public MLText(String stringValue, List<Block> blocks) {
        this.stringValue = stringValue;
        this.blocks = Collections.unmodifiableList(new ArrayList<>(blocks));
    }

    /**
     * Returns the whole text, blocks separated by line breaks.
     */
    public String getStringValue() {
        return stringValue;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    /**
     * A piece of text and where it is in the frame.
     */
    public static class Base {
        private final String stringValue;

        private final Rect border;

        Base(String stringValue, Rect border) {
            this.stringValue = stringValue;
            this.border = border == null ? new Rect() : new Rect(border);
        }

        public String getStringValue() {
            return stringValue;
        }

        /**
         * Returns the bounding box in frame pixels.
         */
        public Rect getBorder() {
            return border;
        }
    }

    /**
     * A block of text, made of lines.
     */
    public static class Block extends Base {
        private final List<TextLine> contents;

        public Block(String stringValue, Rect border, List<TextLine> contents) {
            super(stringValue, border);
            this.contents = Collections.unmodifiableList(new ArrayList<>(contents));
        }

        public List<TextLine> getContents() {
            return contents;
        }
    }

    /**
     * One line of text.
     */
    public static class TextLine extends Base {
        public TextLine(String stringValue, Rect border) {
            super(stringValue, border);
        }
    }
}
