/*
 * Stand-in for the ML kit's MLText: recognized text as blocks made of lines, each with its text
 * and its border in frame coordinates.
 */
package com.huawei.hms.mlsdk.text;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;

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

    public MLText(String stringValue, SparseArray<Block> blocks) {
        this(stringValue, toList(blocks));
    }

    private static List<Block> toList(SparseArray<Block> blocks) {
        List<Block> list = new ArrayList<>();
        for (int i = 0; i < blocks.size(); i++) {
            list.add(blocks.valueAt(i));
        }
        return list;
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

        private List<TextLanguage> languageList;

        Base(String stringValue, Rect border) {
            this.stringValue = stringValue;
            this.border = border == null ? new Rect() : new Rect(border);
        }

        Base(String stringValue, Rect border, List<TextLanguage> languageList) {
            this(stringValue, border);
            this.languageList = languageList;
        }

        public List<TextLanguage> getLanguageList() {
            return languageList;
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

        /**
         * This stub ignores cornerPoints and possibility, so a Block keeps no vertexes or
         * confidence. The ML kit's Block keeps both and returns them from getVertexes() and
         * getPossibility().
         */
        public Block(String stringValue, Rect border, List<TextLanguage> languages, List<TextLine> contents,
                Point[] cornerPoints, float possibility) {
            super(stringValue, border, languages);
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

        /**
         * This stub ignores words, cornerPoints and possibility, so a TextLine has no word list,
         * vertexes or confidence. The ML kit's TextLine returns its words from getContents() and
         * also keeps its vertexes and possibility.
         */
        public TextLine(String stringValue, Rect border, List<TextLanguage> languages, List<Word> words,
                Point[] cornerPoints, float possibility) {
            super(stringValue, border, languages);
        }
    }

    /**
     * One word of a line.
     */
    public static class Word extends Base {
        public Word(String stringValue, Rect border, List<TextLanguage> languages, Point[] cornerPoints,
                float possibility) {
            super(stringValue, border, languages);
        }
    }
}
