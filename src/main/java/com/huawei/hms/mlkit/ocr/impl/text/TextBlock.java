package com.huawei.hms.mlkit.ocr.impl.text;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped block of lines. The box is held as a BoundingBox (left, top, width, height), while
 * other classes in this package use Rect.
 */
public class TextBlock {
    /**
     * Bounding box of the block.
     */
    @SerializedName("boundingBox")
    private BoundingBox boundingBox = null;

    /**
     * Text lines.
     */
    @SerializedName("textLines")
    private List<TextLine> textLines = null;

    /**
     * Value of the detected block.
     */
    @SerializedName("value")
    private String value = null;

    /**
     *  The four corner points of the detected text, in clockwise direction starting with top-left.
     *  They are not necessarily a precise rectangle due to the perspective distortion in the
     *  shooting posture.
     */
    @SerializedName("cornerPoints")
    private Point[] cornerPoints = null;

    /**
     * The corresponding confidence of the detected text block.
     */
    @SerializedName("probability")
    private float probability = 0;

    /**
     * Get bounding box of the block.
     */
    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    /**
     * Set bounding box of the block.
     */
    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    /**
     * Get value of the detected block.
     */
    public String getValue() {
        return value;
    }

    /**
     * Set value of the detected block.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Get text lines.
     */
    public List<TextLine> getTextLines() {
        return textLines;
    }

    /**
     * Set text lines.
     */
    public void setTextLines(List<TextLine> textLines) {
        this.textLines = textLines;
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

    public Point[] getCornerPoints() {
        if (cornerPoints == null) {
            return null;
        }

        // The clone is shallow: callers get a new array that holds the same Point objects.
        return cornerPoints.clone();
    }

    public void setCornerPoints(Point[] cornerPoints) {
        // A null argument clears the points instead of throwing.
        this.cornerPoints = cornerPoints == null ? null : cornerPoints.clone();
    }

    /**
     * A null rect gives a freshly built BoundingBox with none of its setters called. Width and
     * height are absolute values, but left and top are copied as given. For Rect(10, 20, 4, 5) the
     * result is left 10, top 20, width 6, height 15.
     */
    public static BoundingBox RectToBoundingBox(Rect rect) {
        BoundingBox boundingBox = new BoundingBox();
        if (rect != null) {
            boundingBox.setLeft(rect.left);
            boundingBox.setTop(rect.top);
            boundingBox.setHeight(Math.abs(rect.bottom - rect.top));
            boundingBox.setWidth(Math.abs(rect.right - rect.left));
        }

        return boundingBox;
    }

    /**
     * A null box gives an empty Rect. With left 10, top 20, width 6, height 15 the result is
     * Rect(10, 20, 16, 35). This undoes RectToBoundingBox only when the source rect had left <=
     * right and top <= bottom.
     */
    public static Rect BoundingBoxToRect(BoundingBox boundingBox) {
        Rect rect = new Rect();
        if (boundingBox != null) {
            int left = boundingBox.getLeft();
            int top = boundingBox.getTop();
            rect.set(left, top, left + boundingBox.getWidth(), top + boundingBox.getHeight());
        }

        return rect;
    }
}
