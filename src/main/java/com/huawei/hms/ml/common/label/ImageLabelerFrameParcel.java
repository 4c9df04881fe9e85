/*
 * Carries one image frame for labeling across a Parcel: width, height, an optional Bitmap, format,
 * rotation and raw bytes, all public and mutable. The no-argument constructor leaves everything at
 * 0 or null for callers to fill in. writeToParcel and the protected Parcel constructor, reached
 * through CREATOR, use tags 2 to 7 in the same order.
 */
package com.huawei.hms.ml.common.label;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * Image Labeler Detector Frame Parcel
 *
 */

public class ImageLabelerFrameParcel implements Parcelable {

    public int width;

    public int height;

    public Bitmap bitmap;

    public int format;

    public int rotation;

    public byte[] bytes;

    public ImageLabelerFrameParcel() {
        super();
    }

    /**
     * Protected, so outside this package and its subclasses, instances come from a Parcel only
     * through CREATOR.createFromParcel.
     */
    protected ImageLabelerFrameParcel(Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        this.width = reader.readInt(2, 0);
        this.height = reader.readInt(3, 0);
        this.bitmap = reader.readParcelable(4, Bitmap.CREATOR, null);
        this.format = reader.readInt(5, 0);
        this.rotation = reader.readInt(6, 0);
        this.bytes = reader.createByteArray(7, null);
        reader.finish();
    }

    public static final Creator<ImageLabelerFrameParcel>
            CREATOR = new Creator<ImageLabelerFrameParcel>() {
        @Override
        public ImageLabelerFrameParcel createFromParcel(Parcel in) {
            return new ImageLabelerFrameParcel(in);
        }

        @Override
        public ImageLabelerFrameParcel[] newArray(int size) {
            return new ImageLabelerFrameParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The bytes array is written from the reference the caller assigned; no copy is taken anywhere
     * in this class.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int header = writer.beginObjectHeader();
        writer.writeInt(2, this.width);
        writer.writeInt(3, this.height);
        writer.writeParcelable(4, this.bitmap, flags, false);
        writer.writeInt(5, this.format);
        writer.writeInt(6, this.rotation);
        writer.writeByteArray(7, this.bytes, false);
        writer.finishObjectHeader(header);
    }
}
