/*
 * Process-wide singleton that connects to a dynamically loaded detector delegate obtained from
 * DynamicInitializerProvider. The expected order is prepare, then initial, then detect, then
 * release. prepare loads the provider and triggers a download notice, initial configures the
 * delegate and sets initialed on result 0, and release destroys the delegate and resets the flag.
 * detect initializes on demand and returns an empty list, rather than throwing, when detection is
 * unavailable, initialization fails, the delegate is missing or an Exception occurs. Every public
 * instance method is synchronized, so background detection tasks are serialized with setup and
 * teardown.
 */
package com.huawei.hms.mlsdk.objects.internal.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IInterface;

import com.huawei.hms.common.Preconditions;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.object.IRemoteObjectDecoderDelegate;
import com.huawei.hms.ml.common.object.ObjectDetectorFrameParcel;
import com.huawei.hms.ml.common.object.ObjectDetectorOptionsParcel;
import com.huawei.hms.ml.common.object.ObjectDetectorParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.dynamic.DynamicInitializerProvider;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class RemoteObjectDecoder
{
    public static final String TAG = "RemoteObjectDecoder";
    
    private volatile static Object lock = new Object();
    
    /**
     * Guarded by the instance monitor, since every method that reads or writes it is synchronized
     * or called only from one that is.
     */
    private boolean initialed = false;
    
    private RemoteObjectDecoder()
    {
    }
    
    /**
     * Holder pattern: the instance is created on the first getInstance() call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static final class Holder
    {
        static final RemoteObjectDecoder INSTANCE = new RemoteObjectDecoder();
    }
    
    public static RemoteObjectDecoder getInstance()
    {
        return Holder.INSTANCE;
    }
    
    public synchronized void prepare(Context context)
    {
        DynamicInitializerProvider.getInstance().initial(context);
        notifyDownloadIfNeeded(context);
    }
    
    /**
     * Returns the delegate's code, or -1 when no delegate exists or anything is thrown. A non-zero
     * result leaves initialed unchanged rather than clearing it.
     */
    public synchronized int initial(Context context, ObjectDetectorOptionsParcel optionsParcel)
    {
        IInitializer initializer = DynamicInitializerProvider.getInstance();
        final IInterface faceDetectDctr = initializer.getDynamicDelegate();
        if (faceDetectDctr == null)
        {
            return -1;
        }
        try
        {
            int result = ((IRemoteObjectDecoderDelegate) faceDetectDctr).initial(
                    ObjectWrapper.wrap(initializer.getDynamicContext()),
                    optionsParcel);
            
            if (result == 0)
            {
                initialed = true;
            }
            
            return result;
        }
        catch (final Exception e)
        {
            SmartLog.d(TAG, "initial Exception e: " + e);
        }
        catch (final Throwable e)
        {
            SmartLog.d(TAG, "initial Throwable e: " + e);
        }
        return -1;
    }
    
    public synchronized List<ObjectDetectorParcel> detect(
            Context context,
            Bundle config,
            MLFrame frame,
            ObjectDetectorOptionsParcel optionsParcel)
    {
        // A new list is made on each call, so callers never share or mutate a common empty result.
        ArrayList<ObjectDetectorParcel> empty = new ArrayList<ObjectDetectorParcel>();
        if (!isAvailable(context))
        {
            return empty;
        }
        
        // On-demand initialization uses the options passed to this detect call, which may differ
        // from those last passed to initial.
        if (!initialed)
        {
            int result = initial(context, optionsParcel);
            // As in initial, only a result of 0 counts as success.
            if (result == 0)
            {
                initialed = true;
            }
        }
        
        if (!initialed)
        {
            // initial failed
            return empty;
        }
        
        final IInterface delegate = DynamicInitializerProvider.getInstance().getDynamicDelegate();
        if (delegate == null)
        {
            return empty;
        }
        
        try
        {
            // convert throws when the frame has neither bitmap nor buffer; the catch below turns
            // that into an empty result.
            ObjectDetectorFrameParcel frameParcel = convert(frame, optionsParcel);
            
            return ((IRemoteObjectDecoderDelegate) delegate).detect(config, frameParcel, optionsParcel);
        }
        catch (final Exception e)
        {
            SmartLog.d(TAG, "detect Exception  e: " + e);
        }
        return empty;
    }
    
    /**
     * Does not touch initialed; release is the path that clears it after destroying.
     */
    public synchronized int destroy(final Context context)
    {
        final IInterface Detection_Ctr = DynamicInitializerProvider.getInstance().getDynamicDelegate();
        if (Detection_Ctr == null)
        {
            return -1;
        }
        try
        {
            int result = ((IRemoteObjectDecoderDelegate) Detection_Ctr).destroy();
            return result;
        }
        catch (final Exception e)
        {
            SmartLog.d(TAG, "destroy Exception e: " + e);
        }
        catch (final Throwable e)
        {
            SmartLog.d(TAG, "destroy Throwable e: " + e);
        }
        return -1;
    }
    
    private boolean isAvailable(Context context)
    {
        return AvailableAdapterManager.getInstance().isAvailable(context, DynamicInitializerProvider.getInstance());
    }
    
    private void notifyDownloadIfNeeded(final Context context)
    {
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(context, DynamicInitializerProvider.getInstance());
    }
    
    public synchronized void release(Context context)
    {
        // The delegate is destroyed only if initialization succeeded. Its return code is ignored,
        // and the flag is cleared either way.
        if (initialed)
        {
            destroy(context);
            initialed = false;
        }
        
        // These releases run unconditionally, even if initial never succeeded.
        AvailableAdapterManager.getInstance().release(context);
        DynamicInitializerProvider.getInstance().release();
    }
    
    private static ObjectDetectorFrameParcel convert(MLFrame frame, ObjectDetectorOptionsParcel config)
    {
        // At least one of the bitmap and the byte buffer must be present; both are sent when both
        // exist.
        Bitmap bitmap = frame.readBitmap();
        ByteBuffer buf = frame.getByteBuffer();
        
        Preconditions.checkState((bitmap != null || buf != null),
                "bitmap and byteBuffer can't be empty at the same time");
        
        MLFrame.Property property = frame.acquireProperty();
        // A buffer without an accessible array is copied into a new array.
        byte[] bytes = buf == null ? null : buf.hasArray() ? buf.array() : new byte[buf.limit()];
        if (buf != null && !buf.hasArray())
        {
            // Copying through a rewound duplicate reads from index 0 without moving the caller's
            // buffer position.
            ByteBuffer source = buf.duplicate();
            source.rewind();
            source.get(bytes);
        }
        
        // Width, height, rotation quadrant and format come from the frame's property, not from the
        // bitmap or buffer contents.
        return new ObjectDetectorFrameParcel.Builder()
                .setBytes(bytes)
                .setBitmap(bitmap)
                .setWidth(property.getWidth())
                .setHeight(property.getHeight())
                .setRotation(property.getQuadrant())
                .setFormat(property.getFormatType())
                .build();
    }
}
