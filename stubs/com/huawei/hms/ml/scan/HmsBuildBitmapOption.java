/*
 * Stand-in for the scan kit's HmsBuildBitmapOption: options for ScanUtil.buildBitmap, here the
 * quiet-zone margin around the code.
 */
package com.huawei.hms.ml.scan;

/**
 * Options for building a code bitmap, built with {@link Creator}.
 */
public class HmsBuildBitmapOption {
    private final int bitmapMargin;

    private HmsBuildBitmapOption(int bitmapMargin) {
        this.bitmapMargin = bitmapMargin;
    }

    /**
     * Returns the margin around the code, in modules (the code's own squares).
     */
    public int getBitmapMargin() {
        return bitmapMargin;
    }

    /**
     * Builds {@link HmsBuildBitmapOption}. The margin defaults to 1 module.
     */
    public static class Creator {
        private int bitmapMargin = 1;

        public Creator setBitmapMargin(int margin) {
            if (margin < 0) {
                throw new IllegalArgumentException("Invalid bitmap margin: " + margin);
            }
            this.bitmapMargin = margin;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(bitmapMargin);
        }
    }
}
