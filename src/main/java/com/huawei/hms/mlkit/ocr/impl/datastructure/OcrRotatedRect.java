/*
 * Describes a rotated rectangle by centre, size and angle in degrees, the form the OCR engine
 * returns as a float array {centerX, centerY, width, height, angle}. points expands it into four
 * corners, and boundingRect bounds those corners with an integer Rect. clone and the copying
 * constructor copy the centre and size objects so a copy shares no mutable state with its source.
 */
package com.huawei.hms.mlkit.ocr.impl.datastructure;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

/**
 * rotated rect
 */
public class OcrRotatedRect implements Cloneable {
    private static final String TAG = OcrRotatedRect.class.getSimpleName();
    /**
     * Public and mutable: FrameInfo edits angle and size in place after construction.
     */
    public PointF center;
    public OcrSize size;
    public float angle;

    /**
     * rotated rect init
     */
    public OcrRotatedRect() {
        this.center = new PointF();
        this.size = new OcrSize();
        this.angle = 0;
    }


    /**
     * rotated rect init
     *
     * @param _centar center
     * @param _size   size
     * @param angle   angle
     */
    public OcrRotatedRect(PointF _centar, OcrSize _size, float angle) {
        this.center = new PointF();
        this.center.x = _centar.x;
        this.center.y = _centar.y;
        // The size is cloned so later changes to the caller's OcrSize do not reach this rectangle;
        // if cloning failed, size would stay null.
        try {
            this.size = _size.clone();
        } catch (CloneNotSupportedException e) {
            Log.d(TAG, "Fail to clone OcrSize");
        }

        this.angle = angle;
    }


    /**
     * rotated rect init
     *
     * @param array rotated array
     */
    public OcrRotatedRect(float[] array) {
        // The no-argument constructor runs first so center and size exist before set writes into
        // them.
        this();
        this.set(array);
    }

    private void set(float[] array) {
        if (array != null) {
            // Missing trailing entries default to 0: {5, 6} gives centre (5,6), size 0x0, angle 0,
            // and null gives an all-zero rectangle.
            this.center.x = array.length > 0 ? array[0] : 0;
            this.center.y = array.length > 1 ? array[1] : 0;
            this.size.width = array.length > 2 ? array[2] : 0;
            this.size.height = array.length > 3 ? array[3] : 0;
            this.angle = array.length > 4 ? array[4] : 0.0f;
        } else {
            this.center.x = 0.0f;
            this.center.y = 0.0f;
            this.size.width = 0.0f;
            this.size.height = 0.0f;
            this.angle = 0.0f;
        }
    }

    /**
     * change to point PointF of rotated rectangle
     *
     * @param pt the array of point PointF of rotated rectangle
     */
    public void points(PointF[] pt) {
        // The angle is in degrees; b and a are half the cosine and sine, so b*width and a*height
        // are half-side projections.
        double _angle = this.angle * Math.PI / 180.0;
        double b = 0.5 * Math.cos(_angle);
        double a = 0.5 * Math.sin(_angle);

        // With y growing downward and angle 0, centre (10,10), size 4x2 gives pt[0]=(8,11) and
        // pt[1]=(8,9), the bottom-left and top-left corners.
        pt[0] = new PointF((float) (this.center.x - a * this.size.height - b * this.size.width), (float) (this.center.y + b * this.size.height - a * this.size.width));
        pt[1] = new PointF((float) (this.center.x + a * this.size.height - b * this.size.width), (float) (this.center.y - b * this.size.height - a * this.size.width));
        // The other two corners are pt[0] and pt[1] reflected through the centre, giving (12,9)
        // and (12,11) in the example above.
        pt[2] = new PointF(2 * this.center.x - pt[0].x, 2 * this.center.y - pt[0].y);
        pt[3] = new PointF(2 * this.center.x - pt[1].x, 2 * this.center.y - pt[1].y);

    }

