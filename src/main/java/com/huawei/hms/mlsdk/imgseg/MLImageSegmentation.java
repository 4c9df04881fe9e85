package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

/**
 * Image segmentation result, which contains a mask, the foreground, a grayscale image and the original image.
 *
 */
public class MLImageSegmentation {

    public byte[] masks;

    public Bitmap foreground;

    public Bitmap grayscale;

    public Bitmap original;

    /**
     * The original image is left null.
     */
    public MLImageSegmentation(byte[] masks, Bitmap foreground, Bitmap grayscale) {
        this(masks, foreground, grayscale, null);
    }

    public MLImageSegmentation(byte[] masks, Bitmap foreground, Bitmap grayscale, Bitmap original) {
        // The mask array is cloned on the way in, so later writes to the caller's array do not
        // change this result. Null stays null.
        this.masks = masks == null ? null : masks.clone();
        this.foreground = foreground;
        this.grayscale = grayscale;
        this.original = original;
    }

    /**
     * Get the masks information.
     *
     * @return copy of the mask
     **/
    public byte[] getMasks() {
        // Returns a fresh copy on every call. Edits to the returned array do not reach this
        // result, although the public field itself stays writable.
        return masks == null ? null : masks.clone();
    }

    /**
     * Get the foreground image.
     *
     * @return foreground
     **/
    public Bitmap getForeground() {
        return foreground;
    }

    /**
     * Get the grayscale image.
     *
     * @return grayscale
     **/
    public Bitmap getGrayscale() {
        return grayscale;
    }


    /**
     * Get the original image
     *
     * @return original image
     */
    public Bitmap getOriginal() {
        return original;
    }
}
