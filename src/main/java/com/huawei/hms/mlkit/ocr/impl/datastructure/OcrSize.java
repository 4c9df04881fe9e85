package com.huawei.hms.mlkit.ocr.impl.datastructure;

import android.graphics.Point;
import android.graphics.PointF;

/**
 * OcrSize
 */
public class OcrSize implements Cloneable {
    /**
     * OcrSize width
     */
    public float width;

    /**
     * OcrSize height
     */
    public float height;

    /**
     * OcrSize init
     *
     * @param _w width
     * @param _h height
     */
    public OcrSize(float _w, float _h) {
        this.width = _w;
        this.height = _h;
    }

    /**
     * OcrSize init
     */
    public OcrSize() {
        this(0, 0);
    }

    /**
     * OcrSize init
     *
     * @param pt pt
     */
    public OcrSize(Point pt) {
        // Integer point coordinates are widened to float.
        this.width = pt.x;
        this.height = pt.y;
    }

    /**
     * OcrSize init
     *
     * @param pt pt
     */
    public OcrSize(PointF pt) {
        this.width = pt.x;
        this.height = pt.y;
    }

    /**
     * OcrSize init
     *
     * @param array array
     */
    public OcrSize(float[] array) {
        this.set(array);
    }

    /**
     * Missing entries read as 0, and a null array gives 0x0.
     */
    private void set(float[] array) {
        if (array != null) {
            this.width = array.length > 0 ? array[0] : 0;
            this.height = array.length > 1 ? array[1] : 0;
        } else {
            this.width = 0.0f;
            this.height = 0.0f;
        }
    }

    /**
     * area method
     *
     * @return float
     */
    public float area() {
        return width * height;
    }

    /**
     * empty method
     *
     * @return boolean
     */
    public boolean empty() {
        // Zero or negative in either dimension counts as empty.
        return this.width <= 0.0f || this.height <= 0.0f;
    }

    /**
     * clone OcrSize method
     *
     * @return OcrSize
     */
    @Override
    public OcrSize clone() throws CloneNotSupportedException {
        OcrSize cloneSize;
        if (super.clone() instanceof OcrSize) {
            cloneSize = (OcrSize) super.clone();
            // Copying the fields again matches what super.clone already copied, since both are
            // primitives.
            cloneSize.height = this.height;
            cloneSize.width = this.width;
        } else {
            cloneSize = null;
        }

        return cloneSize;
    }

    /**
     * getting hashcode of ocrSize
     *
     * @return ocrSize hashcode
     */
    @Override
    public int hashCode() {
        final int hashCode = 31;
        final int bitValue = 32;
        int result = 1;
        // Height is hashed before width. Floats are widened to double for their bits.
        long tmp = Double.doubleToLongBits(this.height);
        result = hashCode * result + (int) (tmp ^ (tmp >>> bitValue));
        tmp = Double.doubleToLongBits(this.width);
        result = hashCode * result + (int) (tmp ^ (tmp >>> bitValue));
        return result;
    }

    /**
     * compare if two ocrSize is equivalent
     *
     * @param obj other object to compare
     * @return is equivalent
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OcrSize)) {
            return false;
        }
        OcrSize other = (OcrSize) obj;
        // Tolerance below Float.MIN_VALUE means both dimensions must match exactly.
        if ((Math.abs(this.width - other.width) < Float.MIN_VALUE) && (Math.abs(this.height - other.height) < Float.MIN_VALUE)) {
            return true;
        }
        return false;
    }

    /**
     * get ocrSize string
     *
     * @return ocrSize string
     */
    @Override
    public String toString() {
        // Dimensions are truncated for display: 12.9 by 3.2 prints as "12x3".
        return (int) width + "x" + (int) height;
    }
}
