/*
 * Holds segmentation results to be passed across a Parcel: a per-pixel category mask and up to
 * three Bitmaps (foreground, grayscale and original), any of which may be null. writeToParcel and
 * the Parcel constructor use tags 2 to 5 for masks, foreground, grayscale and original, in that
 * order, so both must change together.
 */
package com.huawei.hms.ml.common.imgseg;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * Image Segmentation Detector Results.
 *
 */

public class ImageSegmentationDetectorParcel implements Parcelable {

    public static final Creator<ImageSegmentationDetectorParcel>
            CREATOR = new Creator<ImageSegmentationDetectorParcel>() {
        @Override
        public ImageSegmentationDetectorParcel createFromParcel(Parcel in) {
            return new ImageSegmentationDetectorParcel(in);
        }

        @Override
        public ImageSegmentationDetectorParcel[] newArray(int size) {
            return new ImageSegmentationDetectorParcel[size];
        }
    };

    /**
     * Indicates with which category each image pixel is identified.
     */
    public byte[] masks;

    /**
     * 图像数据
     */
    public Bitmap foreground;

    public Bitmap grayscale;

    public Bitmap original;

    /**
     * Leaves original null, which is the same as calling the four-argument constructor with a null
     * original.
     */
    public ImageSegmentationDetectorParcel(byte[] masks, Bitmap foreground, Bitmap grayscale) {
        this(masks, foreground, grayscale, null);
    }

    public ImageSegmentationDetectorParcel(byte[] masks, Bitmap foreground, Bitmap grayscale, Bitmap original) {
        // The caller's mask array is cloned so that later edits to it do not alter this result;
        // the Bitmaps are kept by reference.
        this.masks = masks == null ? null : masks.clone();
        this.foreground = foreground;
        this.grayscale = grayscale;
        this.original = original;
    }

    /**
     * Leaves every field null, for the caller to fill in through the public fields.
     */
    public ImageSegmentationDetectorParcel() {
        super();
    }

    /**
     * Reads the tagged fields in the order they were written; the mask array read here is used
     * directly, without cloning.
     */
    public ImageSegmentationDetectorParcel(Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        this.masks = reader.createByteArray(2, null);
        this.foreground = reader.readParcelable(3,
                Bitmap.CREATOR, null);
        this.grayscale = reader.readParcelable(4,
                Bitmap.CREATOR, null);
        this.original = reader.readParcelable(5,
                Bitmap.CREATOR, null);
        reader.finish();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int header = writer.beginObjectHeader();
        writer.writeByteArray(2, this.masks, false);
        writer.writeParcelable(3, this.foreground, flags, false);
        writer.writeParcelable(4, this.grayscale, flags, false);
        writer.writeParcelable(5, this.original, flags, false);
        writer.finishObjectHeader(header);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
