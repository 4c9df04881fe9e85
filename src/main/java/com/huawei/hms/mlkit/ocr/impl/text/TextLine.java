package com.huawei.hms.mlkit.ocr.impl.text;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped text line. The elements list and lineRect are stored and returned by reference; only
 * cornerPoints is copied.
 */
public class TextLine {
    private static String TAG = "TextLine";

    /**
     * Block id.
     */
    @SerializedName("blockId")
    private int blockId = 0;
    /**
     * Value of the detected text.
     */
    @SerializedName("value")
    private String value = null;

    /**
     * The four corner points of the detected text, in clockwise direction starting with top-left. Due to the possible
     * perspective distortion, this is not necessarily a rectangle.
     */
    @SerializedName("cornerPoints")
    private Point[] cornerPoints = null;

    /**
     * Confidence of the detected text.
     */
    @SerializedName("probability")
    private float probability = 0;

    /**
     * The JSON key matches the field name, so this rect round-trips as "lineRect".
     */
    @SerializedName("lineRect")
    private Rect lineRect = null;

    @SerializedName("elements")
    private List<TextElement> elements = null;

    /**
     * LanguageType of the detected text.
     */
    @SerializedName("languageType")
    private int languageType = 0;

    /**
     * Get elements.
     */
    public List<TextElement> getElements() {
        return elements;
    }

    /**
     * Set elements.
     */
    public void setElements(List<TextElement> elements) {
        this.elements = elements;
    }

    public Rect getLineRect() {
        return lineRect;
    }

    public void setLineRect(Rect rect) {
        this.lineRect = rect;
    }

    /**
     * Get text probability.
     */
    public float getProbability() {
        return probability;
    }

    /**
     * Set text probability.
     */
    public void setProbability(float probability) {
        this.probability = probability;
    }

    /**
     * Get value of the detected text.
     */
    public String getValue() {
        return value;
    }

    /**
     * Set value of the detected text.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The four corner points of the detected text, in clockwise direction starting with top-left. Due to the possible
     * perspective distortion, this is not necessarily a rectangle.
     */
    public Point[] getCornerPoints() {
        if (cornerPoints == null) {
            return null;
        }

        // The clone is shallow: callers get a new array, but the Point objects in it are shared.
        return cornerPoints.clone();
    }

    public void setCornerPoints(Point[] cornerPoints) {
        // A null argument clears the points. Otherwise the array is copied so later writes by the
        // caller are not seen here.
        this.cornerPoints = cornerPoints == null ? null : cornerPoints.clone();
    }

    /**
     * Set language type.
     */
    public void setLanguageType(int languageType) { this.languageType = languageType; }

    /**
     * Get language type.
     */
    public int getLanguageType() { return languageType; }

    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }
}
