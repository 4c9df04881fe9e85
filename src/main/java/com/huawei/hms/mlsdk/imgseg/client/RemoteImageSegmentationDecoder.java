/*
 * Process-wide singleton that forwards segmentation work to a dynamically loaded delegate. Every
 * public method synchronizes on the instance, which guards the initialed flag. The usual sequence
 * is prepare, then initial, then any number of detect calls, then release. Failures never throw
 * out of initial or destroy: initial and destroy return -1 or the delegate's code, and detect
 * returns an empty parcel. Exceptions are logged.
 */
package com.huawei.hms.mlsdk.imgseg.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IInterface;

import com.huawei.hms.common.Preconditions;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationDecoderDelegate;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationDetectorFrameParcel;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationDetectorParcel;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationOptionsParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.dynamic.DynamicInitializerProvider;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;

import java.nio.ByteBuffer;

public class RemoteImageSegmentationDecoder {

    public static final String TAG = RemoteImageSegmentationDecoder.class.getSimpleName();

    /**
     * Set only when the delegate's initial returns 0, and cleared only by release.
     */
    private boolean initialed = false;

    private static volatile Object lock = new Object();

    private RemoteImageSegmentationDecoder() {
    }

    private static final class Holder {
        /**
         * The holder class is initialized on the first getInstance call, and class initialization
         * makes that creation thread-safe.
         */
        static final RemoteImageSegmentationDecoder INSTANCE = new RemoteImageSegmentationDecoder();
    }

    public static RemoteImageSegmentationDecoder getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void prepare(Context context) {
        IInitializer apkInitializer = DynamicInitializerProvider.getInitializer();
        apkInitializer.initial(context);
        notifyDownloadIfNeeded(context);
    }

    public synchronized int initial(Context context, ImageSegmentationOptionsParcel optionsParcel) {
        int ret = -1;
        IInitializer apkInitializer = DynamicInitializerProvider.getInitializer();
        IInterface dynamicDelegate = apkInitializer.getDynamicDelegate();
        // The delegate check comes before the initialed check, so -1 is returned whenever the
        // delegate is absent, even after a successful initialization.
        if (dynamicDelegate == null) {
            return ret;
        }
        if (initialed) {
            return 0;
        }
        try {
            // If the delegate has another type, the ClassCastException is caught below, logged,
            // and -1 is returned.
            IRemoteImageSegmentationDecoderDelegate delegate = (IRemoteImageSegmentationDecoderDelegate) dynamicDelegate;
            Context dynamicContext = apkInitializer.getDynamicContext();
            // Passes the wrapped dynamic context from the initializer rather than the caller's
            // context.
            ret = delegate.initial(ObjectWrapper.wrap(dynamicContext), optionsParcel);
            if (ret == 0) {
                initialed = true;
            }
        } catch (Exception e) {
            SmartLog.d(TAG, "initial Exception e: " + e);
        } catch (Throwable tr) {
            SmartLog.d(TAG, "initial Throwable e: " + tr);
        }
        return ret;
    }

    public synchronized ImageSegmentationDetectorParcel detect(Context context, Bundle bundle, MLFrame frame,
        ImageSegmentationOptionsParcel optionsParcel) {
        // Returned untouched on every failure path, so callers receive an empty parcel instead of
        // null.
        ImageSegmentationDetectorParcel detectorParcel = new ImageSegmentationDetectorParcel();
        if (!isAvailable(context)) {
            return detectorParcel;
        }
        // Lazily initializes on the first detect if create did not succeed. As in initial, only a
        // return of 0 counts as initialized.
        if (!initialed && initial(context, optionsParcel) == 0) {
            initialed = true;
        }
        if (!initialed) {
            return detectorParcel;
        }
        IInitializer apkInitializer = DynamicInitializerProvider.getInitializer();
        IInterface dynamicDelegate = apkInitializer.getDynamicDelegate();
        if (dynamicDelegate == null) {
            return detectorParcel;
        }
        try {
            // A frame with neither a bitmap nor a buffer fails the precondition check inside
            // convert. That failure is caught here and the empty parcel is returned.
            ImageSegmentationDetectorFrameParcel detectorFrameParcel = convert(frame, optionsParcel);
            detectorParcel = ((IRemoteImageSegmentationDecoderDelegate) dynamicDelegate)
                .detect(bundle, detectorFrameParcel, optionsParcel);
        } catch (Exception e) {
            SmartLog.d(TAG, "detect Exception  e: " + e);
        }
        return detectorParcel;
    }

    public synchronized int destroy(Context context) {
        int ret = -1;
        IInitializer apkInitializer = DynamicInitializerProvider.getInitializer();
        IInterface dynamicDelegate = apkInitializer.getDynamicDelegate();
        if (dynamicDelegate == null) {
            return ret;
        }
        try {
            ret = ((IRemoteImageSegmentationDecoderDelegate) dynamicDelegate).destroy();
        } catch (Exception e) {
            SmartLog.d(TAG, "destroy Exception e: " + e);
        } catch (Throwable tr) {
            SmartLog.d(TAG, "destroy Throwable e: " + tr);
        }
        return ret;
    }

    /**
     * Detect proceeds only when the adapter manager reports the dynamic initializer as usable for
     * this context.
     */
    private boolean isAvailable(Context context) {
        boolean status = false;
        AvailableAdapterManager manager = AvailableAdapterManager.getInstance();
        if (manager != null) {
            manager.isAvailable(context, DynamicInitializerProvider.getInitializer());
        }
        status = AvailableAdapterManager.getInstance().isAvailable(context, DynamicInitializerProvider.getInitializer());
        return status;
    }

    private void notifyDownloadIfNeeded(Context context) {
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(context, DynamicInitializerProvider.getInitializer());
    }

    /**
     * Destroys the delegate only if it was initialized and then resets the flag. The adapter
     * manager and the initializer are released in every case.
     */
    public synchronized void release(Context context) {
        if (initialed) {
            destroy(context);
            initialed = false;
        }
        AvailableAdapterManager.getInstance().release(context);
        DynamicInitializerProvider.getInitializer().release();
    }

    private static ImageSegmentationDetectorFrameParcel convert(MLFrame frame,
        ImageSegmentationOptionsParcel optionsParcel) {
        Bitmap bitmap = frame.readBitmap();
        ByteBuffer buffer = frame.getByteBuffer();
        Preconditions.checkState(bitmap != null || buffer != null,
            "bitmap and byteBuffer can't be empty at the same time");
        MLFrame.Property property = frame.acquireProperty();
        // A buffer without an accessible array is copied into a new array.
        byte[] bytes = buffer == null ? null : buffer.hasArray() ? buffer.array() : new byte[buffer.limit()];
        if (buffer != null && !buffer.hasArray()) {
            // The duplicate shares content but has its own position. Rewinding it and reading from
            // index 0 leaves the caller's buffer position unchanged.
            ByteBuffer source = buffer.duplicate();
            source.rewind();
            source.get(bytes);
        }
        ImageSegmentationDetectorFrameParcel frameParcel = new ImageSegmentationDetectorFrameParcel.Builder()
            .setBytes(bytes)
            .setBitmap(bitmap)
            .setWidth(property.getWidth())
            .setHeight(property.getHeight())
            .setRotation(property.getQuadrant())
            .setFormat(property.getFormatType())
            .build();
        return frameParcel;
    }
}
