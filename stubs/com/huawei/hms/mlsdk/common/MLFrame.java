/*
 * Stand-in for the ML kit's MLFrame: one frame handed to an MLAnalyzer. LensEngine builds it from
 * camera NV21 data; a frame can also carry the lines of text it shows (writeTextData), which is
 * what the text analyzer stand-in reads, since no text recognizer is available here.
 */
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Frame data with its properties, built with {@link Creator}.
 */
public class MLFrame {
    private final ByteBuffer byteBuffer;

    private final String text;

    private final Property property;

    private MLFrame(ByteBuffer byteBuffer, String text, Property property) {
        this.byteBuffer = byteBuffer;
        this.text = text;
        this.property = property;
    }

    /**
     * Returns the image data, or null for a frame without it.
     */
    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    /**
     * Returns the text the frame shows, one line per text line, or null when not known.
     */
    public String getText() {
        return text;
    }

    public Property acquireProperty() {
        return property;
    }

    /**
     * Nothing to prepare: the frame is complete when created.
     */
    public void initialize() {
    }

    /**
     * Returns the frame to analyse; this frame itself.
     */
    public MLFrame getFrame(boolean copy, boolean rotate) {
        return this;
    }

    /**
     * Returns the NV21 image data as a bitmap, or null for a frame without NV21 data.
     */
    public Bitmap readBitmap() {
        if (byteBuffer == null || property.getFormatType() != ImageFormat.NV21) {
            return null;
        }
        byte[] data = new byte[byteBuffer.remaining()];
        byteBuffer.duplicate().get(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(data, ImageFormat.NV21, property.getWidth(), property.getHeight(), null)
                .compressToJpeg(new Rect(0, 0, property.getWidth(), property.getHeight()), 100, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /**
     * Size, format, order and orientation of a frame.
     */
    public static class Property {
        private final int width;

        private final int height;

        private final int formatType;

        private final int itemIdentity;

        private final long timestamp;

        private final int quadrant;

        private final Ext ext;

        Property(int width, int height, int formatType, int itemIdentity, long timestamp, int quadrant,
                Ext ext) {
            this.width = width;
            this.height = height;
            this.formatType = formatType;
            this.itemIdentity = itemIdentity;
            this.timestamp = timestamp;
            this.quadrant = quadrant;
            this.ext = ext;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Returns the image format, an android.graphics.ImageFormat constant.
         */
        public int getFormatType() {
            return formatType;
        }

        public int getItemIdentity() {
            return itemIdentity;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Returns the rotation of the frame in quarter turns, 0 to 3.
         */
        public int getQuadrant() {
            return quadrant;
        }

        /**
         * Returns the camera's state when the frame was taken, or null.
         */
        public Ext getExt() {
            return ext;
        }

        /**
         * Camera zoom when the frame was taken.
         */
        public static class Ext {
            private final int zoom;

            private final int maxZoom;

            private Ext(int zoom, int maxZoom) {
                this.zoom = zoom;
                this.maxZoom = maxZoom;
            }

            public int getZoom() {
                return zoom;
            }

            public int getMaxZoom() {
                return maxZoom;
            }

            /**
             * Builds {@link Ext}.
             */
            public static class Creator {
                private int zoom;

                private int maxZoom;

                public Creator setZoom(int zoom) {
                    this.zoom = zoom;
                    return this;
                }

                public Creator setMaxZoom(int maxZoom) {
                    this.maxZoom = maxZoom;
                    return this;
                }

                public Ext build() {
                    return new Ext(zoom, maxZoom);
                }
            }
        }
    }

    /**
     * Builds {@link MLFrame}.
     */
    public static class Creator {
        private ByteBuffer byteBuffer;

        private String text;

        private int width;

        private int height;

        private int formatType;

        private int itemIdentity;

        private long timestamp;

        private int quadrant;

        private Property.Ext ext;

        /**
         * Sets the image data and its size and format (an android.graphics.ImageFormat constant).
         */
        public Creator writeByteBufferData(ByteBuffer data, int width, int height, int formatType) {
            if (data == null) {
                throw new IllegalArgumentException("data can not be null");
            }
            if (width <= 0 || height <= 0) {
                throw new IllegalArgumentException("Invalid frame size: " + width + "x" + height);
            }
            this.byteBuffer = data;
            this.width = width;
            this.height = height;
            this.formatType = formatType;
            return this;
        }

        /**
         * Sets the text the frame shows, one line per text line. Without image data, the size
         * stays 0x0 unless set by writeByteBufferData.
         */
        public Creator writeTextData(String text) {
            this.text = text;
            return this;
        }

        public Creator setItemIdentity(int itemIdentity) {
            this.itemIdentity = itemIdentity;
            return this;
        }

        public Creator setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Creator setQuadrant(int quadrant) {
            if (quadrant < 0 || quadrant > 3) {
                throw new IllegalArgumentException("Invalid quadrant: " + quadrant);
            }
            this.quadrant = quadrant;
            return this;
        }

        public Creator setFramePropertyExt(Property.Ext ext) {
            this.ext = ext;
            return this;
        }

        /**
         * Creates the frame.
         *
         * @throws IllegalStateException if neither image data nor text was set
         */
        public MLFrame create() {
            if (byteBuffer == null && text == null) {
                throw new IllegalStateException("Frame has no data");
            }
            Property property = new Property(width, height, formatType, itemIdentity, timestamp,
                    quadrant, ext);
            return new MLFrame(byteBuffer, text, property);
        }
    }
}
