package com.huawei.hms.mlkit.ocr.impl.text;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped single element of a text line. It uses the same probability and corner-point
 * conventions as TextLine.
 */
public class TextElement {
    /**
     * Value of the detected text.
     */
    @SerializedName("value")
    private String value = null;

    /**
     * Confidence of the detected text.
     */
    @SerializedName("probability")
    private float probability = 0;

    /**
     * Rect of the detected element.
     */
    @SerializedName("elementRect")
    private Rect elementRect = null;

    /**
     * The four corner points of the detected text, in clockwise direction starting with top-left. Due to the possible
     * perspective distortion, this is not necessarily a rectangle.
     */
    @SerializedName("cornerPoints")
    private Point[] cornerPoints = null;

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
     * Get bounded box.
     */
    public Rect getElementRect() {
        // Returns the stored Rect itself, so a caller that mutates it changes this element.
        return elementRect;
    }

    /**
     * Set bounded box.
     */
    public void setElementRect(Rect elementRect) {
        this.elementRect = elementRect;
    }

    /**
     * Get corner points.
     */
    public Point[] getCornerPoints() {
        if (cornerPoints == null) {
            return null;
        }

        // The clone is shallow: the array is new, but its Point objects are shared with this
        // element.
        return cornerPoints.clone();
    }

    /**
     * Set corner points of the bounded box.
     */
    public void setCornerPoints(Point[] cornerPoints) {
        // Copies the array so that later writes to the caller's array do not reach this element. A
        // null argument clears the points.
        this.cornerPoints = cornerPoints == null ? null : cornerPoints.clone();
    }
}
