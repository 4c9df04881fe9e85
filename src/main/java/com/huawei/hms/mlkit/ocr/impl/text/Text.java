package com.huawei.hms.mlkit.ocr.impl.text;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Text {
    /**
     * Value of the whole detected text.
     */
    @SerializedName("value")
    private String value = null;

    /**
     * Blocks of text (similar to paragraphs).
     */
    @SerializedName("blocks")
    private List<TextBlock> blocks = null;

    /**
     * Rect of the whole detected text.
     */
    @SerializedName("textRect")
    private Rect textRect = null;

    /**
     * The four corner points of the whole detected text, in clockwise direction starting with top-left.
     */
    @SerializedName("cornerPoints")
    private Point[] cornerPoints = null;

    /**
     *  Confidence of the detected text.
     */
    @SerializedName("probability")
    private float probability = 0;

    /**
     *  Language of the detected text.
     */
    @SerializedName("pageLanguage")
    private int pageLanguage = 0;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public float getProbability() {
        return probability;
    }

    public void setProbability(float probability) {
        this.probability = probability;
    }

    public Rect getTextRect() {
        return textRect;
    }

    public void setTextRect(Rect rect) {
        textRect = rect;
    }

    /**
     * Blocks of text (similar to paragraphs) and each {@link TextBlock} is composed of one or more {@link TextLine}.
     */
    public List<TextBlock> getBlocks() {
        return blocks;
    }

    /**
     * Blocks of text (similar to paragraphs) and each {@link TextBlock} is composed of one or more {@link TextLine}.
     */
    public void setBlocks(List<TextBlock> blocks) {
        this.blocks = blocks;
    }

    /**
     * The four corner points of the whole detected text, in clockwise direction starting with top-left. Due to the
     * possible perspective distortion, this is not necessarily a rectangle.
     */
    public Point[] getCornerPoints() {
        // A null array stays null instead of becoming an empty copy.
        if (cornerPoints == null) {
            return null;
        }

        // The array is cloned but the Point objects inside are shared, so changing a returned
        // point's x or y changes this object.
        return cornerPoints.clone();
    }

    /**
     * The four corner points of the whole detected text, in clockwise direction starting with top-left. Due to the
     * possible perspective distortion, this is not necessarily a rectangle.
     */
    public void setCornerPoints(Point[] cornerPoints) {
        // Keeps its own array, so later writes to the caller's array do not show up here. The
        // points themselves are still shared.
        this.cornerPoints = cornerPoints == null ? null : cornerPoints.clone();
    }

    public void setPageLanguage(int pageLanguage) {
        this.pageLanguage = pageLanguage;
    }

    public int getPageLanguage() {
        return pageLanguage;
    }

    /**
     * A null argument leaves every field unchanged. The blocks list and textRect are shared with
     * the source object, while cornerPoints goes through the getter and so gets a new array.
     */
    public void setText(Text text) {
        if (text != null) {
            this.value = text.getValue();
            this.blocks = text.getBlocks();
            this.textRect = text.getTextRect();
            this.cornerPoints = text.getCornerPoints();
            this.probability = text.getProbability();
            this.pageLanguage = text.getPageLanguage();
        }
    }
}
