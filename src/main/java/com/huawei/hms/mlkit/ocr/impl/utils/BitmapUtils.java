package com.huawei.hms.mlkit.ocr.impl.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Static helpers for preparing bitmaps and NV21 frames as OCR input and for growing corner-point
 * boxes.
 */
public class BitmapUtils {
    private static final int QUALITY_HIGH = 100;
    private static final int RGBA_TRANSFER_MEDIUM = 0xFF000000;
    private static final String TAG = "BitmapUtils";
    private static final int NEXT_POWER_2 = 2;
    private static final int NEXT_POWER_4 = 4;
    private static final int NEXT_POWER_8 = 8;
    private static final int NEXT_POWER_16 = 16;
    private static final int NEXT_POWER_MAX = 30;
    private static final int INT_DIGIT = 16;
    private static final int HALF_INT_DIGIT = 8;
    private static final int LONG_INT_DIGIT = 0xFF;
    // Default value for inSampleSize, 1 means full image, 2 means half of the original image.
    private static final int DEFAULTINSAMPLESIZE = 1;
    // Constants used to compute sample rates.
    private static final int COMPUTE_SAMPLE_SIZE = 8;
    /**
     * These are the BT.601 YUV-to-RGB coefficients for limited-range luma (offset 16) with chroma
     * centered at 128.
     */
    private static final float YUV_BLACK_FACTOR = 2.018F;
    private static final float YUV_GREEN_FACTOR = 0.813F;
    private static final float YUV_GREEN_DECREASE_FACTOR = 0.391F;
    private static final float YUV_RED_FACTOR = 1.596F;
    private static final float YUV_DISPLACEMENT_FACTOR = 1.164F;
    private static final int YUV_TRANSFER_MEDIUM = 0xFF;
    private static final int YUV_TOTAL_DIGIT = 128;

    private BitmapUtils() {
    }

    /**
     * Convert an android bitmap to an float array (R*G*B)
     *
     * @param bitmap The {@link Bitmap} input
     * @param bitmapWidth The {@link int} bitmap width
     * @param bitmapHeight The {@link int} bitmap height
     * @return The {@link float[]} pixels of the bitmap (R*G*B)

     */
    public static float[] getPixel(Bitmap bitmap, int bitmapWidth, int bitmapHeight) {
        if ((bitmapWidth <= 0) || (bitmapHeight <= 0)) {
            Log.e(TAG, "Input image size zero");
            return new float[0];
        }

        if (bitmap == null) {
            Log.e(TAG, "error: Try to get pixel on a null bitmap.");
            return new float[0];
        } else if (bitmap.isRecycled()) {
            Log.e(TAG, "error: Try to get pixel on a recycled bitmap.");
            return new float[0];
        }

        Bitmap scaleBitmap;
        // When the size already matches, copying to a mutable ARGB_8888 bitmap keeps scaleBitmap a
        // separate object. This matters because it is recycled below, and the caller's bitmap must
        // not be.
        if ((bitmapWidth != bitmap.getWidth()) || (bitmapHeight != bitmap.getHeight())) {
            scaleBitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);
        } else {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);
            scaleBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (scaleBitmap == null) {
            Log.e(TAG, "error: Try to createScaledBitmap ");
            return new float[0];
        }
        int pixelsNum = bitmapWidth * bitmapHeight;
        // The output is planar: all reds, then all greens, then all blues. For a 2x2 image, red
        // goes to indices 0-3, green to 4-7 and blue to 8-11. Values stay in 0-255 and are not
        // normalised.
        float[] pixels = new float[pixelsNum * 3];
        int[] pixelsData = new int[pixelsNum];
        scaleBitmap.getPixels(pixelsData, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        int pixelIndex = 0;
        // Note: The order of scaleBitmap.getPixels is row major,and get r,g,b data is column major.
        int stride = bitmapWidth * bitmapHeight;
        for (int h = 0; h < bitmapHeight; ++h) {
            for (int w = 0; w < bitmapWidth; ++w) {
                int offset = h * (bitmapWidth) + w;
                pixels[offset] = Color.red(pixelsData[pixelIndex]);
                pixels[offset + stride] = Color.green(pixelsData[pixelIndex]);
                pixels[offset + (2 * stride)] = Color.blue(pixelsData[pixelIndex]);
                pixelIndex = pixelIndex + 1;
            }
        }
        // Only the working copy is recycled. The caller keeps ownership of the input bitmap.
        if (!scaleBitmap.isRecycled()) {
            scaleBitmap.recycle();
        }

        return pixels;
    }

    private static Bitmap.Config getConfig(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        // getConfig returns null for formats outside the public Bitmap.Config set, so ARGB_8888 is
        // used as the fallback.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        return config;
    }

