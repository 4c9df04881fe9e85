/*
 * Wraps a full-size bitmap with a lazily made half-size copy and a use counter that decides when
 * both bitmaps are recycled. Callers call addUsedCounter when storing the image and
 * reduceUsedCounter when dropping it, which recycles at zero; reduceUsedCounterNoRelease undoes a
 * count without recycling, and checkCanRelease recycles an image that was never counted. Reading a
 * bitmap after release does not return null: checkIfReleased and checkIfReleasedHalfSize install a
 * blank bitmap of the stored size and clear the released flag.
 */
package com.huawei.hms.mlkit.ocr.impl.datastructure;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.huawei.hms.mlkit.ocr.impl.Orientation;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * ocr image
 *
 */
public class OcrImage {
    private static final String TAG = OcrImage.class.getSimpleName();

    /**
     * A half-size copy of a 1000x600 image is scaled to 500x300.
     */
    private static final float HALF_SCALE = 0.5f;

    /**
     * Captured at construction so blank replacement bitmaps keep the original size after
     * recycling.
     */
    private final int height;

    private final int width;

    /**
     * Number of holders of this image; recycling happens when it returns to 0.
     */
    private AtomicInteger bufferedTimes = new AtomicInteger(0);

    private AtomicReference<Bitmap> frameBmpAtomic = new AtomicReference<>();

    private AtomicReference<byte[]> frameDataAtomic = new AtomicReference<>();

    private AtomicReference<Bitmap> frameHalfSizeBmpAtomic = new AtomicReference<>();

    private Orientation orientation = Orientation.ROTATE_0;

    private String inputLanguage = null;

    /**
     * Taken from imageIDGenerater, so images get 0, 1, 2 and so on in creation order; used only in
     * logs and getImageID.
     */
    private long imageID;

    private static int imageIDGenerater = 0;

    /**
     * Set once a bitmap is recycled and cleared again when checkIfReleased installs a blank one;
     * the flags make repeated releases recycle nothing twice.
     */
    private volatile boolean released;

    private volatile boolean releasedHalfSize;

    /**
     * image init
     *
     * @param image frame data
     */
    public OcrImage(Bitmap image) {
        Objects.requireNonNull(image);
        this.width = image.getWidth();
        this.height = image.getHeight();
        this.frameBmpAtomic.set(image);
        this.imageID = imageIDGenerater++;

        Log.d(TAG, "image " + this.imageID + " is created!");
    }

    /**
     * increase used times
     *
     * @return current used times
     */
    public int addUsedCounter() {
        int implodedCounter = this.bufferedTimes.incrementAndGet();
        Log.d(TAG, "image " + this.imageID + " current useage " + implodedCounter + " is now add to a buffer!");
        return implodedCounter;
    }

    /**
     * reduce used times without release
     */
    public void reduceUsedCounterNoRelease() {
        int implodedCounter = this.bufferedTimes.decrementAndGet();
        Log.d(TAG, "image " + this.imageID + " current useage " + implodedCounter + " is not accept by a buffer, current moment will not release");
    }

    /**
     * reduce used times, releasing the image when no longer used
     */
    public void reduceUsedCounter() {
        // Counter 1 becomes 0 and releases both bitmaps; 2 becomes 1 and only logs; a result below
        // 0 means more reductions than additions and is logged without releasing again.
        int implodedCounter = this.bufferedTimes.decrementAndGet();
        if (implodedCounter == 0) {
            Log.d(TAG, "image " + this.imageID + " current useage " + implodedCounter + " is now releaseing!");
            this.release();
        } else {
            if (implodedCounter < 0) {
                Log.e(TAG, "image " + this.imageID + " current useage " + implodedCounter + " is now releaseing! release again!");
            } else {
                Log.d(TAG, "image " + this.imageID + " current useage " + implodedCounter + " reduced use by one");
            }
        }
    }

    /**
     * when no need to buffer, check can release
     */
    public void checkCanRelease() {
        // Only an image whose counter is 0 is released here, so an image still held keeps its
        // bitmaps.
        if (this.bufferedTimes.get() == 0) {
            Log.d(TAG, "image " + this.imageID + " is now releaseing! due to direct no need to buffer");
            this.release();
        }
    }

    /**
     * get orientation
     *
     * @return Orientation image orientation
     */
    public Orientation getOrientation() {
        return this.orientation;
    }


