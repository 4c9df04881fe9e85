/*
 * Carries one image frame for segmentation across a Parcel: the pixel bytes or an optional Bitmap,
 * plus the frame's width, height, rotation, format, visible width and height, and a frame id.
 * Callers assemble it through the nested Builder, whose build() hands its collected values to the
 * private constructor. The receiving side rebuilds it through CREATOR, which calls the Parcel
 * constructor. writeToParcel and that constructor refer to each field by the same numeric tag, 2
 * through 10, so adding or retyping a field means changing both together.
 */
package com.huawei.hms.ml.common.imgseg;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

import java.util.Arrays;

/**
 * Image segmentation detection parameter set class at the service layer.
 *
 */
public class ImageSegmentationDetectorFrameParcel implements Parcelable {

    /**
     * Used by the Parcel framework: createFromParcel goes through the Parcel constructor, and
     * newArray returns an array of the given size that holds nulls.
     */
    public static final Creator<ImageSegmentationDetectorFrameParcel> CREATOR
            = new Creator<ImageSegmentationDetectorFrameParcel>() {
        @Override
        public ImageSegmentationDetectorFrameParcel createFromParcel(Parcel in) {
            return new ImageSegmentationDetectorFrameParcel(in);
        }

        @Override
        public ImageSegmentationDetectorFrameParcel[] newArray(int size) {
            return new ImageSegmentationDetectorFrameParcel[size];
        }
    };

    /**
     * 图像偏移度数
     */
    public int rotation;

    /**
     * 图像宽度
     */

    public int width;

    /**
     * 图像高度
     */

    public int height;

    /**
     * 图像像素数据
     */

    public byte[] bytes;

    /**
     * 帧编号
     */

    private int frameId;

    /**
     * 位图格式
     */

    private int format;

    /**
     * 视图高度
     */

    private int visibleHeight;

    /**
     * 视图宽度
     */

    private int visibleWidth;

    /**
     * Bitmap 位图数据,可为空
     */
    public Bitmap bitmap;

    /**
     * Constructor.
     */
    private ImageSegmentationDetectorFrameParcel(byte[] bytes, int width, int height,
                                                 int rotation, int format, int visibleWidth, int visibleHeight,
                                                 Bitmap bitmap, int frameId) {
        // Only build() calls this, so bytes here is the copy the builder made in setBytes, or null
        // if it was never set.
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
        this.visibleWidth = visibleWidth;
        this.visibleHeight = visibleHeight;
        this.bitmap = bitmap;
        this.frameId = frameId;
    }

    /**
     * Reads tags 2 to 10 in the order writeToParcel wrote them, and calls finish() only after the
     * last one.
     */
    public ImageSegmentationDetectorFrameParcel(Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        this.bytes = reader.createByteArray(2, null);
        this.width = reader.readInt(3, 0);
        this.height = reader.readInt(4, 0);
        this.rotation = reader.readInt(5, 0);
        this.format = reader.readInt(6, 0);
        this.visibleWidth = reader.readInt(7, 0);
        this.visibleHeight = reader.readInt(8, 0);
        // Bitmap.CREATOR rebuilds the bitmap on the receiving side as a new object.
        this.bitmap = reader.readParcelable(9,
                Bitmap.CREATOR, null);
        this.frameId = reader.readInt(10, 0);
        reader.finish();
    }

    /**
     * The header value from beginObjectHeader is passed back to finishObjectHeader, and every
     * tagged write sits between the two.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int header = writer.beginObjectHeader();
        writer.writeByteArray(2, this.bytes, false);
        writer.writeInt(3, this.width);
        writer.writeInt(4, this.height);
        writer.writeInt(5, this.rotation);
        writer.writeInt(6, this.format);
        writer.writeInt(7, this.visibleWidth);
        writer.writeInt(8, this.visibleHeight);
        writer.writeParcelable(9, this.bitmap, flags, false);
        writer.writeInt(10, this.frameId);
        writer.finishObjectHeader(header);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A setter that is not called leaves its field at the Java default, 0 or null, and build()
     * passes that default on unchanged.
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
        private int frameId;

        public Builder() {

        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setBytes(byte[] bytes) {
            // Copying means later edits to the caller's array do not reach the built parcel; null
            // stays null rather than becoming an empty array.
            if (bytes != null) {
                // 确保内存安全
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

        public int getFrameId() {
            return frameId;
        }

        /**
         * Unlike the other setters this returns void, so it cannot be chained and must be called
         * as its own statement before build().
         */
        public void setFrameId(int frameId) {
            this.frameId = frameId;
        }

        /**
         * Parcels built from one Builder share its byte array, since no second copy is made here.
         */
        public ImageSegmentationDetectorFrameParcel build() {
            return new ImageSegmentationDetectorFrameParcel(bytes, width, height, rotation,
                    format, visibleWidth, visibleHeight, bitmap, frameId);
        }
    }
}