    /**
     * Encodes the input image as a Base64 JPEG string.
     *
     * @param image the input Bitmap
     * @return the encoded image
     *
     **/
    public static String encodeImage(Bitmap image) {
        // A null image gives null, not an empty string.
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, QUALITY_HIGH, outputStream);

        // NO_WRAP keeps the output on one line, with no line breaks inserted.
        String encodedImage = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);

        try {
            outputStream.close();
        } catch (IOException exception) {
            Log.e(TAG, exception.getMessage());
        }

        return encodedImage;
    }

    /**
     * Compress a {@link Bitmap} to a smaller size
     *
     * @param inputBitmap   bitmap to compress
     * @param compressSize compress bitmap to this size，byte as unit
     */
    public static Bitmap resizeBitmap(Bitmap inputBitmap, int compressSize) {
        if (inputBitmap == null) {
            Log.e(TAG, "bitmap is null");
            return null;
        }
        Matrix matrix = new Matrix();
        // Scales each side by the square root of the byte ratio, because byte count grows with
        // area. For a 4,000,000-byte bitmap and a compressSize of 1,000,000, the ratio is 0.25 and
        // the factor is 0.5, which halves both sides. A compressSize larger than the bitmap
        // enlarges it.
        float byCount = (float) compressSize / inputBitmap.getByteCount();
        float compressSizeSquareRoot = (float) Math.sqrt(byCount);
        Log.i(TAG, "compressSize=" + compressSizeSquareRoot);
        matrix.postScale(compressSizeSquareRoot, compressSizeSquareRoot); // 长和宽放大缩小的比例
        Bitmap resizeBitmap = Bitmap.createBitmap(inputBitmap, 0, 0, inputBitmap.getWidth(), inputBitmap.getHeight(),matrix, true);
        return resizeBitmap;
    }

    /**
     * Resize a bitmap to (dstWidth, dstHeight).
     */
    public static Bitmap resizeBitmap(Bitmap inputBitmap, int dstWidth, int dstHeight) {
        if (inputBitmap == null) {
            Log.e(TAG, "inputBitmap is null");
            return null;
        }
        Log.d(TAG, "resizeBitmap started");

        long startTime = System.currentTimeMillis();
        Bitmap outputBitmap = Bitmap.createScaledBitmap(inputBitmap, dstWidth, dstHeight, true);
        outputBitmap.setConfig(Bitmap.Config.ARGB_8888);
        long endTime = System.currentTimeMillis();
        Log.d(TAG, "resizeBitmap stopped, cost " + (endTime - startTime) + " ms.");
        return outputBitmap;
    }

    /**
     * Resize a bitmap to (dstWidth, dstHeight).
     * target Bitmap configuration
     */
    public static Bitmap resizeBitmap(Bitmap inputBitmap, int dstWidth, int dstHeight, Bitmap.Config dstConfig) {
        if (inputBitmap == null) {
            Log.e(TAG, "inputBitmap is null");
            return null;
        }
        Log.d(TAG, "resizeBitmap started");

        long startTime = System.currentTimeMillis();
        // filter is false here, so pixels are sampled without smoothing, unlike the overload
        // above.
        Bitmap outputBitmap = Bitmap.createScaledBitmap(inputBitmap, dstWidth, dstHeight, false);
        outputBitmap.setConfig(dstConfig);
        long endTime = System.currentTimeMillis();
        Log.d(TAG, "resizeBitmap stopped, cost " + (endTime - startTime) + " ms.");
        return outputBitmap;
    }

    /**
     * Returns the largest power-of-two divisor for use in downscaling a bitmap that will not result in the scaling past
     * the desired dimensions.
     *
     * @param scale The {@link float} scale
     * @return sample size
     */
    public static int computeSampleSize(float scale) {
        if (scale <= 0) {
            return DEFAULTINSAMPLESIZE;
        }
        // Non-positive scales are rejected above. NaN and infinity lead to a sample of 0, which is
        // reset to 1 below. A scale of 1 or more gives 1.
        int sample = (int) Math.ceil(1f / scale);
        if (sample <= 0) {
            sample = DEFAULTINSAMPLESIZE;
        }
        // Samples up to 8 go through nextPowerOf2. Larger samples round up to a multiple of 8:
        // scale 0.25 gives a sample of 4 and returns 4, while scale 0.05 gives 20 and returns 24.
        return sample <= COMPUTE_SAMPLE_SIZE ? nextPowerOf2(sample) : (sample + COMPUTE_SAMPLE_SIZE - 1)
                / COMPUTE_SAMPLE_SIZE * COMPUTE_SAMPLE_SIZE;
    }

    /**
     * Transfer NV21 YUV into bitmap. An NV21 image consists of a single byte array containing the Y, U and V values.
     * For an 8-bit representation, the bytes of Y are contiguous in the byte array, followed by interleaved V and U
     * components (HAL_PIXEL_FORMAT_YCrCb_420_SP in hardware parlance).
     *
     * @param nv21Bytes An NV21 image consists of a single byte array.
     * @param width An NV21 image width.
     * @param height An NV21 image height.
     * @return bitmap image.
     */
    public static Bitmap decodeNv21ToBitmap(byte[] nv21Bytes, int width, int height) {
        // nv21Bytes must hold at least width * height * 3 / 2 bytes: a full-size luma plane
        // followed by one interleaved chroma row per two luma rows.
        int[] out = new int[width * height];
        int pixelIndex, uvPixelIndex, y1, v1, u1, r1, g1, b1;

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                pixelIndex = j * width + i;
                // Each chroma row serves two luma rows and each byte pair serves two columns. For
                // width 4, pixel (3, 1) has pixelIndex 7 and chroma pair index 16 + 0 + 2 = 18.
                uvPixelIndex = width * height + (j >> 1) * width + (i & ~1);
                y1 = 0xff & nv21Bytes[pixelIndex];
                v1 = 0xff & nv21Bytes[uvPixelIndex + 0];
                u1 = 0xff & nv21Bytes[uvPixelIndex + 1];

                // Convert each different u & v to r,g,b value.
                y1 = Math.max(y1, INT_DIGIT); // Convert each y between 16 and 255.
                r1 = Math.round(YUV_DISPLACEMENT_FACTOR * (y1 - INT_DIGIT) + YUV_RED_FACTOR * (v1 - YUV_TOTAL_DIGIT));
                g1 = Math.round(YUV_DISPLACEMENT_FACTOR * (y1 - INT_DIGIT) - YUV_GREEN_FACTOR * (v1 - YUV_TOTAL_DIGIT) -
                        YUV_GREEN_DECREASE_FACTOR * (u1 - YUV_TOTAL_DIGIT));
                b1 = Math.round(YUV_DISPLACEMENT_FACTOR * (y1 - INT_DIGIT) + YUV_BLACK_FACTOR * (u1 - YUV_TOTAL_DIGIT));
                // Clamps each channel to 0-255 before packing, so the shifts below cannot spill
                // into a neighbouring channel.
                r1 = r1 < 0 ? 0 : (r1 > YUV_TRANSFER_MEDIUM ? YUV_TRANSFER_MEDIUM : r1);
                g1 = g1 < 0 ? 0 : (g1 > YUV_TRANSFER_MEDIUM ? YUV_TRANSFER_MEDIUM : g1);
                b1 = b1 < 0 ? 0 : (b1 > YUV_TRANSFER_MEDIUM ? YUV_TRANSFER_MEDIUM : b1);
                out[pixelIndex] = RGBA_TRANSFER_MEDIUM + (r1 << INT_DIGIT) + (g1 << HALF_INT_DIGIT) + b1;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(out, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Extend four corner points. The top-left point is updated to minimum x and minimum y.
     *
     * @param srcBlockPointsArray Four corner points to be extended; updated in place and returned.
     * @param desBlockPointsArray Points to be included in the extended corner points.
     */
    public static Point[] extendPoints(Point[] srcBlockPointsArray, Point[] desBlockPointsArray) {
        // Fewer than four source entries leaves the array untouched. A null desBlockPointsArray,
        // or one with fewer than four points, throws.
        if (srcBlockPointsArray.length < PointCoordinate.POINT_COORDINATE_LENGTH.getOrdinal()) {
            Log.e(TAG, "Invalid block points number: " + srcBlockPointsArray.length);
            return srcBlockPointsArray;
        }

        // An empty first slot means nothing has been collected yet. The first four destination
        // points are copied, so the in-place updates below never modify them.
        if (srcBlockPointsArray[PointCoordinate.COORDINATE_ZERO.getOrdinal()] == null) {
            srcBlockPointsArray[PointCoordinate.COORDINATE_ZERO.getOrdinal()] = copy(desBlockPointsArray[PointCoordinate.COORDINATE_ZERO.getOrdinal()]);
            srcBlockPointsArray[PointCoordinate.COORDINATE_ONE.getOrdinal()] = copy(desBlockPointsArray[PointCoordinate.COORDINATE_ONE.getOrdinal()]);
            srcBlockPointsArray[PointCoordinate.COORDINATE_TWO.getOrdinal()] = copy(desBlockPointsArray[PointCoordinate.COORDINATE_TWO.getOrdinal()]);
            srcBlockPointsArray[PointCoordinate.COORDINATE_THREE.getOrdinal()] = copy(desBlockPointsArray[PointCoordinate.COORDINATE_THREE.getOrdinal()]);

        } else {
            // Each corner moves outward on its own axes: 0 takes min x and min y, 1 max x and min
            // y, 2 max x and max y, 3 min x and max y. Starting from (10,10), (20,10), (20,20),
            // (10,20), adding the point (5,25) gives (5,10), (20,10), (20,25), (5,25).
            for (Point pt : desBlockPointsArray) {
                srcBlockPointsArray[PointCoordinate.COORDINATE_ZERO.getOrdinal()].x = min(srcBlockPointsArray[PointCoordinate.COORDINATE_ZERO.getOrdinal()].x, pt.x);
                srcBlockPointsArray[PointCoordinate.COORDINATE_ZERO.getOrdinal()].y = min(srcBlockPointsArray[PointCoordinate.COORDINATE_ZERO.getOrdinal()].y, pt.y);
                srcBlockPointsArray[PointCoordinate.COORDINATE_ONE.getOrdinal()].x = max(srcBlockPointsArray[PointCoordinate.COORDINATE_ONE.getOrdinal()].x, pt.x);
                srcBlockPointsArray[PointCoordinate.COORDINATE_ONE.getOrdinal()].y = min(srcBlockPointsArray[PointCoordinate.COORDINATE_ONE.getOrdinal()].y, pt.y);
                srcBlockPointsArray[PointCoordinate.COORDINATE_TWO.getOrdinal()].x = max(srcBlockPointsArray[PointCoordinate.COORDINATE_TWO.getOrdinal()].x, pt.x);
                srcBlockPointsArray[PointCoordinate.COORDINATE_TWO.getOrdinal()].y = max(srcBlockPointsArray[PointCoordinate.COORDINATE_TWO.getOrdinal()].y, pt.y);
                srcBlockPointsArray[PointCoordinate.COORDINATE_THREE.getOrdinal()].x = min(srcBlockPointsArray[PointCoordinate.COORDINATE_THREE.getOrdinal()].x, pt.x);
                srcBlockPointsArray[PointCoordinate.COORDINATE_THREE.getOrdinal()].y = max(srcBlockPointsArray[PointCoordinate.COORDINATE_THREE.getOrdinal()].y, pt.y);
            }
        }
        return srcBlockPointsArray;
    }

    private static Point copy(Point pt) {
        return new Point(pt.x, pt.y);
    }

    /**
     * Get the minimum value of inputs.
     *
     * @param a The first input integer.
     * @param b The second input integer.
     * @return The integer less than another one.
     */
    public static int min(int a, int b) {
        // On a tie, a is returned.
        return a <= b ? a : b;
    }

    /**
     * Get the maximum value of inputs.
     *
     * @param a The first input integer.
     * @param b The second input integer.
     * @return The integer greater than another one.
     */
    public static int max(int a, int b) {
        // On a tie, a is returned.
        return a >= b ? a : b;
    }

    /**
     * Get the scale factor to resize image and ensure the side length does not exceed targetSize.
     * The result is exactly the shorter scaling factor of resizing horizontally and vertically.
     *
     * @param curWidth Input image width.
     * @param curHeight Input image height.
     * @param targetSideLength The targeted side length of resized image.
     * @return Factor to multiply curWidth and curHeight respectively, to get the dimensions of resized image.
     */
    public static float getScaleBySideLength(int curWidth, int curHeight, int targetSideLength) {
        // The smaller ratio wins, so the longer side lands on targetSideLength. For 1920x1080 with
        // a target of 960, the ratios are 0.5 and about 0.889, giving 0.5 and a result of 960x540.
        // A zero side gives an infinite ratio for that side, so the other ratio is used.
        float widthRatio = ((float) targetSideLength) / curWidth;
        float heightRatio = ((float) targetSideLength) / curHeight;
        return widthRatio > heightRatio ? heightRatio : widthRatio;
    }

    /**
     * Get next power of the input integer.
     *
     * @param n The {@link int} input
     * @return The {@link int} output
     */
    private static int nextPowerOf2(int n) {
        // Get next power of two.
        n -= 1;
        n |= n >> NEXT_POWER_16;
        n |= n >> NEXT_POWER_8;
        n |= n >> NEXT_POWER_4;
        n |= n >> NEXT_POWER_2;
        n |= n >> 1;
        return n + 1;
    }

    /**
     * Corner slots as used by extendPoints: 0 top-left, 1 top-right, 2 bottom-right, 3
     * bottom-left, with y growing downward. POINT_COORDINATE_LENGTH is the corner count, not an
     * index.
     */
    enum PointCoordinate {
        COORDINATE_ZERO(0), COORDINATE_ONE(1), COORDINATE_TWO(2),
        COORDINATE_THREE(3), POINT_COORDINATE_LENGTH(4);

        private final int value;

        PointCoordinate(int ordinal) {
            this.value = ordinal;
        }

        /**
         * Returns the value given in the constructor, not Enum.ordinal(). The two currently
         * coincide.
         */
        public final int getOrdinal() {
            return this.value;
        }
    }
}
