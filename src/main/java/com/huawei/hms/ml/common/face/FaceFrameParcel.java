/*
 * Describes one image frame for face detection, carrying its id, format, size, rotation,
 * timestamp, raw bytes, a continuous-mode value and an optional Bitmap. Plain setters and getters
 * fill it on one side. writeToParcel writes every field under ids 2 to 10 inside an object header,
 * and the Parcel constructor reads them back using the same ids. The byte array is held by
 * reference, and its accessors turn a null into an empty array.
 */
package com.huawei.hms.ml.common.face;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

import java.util.Locale;

public class FaceFrameParcel extends AbstractSafeParcelable {

    private int frameId;

    private int format;

    private int height;

    private int width;

    private int rotation;

    private long timestampMillis;

    private byte[] bytes;

    private int continuousMode;

    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setContinuousMode(int continuousMode) {
        this.continuousMode = continuousMode;
    }

    public int getContinuousMode() {
        return continuousMode;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public int getFrameId() {
        return frameId;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public void setTimestampMillis(long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }

    /**
     * Null becomes an empty array, so the field is non-null after this call; a non-null array is
     * kept as given, so later changes by the caller show through.
     */
    public void setBytes(byte[] bytes) {
        this.bytes = (bytes == null) ? new byte[0] : bytes;
    }

    /**
     * Still guards against null because the Parcel constructor can leave the field null when field
     * 8 is missing.
     */
    public byte[] getBytes() {
        return (this.bytes == null) ? new byte[0] : this.bytes;
    }

    public static final Parcelable.Creator<FaceFrameParcel> CREATOR = new Parcelable.Creator<FaceFrameParcel>() {
        @Override
        public FaceFrameParcel createFromParcel(Parcel source) {
            return new FaceFrameParcel(source);
        }

        @Override
        public FaceFrameParcel[] newArray(int size) {
            return new FaceFrameParcel[size];
        }
    };

    public FaceFrameParcel() {
    }

    /**
     * Every scalar falls back to 0 when its id is missing, and bytes and bitmap fall back to null.
     */
    public FaceFrameParcel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);

        frameId = reader.readInt(2, 0);
        format = reader.readInt(3, 0);
        height = reader.readInt(4, 0);
        width = reader.readInt(5, 0);
        rotation = reader.readInt(6, 0);
        timestampMillis = reader.readLong(7, 0);
        bytes = reader.createByteArray(8, null);
        continuousMode = reader.readInt(9, 0);
        bitmap = reader.readParcelable(10, Bitmap.CREATOR, null);

        reader.finish();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int writeBegin;

        writeBegin = writer.beginObjectHeader();

        writer.writeInt(2, frameId);
        writer.writeInt(3, format);
        writer.writeInt(4, height);
        writer.writeInt(5, width);
        writer.writeInt(6, rotation);
        writer.writeLong(7, timestampMillis);
        writer.writeByteArray(8, bytes, false);
        writer.writeInt(9, continuousMode);
        // The Bitmap travels as a nested parcelable under id 10 and is passed the caller's flags.
        writer.writeParcelable(10, bitmap, flags, false);

        writer.finishObjectHeader(writeBegin);
    }

    /**
     * Logs only the scalar frame metadata and leaves out bytes, continuousMode and bitmap.
     * Locale.ROOT keeps number formatting independent of the device locale.
     */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "frameId=%d, format=%d, height=%d, width=%d,"
                + " rotation=%d, timestampMillis=%d", frameId, format, height, width, rotation, timestampMillis);
    }

}
