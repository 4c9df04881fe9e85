package com.huawei.hms.mlsdk.classification.internal.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.label.IRemoteImageLabelerDelegate;
import com.huawei.hms.ml.common.label.ImageLabelParcel;
import com.huawei.hms.ml.common.label.ImageLabelerFrameParcel;
import com.huawei.hms.ml.common.label.ImageLabelerOptionsParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.dynamic.DynamicInitializerProvider;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * provides the local on-device image classification capability
 */
public class RemoteOnDeviceImageLabeler {
    private static final String TAG = "remoteOnDeviceImgLabel";
    /**
     * -1 indicates an unknown error code.
     */
    private static final int DEFAULT_ERROR_CODE = -1;

    /**
     * Guarded by the synchronized methods. It is reset only through release.
     */
    private boolean isInitialed;

    private RemoteOnDeviceImageLabeler() {
        this.isInitialed = false;
    }

    public static RemoteOnDeviceImageLabeler getInstance() {
        return RemoteOnDeviceImageLabeler.Holder.INSTANCE;
    }

    private static final class Holder {
        static final RemoteOnDeviceImageLabeler INSTANCE = new RemoteOnDeviceImageLabeler();
    }

    /**
     * initialize RemoteImageLabeler remote delegate
     *
     * @param context      application context
     * @param optionsParcel image label analyzer settings
     * @return error code
     */
    public synchronized int initialize(Context context, ImageLabelerOptionsParcel optionsParcel) {
        // Returns -1 when no delegate is loaded or the call throws. Otherwise it returns the
        // delegate's own code, where 0 marks success.
        int errorCode = -1;
        IInitializer initializer = DynamicInitializerProvider.getInitializer();
        IInterface delegate = initializer.getDynamicDelegate();
        if (delegate == null) {
            return errorCode;
        }
        try {
            IObjectWrapper wrapper = ObjectWrapper.wrap(initializer.getDynamicContext());
            errorCode = ((IRemoteImageLabelerDelegate) delegate).initialize(wrapper, optionsParcel);
            if (errorCode == 0) {
                this.isInitialed = true;
            }
            return errorCode;
        } catch (Exception ex) {
            SmartLog.e(TAG, "initialize Exception e: " + ex);
            return errorCode;
        }
    }

    /**
     * Method to obtain the image label classification
     * through the remote image labeler delegate.
     *
     * @param context application context
     * @param frame origin frame
     * @param detectionOption remote params
     * @param optionsParcel image label analyzer settings
     * @return list of image labels, empty if unavailable or on failure
     */
    public synchronized List<ImageLabelParcel> detectWithBitmap(Context context, Bundle detectionOption,
        ImageLabelerFrameParcel frame, ImageLabelerOptionsParcel optionsParcel) {
        ArrayList<ImageLabelParcel> listResult = new ArrayList<>();
        boolean isAvailable = this.isAvailable(context);
        if (!isAvailable) {
            return listResult;
        }
        // Initialization happens lazily on the first detect. As in initialize itself, only a
        // return code of 0 counts as success here.
        if (!this.isInitialed) {
            int ret = this.initialize(context, optionsParcel);
            if (ret == 0) {
                this.isInitialed = true;
            }
        }
        // Still uninitialized means the delegate failed to start. An empty list is returned
        // instead of an error.
        if (!this.isInitialed) {
            return listResult;
        }
        IInitializer initializer = DynamicInitializerProvider.getInitializer();
        IInterface delegate = initializer.getDynamicDelegate();
        if (delegate == null) {
            return listResult;
        }
        // Delegate errors are logged and turned into an empty list. Callers only ever see an empty
        // result.
        try {
            return ((IRemoteImageLabelerDelegate) delegate).detect(
                detectionOption, frame, optionsParcel);
        } catch (Exception ex) {
            SmartLog.e(TAG, "detect Exception e: " + ex);
            return listResult;
        }
    }

    /**
     * Method for releasing the resources of the remote image labeler
     */
    public synchronized void destroy() {
        IInitializer initializer = DynamicInitializerProvider.getInitializer();
        IInterface delegate = initializer.getDynamicDelegate();
        if (delegate == null) {
            return;
        }
        try {
            ((IRemoteImageLabelerDelegate) delegate).destroy();
        } catch (Exception ex) {
            SmartLog.e(TAG, "destroy Exception e: " + ex);
        }
    }

    /**
     * init dynamic sdk and download dynamic model if needed
     *
     * @param context application context
     */
    public synchronized void prepare(Context context) {
        IInitializer initializer = DynamicInitializerProvider.getInitializer();
        initializer.initial(context);
        notifyDownloadIfNeeded(context);
    }

    /**
     * Obtains the remote capability corresponding to the initializer.
     *
     * @param context application context
     * @return Boolean
     */
    public boolean isAvailable(Context context) {
        return AvailableAdapterManager.getInstance().isAvailable(context,
            DynamicInitializerProvider.getInitializer());
    }

    private void notifyDownloadIfNeeded(Context context) {
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(
            context, DynamicInitializerProvider.getInitializer());
    }

    /**
     * release classification model if model is loaded, release on device model and notify dynamic sdk to remove
     * reference.
     *
     * @param context application context
     */
    public synchronized void release(Context context) {
        if (this.isInitialed) {
            this.destroy();
            this.isInitialed = false;
        }
        AvailableAdapterManager.getInstance().release(context);
        DynamicInitializerProvider.getInitializer().release();
    }
}