    /**
     * get half size bitmap
     *
     * @return Bitmap
     */
    public Bitmap getHalfSizeBitmap() {
        // Runs first so a released half-size copy is replaced by a blank one of (int)(width*0.5)
        // by (int)(height*0.5) before the null check below.
        this.checkIfReleasedHalfSize();
        // lazily created; the check and set are not atomic
        if (this.frameHalfSizeBmpAtomic.get() == null) {
            // getBitmap may itself swap in a blank full-size bitmap if it was released, and the
            // scaled copy would then be blank too.
            Bitmap frameFullSizeBmp = this.getBitmap();
            // For an empty bitmap no copy is made, so the method returns whatever is stored,
            // possibly null.
            if (frameFullSizeBmp.getWidth() > 0 && frameFullSizeBmp.getHeight() > 0) {
                Matrix matrix = new Matrix();
                matrix.postScale(HALF_SCALE, HALF_SCALE);
                Bitmap rotateHalfBitmapObjectTransform = Bitmap.createBitmap(frameFullSizeBmp, 0, 0, frameFullSizeBmp.getWidth(),
                        frameFullSizeBmp.getHeight(), matrix, true);
                this.frameHalfSizeBmpAtomic.set(rotateHalfBitmapObjectTransform);
            }
        }
        return this.frameHalfSizeBmpAtomic.get();
    }

    /**
     * get full size bitmap
     *
     * @return Bitmap
     */
    public Bitmap getBitmap() {
        this.checkIfReleased();
        if (this.frameBmpAtomic.get() == null) {
            Log.d(TAG, "Get full sized bitmap failed!");
        }
        return this.frameBmpAtomic.get();
    }

    /**
     * Reached only from reduceUsedCounter and checkCanRelease; it recycles both sizes and leaves
     * the counter untouched.
     */
    private void release() {
        this.releaseFullSize();
        this.releaseHalfSize();
    }

    /**
     * release full size only
     */
    public void releaseFullSize() {
        if (this.released == false) {
            // getAndSet takes the bitmap out before recycling, so the field never holds a recycled
            // bitmap.
            Bitmap frameBmp = this.frameBmpAtomic.getAndSet(null);
            if (frameBmp != null) {
                frameBmp.recycle();
            }
            this.released = true;

            Log.d(TAG, "OcrImage Mat released id is = " + this.imageID);
        }
    }

    /**
     * release half size only
     */
    public void releaseHalfSize() {
        if (this.releasedHalfSize == false) {
            Bitmap frameHalfSizeBmp = this.frameHalfSizeBmpAtomic.getAndSet(null);
            if (frameHalfSizeBmp != null) {
                frameHalfSizeBmp.recycle();
            }
            this.releasedHalfSize = true;

            Log.v(TAG, "OcrImage Mat half size released id is = " + this.imageID);
        }
    }

    /**
     * check if released
     *
     * @return boolean
     */
    public boolean isReleased() {
        return this.released;
    }

    /**
     * check if half size bitmap released
     *
     * @return boolean
     */
    public boolean isReleasedHalfSize() {
        return this.releasedHalfSize;
    }

    /**
     * get image id
     *
     * @return image id
     */
    public long getImageID() {
        return this.imageID;
    }

    /**
     * Called at the start of getBitmap; clearing released lets a later release recycle the blank
     * bitmap too.
     */
    private void checkIfReleased() {
        if (this.released) {
            Log.e(TAG, "Attempting to access released Mat of OcrImage id is = " + this.imageID);
            // After released, the imageID will still be the same, only the frame
            // bitmap will be re-created as an empty one of the original size.
            Bitmap frameFullSizeBmp = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);

            this.frameBmpAtomic.set(frameFullSizeBmp);

            this.released = false;
        }
    }

    private void checkIfReleasedHalfSize() {
        if (this.releasedHalfSize) {
            Log.e(TAG, "Attempting to access released half size Mat of OcrImage:" + this.imageID);
            // Truncates odd sizes: a 101x75 image gets a 50x37 blank.
            Bitmap frameHalfSizeBmp = Bitmap.createBitmap((int) (this.width * HALF_SCALE), (int) (this.height * HALF_SCALE), Bitmap.Config.ARGB_8888);
            this.frameHalfSizeBmpAtomic.set(frameHalfSizeBmp);
            this.releasedHalfSize = false;
        }
    }

    /**
     * image width
     *
     * @return int
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * image height
     *
     * @return int
     */
    public int getHeight() {
        return this.height;
    }
}
