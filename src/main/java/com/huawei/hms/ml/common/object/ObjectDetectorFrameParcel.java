/*
 * Carries one image frame for object detection across a Parcel: a byte array, a Bitmap, the
 * frame's width, height, rotation and format, and a visible width and height. Callers build it
 * through the nested Builder, whose build() passes every collected value to the private
 * constructor. The Builder copies the byte array, but the Bitmap is kept by reference.
 * writeToParcel writes each field under an id from 2 to 9 between beginObjectHeader and
 * finishObjectHeader, and the Parcel constructor reads the same ids in the same order, so an id
 * must change in both places together.
 */
package com.huawei.hms.ml.common.object;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

import java.util.Arrays;

/**
 * Used to instantiate the Frame object in the object detection algorithm.
 * It can be written to and read from a Parcel.
 */
public class ObjectDetectorFrameParcel implements Parcelable {
    public byte[] bytes;
    public int width;
    public int height;
    public int rotation;
    public int format;
    public int visibleWidth;
    public int visibleHeight;
    public Bitmap bitmap;

    /**
     * Private, so instances come only from the Builder or from a Parcel; it stores the arguments
     * as given, without copying.
     */
    private ObjectDetectorFrameParcel(byte[] bytes, int width, int height, int rotation, int format,
        int visibleWidth, int visibleHeight, Bitmap bitmap) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
        this.visibleWidth = visibleWidth;
        this.visibleHeight = visibleHeight;
        this.bitmap = bitmap;
    }

    /**
     * Reads ids 2 to 9 in the order writeToParcel wrote them, each with a fallback (null or 0) as
     * the second argument, and calls reader.finish() after the last field.
     */
    protected ObjectDetectorFrameParcel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        this.bytes = reader.createByteArray(2, null);
        this.width = reader.readInt(3, 0);
        this.height = reader.readInt(4, 0);
        this.rotation = reader.readInt(5, 0);
        this.format = reader.readInt(6, 0);
        this.visibleWidth = reader.readInt(7, 0);
        this.visibleHeight = reader.readInt(8, 0);
        this.bitmap = reader.readParcelable(9, android.graphics.Bitmap.CREATOR, null);
        reader.finish();
    }

    public void writeToParcel(Parcel out, int flags) {
        ParcelWriter writer = new ParcelWriter(out);
        // The position returned here must be handed to finishObjectHeader once all fields are
        // written, so every field write goes between the two calls.
        int objectHeaderPos = writer.beginObjectHeader();
        writer.writeByteArray(2, this.bytes, false);
        writer.writeInt(3, this.width);
        writer.writeInt(4, this.height);
        writer.writeInt(5, this.rotation);
        writer.writeInt(6, this.format);
        writer.writeInt(7, this.visibleWidth);
        writer.writeInt(8, this.visibleHeight);
        // Passes the caller's flags on, so the Bitmap is written with the same Parcelable flags as
        // this object.
        writer.writeParcelable(9, this.bitmap, flags, false);
        writer.finishObjectHeader(objectHeaderPos);
    }

    /**
     * Returning 0 tells Android the object holds no file descriptors or other special contents.
     */
    public int describeContents() {
        return 0;
    }


    public static final  Creator<ObjectDetectorFrameParcel> CREATOR = new Creator<ObjectDetectorFrameParcel>() {
        public ObjectDetectorFrameParcel createFromParcel(Parcel in) {
            return new ObjectDetectorFrameParcel(in);
        }

        public ObjectDetectorFrameParcel[] newArray(int size) {
            return new ObjectDetectorFrameParcel[size];
        }
    };

    /**
     * Fields left unset keep Java defaults: null for bytes and bitmap, 0 for every int. Each
     * setter returns this so calls chain, for example new
     * Builder().setWidth(640).setHeight(480).build().
     */
    public static class Builder {
        private byte[] bytes;
        private int width;
        private int height;
        private int rotation;
        private int format;
        private int visibleWidth;
        private int visibleHeight;
        private Bitmap bitmap;

        public Builder() {
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /**
         * Copies the array, so later writes to the caller's array do not reach the built frame; a
         * null argument is stored as null. Only the bytes are copied, while setBitmap keeps the
         * Bitmap by reference.
         */
        public Builder setBytes(byte[] bytes) {
            if (bytes != null) {
                this.bytes = Arrays.copyOf(bytes, bytes.length);
            } else {
                this.bytes = null;
            }

            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public Builder setVisibleWidth(int visibleWidth) {
            this.visibleWidth = visibleWidth;
            return this;
        }

        public Builder setVisibleHeight(int visibleHeight) {
            this.visibleHeight = visibleHeight;
            return this;
        }

        /**
         * Hands over the Builder's own array, so calling build twice gives two frames that share
         * one byte array.
         */
        public ObjectDetectorFrameParcel build() {
            return new ObjectDetectorFrameParcel(this.bytes, this.width, this.height, this.rotation, this.format,
                this.visibleWidth, this.visibleHeight, this.bitmap);
        }
    }
}
