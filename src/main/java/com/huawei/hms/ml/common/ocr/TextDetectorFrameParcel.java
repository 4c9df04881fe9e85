/*
 * Carries one image frame for text detection across a Parcel: width, height, a Bitmap, format,
 * rotation and a byte array. Callers create it with the no-arg constructor and fill the public
 * fields directly, and nothing is copied. writeToParcel writes ids 2 to 7, and the protected
 * Parcel constructor, reached through CREATOR, reads the same ids in the same order. These ids
 * follow this class's own field order, which differs from the object detection frame's.
 */
package com.huawei.hms.ml.common.ocr;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * Used to instantiate the Frame object in the text detection algorithm.
 * It can be written to and read from a Parcel.
 */
public class TextDetectorFrameParcel implements Parcelable {
    public int width;
    public int height;
    public Bitmap bitmap;
    public int format;
    public int rotation;
    public byte[] bytes;

    public void writeToParcel(Parcel out, int flags) {
        ParcelWriter writer = new ParcelWriter(out);
        int objectHeaderPos = writer.beginObjectHeader();
        writer.writeInt(2, this.width);
        writer.writeInt(3, this.height);
        writer.writeParcelable(4, this.bitmap, flags, false);
        writer.writeInt(5, this.format);
        writer.writeInt(6, this.rotation);
        writer.writeByteArray(7, this.bytes, false);
        writer.finishObjectHeader(objectHeaderPos);
    }

    /**
     * Leaves the ints at 0 and bitmap and bytes at null until callers assign them.
     */
    public TextDetectorFrameParcel() {
    }

    protected TextDetectorFrameParcel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        this.width = reader.readInt(2, 0);
        this.height = reader.readInt(3, 0);
        this.bitmap = reader.readParcelable(4, Bitmap.CREATOR, null);
        this.format = reader.readInt(5, 0);
        this.rotation = reader.readInt(6, 0);
        this.bytes = reader.createByteArray(7, null);
        reader.finish();
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<TextDetectorFrameParcel> CREATOR = new Creator<TextDetectorFrameParcel>() {
        public TextDetectorFrameParcel createFromParcel(Parcel in) {
            return new TextDetectorFrameParcel(in);
        }

        public TextDetectorFrameParcel[] newArray(int size) {
            return new TextDetectorFrameParcel[size];
        }
    };
}