    /**
     * change to rect Rect of rotated rectangle
     *
     * @return Rect rect Rect of rotated rectangle
     */
    public Rect boundingRect() {
        PointF[] cornerPoints = new PointF[4];
        this.points(cornerPoints);
        // Left and top are floored, right and bottom ceiled plus one; the 4x2 example at (10,10)
        // gives Rect(8, 9, 13, 12).
        Rect boundary = new Rect((int) (Math.floor(this.min(this.min(this.min(cornerPoints[0].x, cornerPoints[1].x), cornerPoints[2].x), cornerPoints[3].x))),
                (int) (Math.floor(this.min(this.min(this.min(cornerPoints[0].y, cornerPoints[1].y), cornerPoints[2].y), cornerPoints[3].y))),
                (int) (Math.ceil(this.max(this.max(this.max(cornerPoints[0].x, cornerPoints[1].x), cornerPoints[2].x), cornerPoints[3].x))) + 1,
                (int) (Math.ceil(this.max(this.max(this.max(cornerPoints[0].y, cornerPoints[1].y), cornerPoints[2].y), cornerPoints[3].y))) + 1);
        return boundary;
    }

    private float max(float a, float b) {
        return a > b ? a : b;
    }

    private float min(float a, float b) {
        return a < b ? a : b;
    }

    /**
     * clone OcrRotatedRect method
     *
     * @return OcrRotatedRect
     * @throws CloneNotSupportedException exception
     */
    @Override
    public OcrRotatedRect clone() throws CloneNotSupportedException {
        OcrRotatedRect rotatedRect;
        if (super.clone() instanceof OcrRotatedRect) {
            // The shallow copy would share center and size with this object, so both are replaced
            // by fresh copies below.
            rotatedRect = (OcrRotatedRect) super.clone();
            rotatedRect.center = new PointF();
            rotatedRect.center.x = this.center.x;
            rotatedRect.center.y = this.center.y;
            try {
                rotatedRect.size = this.size.clone();
            } catch (CloneNotSupportedException e) {
                Log.d(TAG, "Fail to clone OcrSize");
            }
            rotatedRect.angle = this.angle;
        } else {
            rotatedRect = null;
        }

        return rotatedRect;
    }

    /**
     * getting hashcode of OcrRotatedRect
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // Each float is widened to double and its 64 bits folded to 32, then mixed with the usual
        // 31 multiplier in the order centre x, centre y, width, height, angle.
        final int bitValue = 32;
        int result = 1;
        long tmp = Double.doubleToLongBits(this.center.x);
        result = 31 * result + (int) (tmp ^ (tmp >>> bitValue));
        tmp = Double.doubleToLongBits(this.center.y);
        result = 31 * result + (int) (tmp ^ (tmp >>> bitValue));
        tmp = Double.doubleToLongBits(this.size.width);
        result = 31 * result + (int) (tmp ^ (tmp >>> bitValue));
        tmp = Double.doubleToLongBits(this.size.height);
        result = 31 * result + (int) (tmp ^ (tmp >>> bitValue));
        tmp = Double.doubleToLongBits(this.angle);
        result = 31 * result + (int) (tmp ^ (tmp >>> bitValue));
        return result;
    }

    /**
     * compare if two OcrRotatedRect is equivalent
     *
     * @param obj other object to compare
     * @return is equivalent
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OcrRotatedRect)) {
            return false;
        }
        OcrRotatedRect other = (OcrRotatedRect) obj;
        // Centre and size comparison is delegated to PointF.equals and OcrSize.equals.
        if (this.center.equals(other.center) == false) {
            return false;
        }
        if (this.size.equals(other.size) == false) {
            return false;
        }
        // The difference must be below Float.MIN_VALUE, the smallest positive float, so in
        // practice only identical angles match.
        if (!(Math.abs(this.angle - other.angle) < Float.MIN_VALUE)) {
            return false;
        }
        return true;
    }

    /**
     * get string of OcrRotatedRect
     *
     * @return String
     */
    @Override
    public String toString() {
        // Prints like { PointF(10.0, 10.0) 4x2 * 0.0 }, with the size truncated to integers by
        // OcrSize.toString.
        return "{ " + center + " " + size + " * " + angle + " }";
    }
}
