/*
 * Runs face detection through a dynamically loaded remote delegate, using a single process-wide
 * instance. detectFromRemote packs an MLFrame into a FaceFrameParcel, rewrites the setting with
 * convertSetting, turns it into options through FaceHelper.create, and calls detect, which
 * initializes the delegate lazily on first use. The returned parcels are filtered and trimmed by
 * expectedFace, converted with FaceHelper.toMLFace, and optionally reduced to the largest face.
 * The isInitialed flag is shared by initialize, detect and release; release destroys the delegate
 * and clears the flag, so the next detect initializes again.
 */
package com.huawei.hms.mlsdk.face.internal.client;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.os.IInterface;
import android.os.SystemClock;
import android.util.Log;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.face.FaceDetectorOptionsParcel;
import com.huawei.hms.ml.common.face.FaceFrameParcel;
import com.huawei.hms.ml.common.face.FaceParcel;
import com.huawei.hms.ml.common.face.IRemoteFaceDetectorDelegate;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.dynamic.DynamicInitializerProvider;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * RemoteFaceDetector to wrap the detection api.
 */
public class RemoteFaceDetector {

    private static final String TAG = "RemoteFaceDetector";

    private static final int DEFAULT_ERROE_CODE = -1;

    private static volatile Object lock = new Object();

    /**
     * True once the delegate's initialize has returned a non-negative status. It is read and
     * written inside synchronized methods and is cleared only by release.
     */
    private boolean isInitialed = false;

    /**
     * The instance is created when getInstance first touches Holder, and class initialization
     * guarantees exactly one instance without explicit locking.
     */
    private static final class Holder {
        static final RemoteFaceDetector INSTANCE = new RemoteFaceDetector();
    }

    private RemoteFaceDetector() {
    }

    /**
     * get RemoteFaceDetector Instance
     *
     * @return RemoteFaceDetector
     */
    public static RemoteFaceDetector getInstance() {
        return RemoteFaceDetector.Holder.INSTANCE;
    }

    /**
     * Remote Detect from MLFrame with MLFaceAnalyzerSetting.
     *
     * @param frame       MLFrame
     * @param setting     MLFaceAnalyzerSetting
     * @param application MLApplication
     * @return detected faces, empty on failure
     */
    public List<MLFace> detectFromRemote(MLFrame frame, MLFaceAnalyzerSetting setting,
        MLApplication application) {
        // Every exception inside the try is logged and swallowed, and the caller gets mlFaces as
        // it stands. That list is empty unless the failure came after some faces were converted.
        // setting and application are dereferenced without checks, so they must be non-null.
        List<MLFace> mlFaces = new ArrayList<>();
        FaceFrameParcel frameParcel = new FaceFrameParcel();
        final long startTime;
        final long endTime;
        try {
            int format = ImageFormat.NV21;
            ByteBuffer dataBuffer = frame.getByteBuffer();
            // A frame with no buffer, or with nothing remaining in it, is sent as a bitmap with
            // the bitmap format code. Otherwise the remaining bytes are sent and the format stays
            // NV21.
            if (dataBuffer == null || dataBuffer.remaining() == 0) {
                frameParcel.setBitmap(frame.readBitmap());
                // format code for bitmap input
                format = 117;
            } else {
                // Only the bytes between the buffer's position and its limit are copied, and get
                // advances the position to the limit.
                byte[] imageData = new byte[dataBuffer.remaining()];
                dataBuffer.get(imageData, 0, imageData.length);
                frameParcel.setBytes(imageData);
            }
            // The frame's quadrant is sent as the rotation; every other property is read again
            // from acquireProperty for each field.
            frameParcel.setTimestampMillis(frame.acquireProperty().getTimestamp());
            frameParcel.setRotation(frame.acquireProperty().getQuadrant());
            frameParcel.setWidth(frame.acquireProperty().getWidth());
            frameParcel.setHeight(frame.acquireProperty().getHeight());
            frameParcel.setFormat(format);
            frameParcel.setFrameId(frame.acquireProperty().getItemIdentity());
            // The options sent to the engine come from the converted setting, while expectedFace
            // and the max-size step below still read the caller's original setting.
            MLFaceAnalyzerSetting mlfaceAnalyzerSetting = convertSetting(setting);
            FaceDetectorOptionsParcel options = FaceHelper.create(mlfaceAnalyzerSetting);
            Bundle engineOption = application.toBundle();
            // Only the remote detect call is timed, including any lazy initialization it performs.
            startTime = SystemClock.elapsedRealtime();
            List<FaceParcel> faces =
                    detect(application.getAppContext(), engineOption, frameParcel, options);
            endTime = SystemClock.elapsedRealtime();
            Log.e(TAG, "Total duration 06===" + (endTime - startTime));
            for (FaceParcel faceParcel : faces) {
                // expectedFace both decides whether a face is kept and empties its landmark or
                // contour lists when the setting asks for none, so toMLFace sees the trimmed
                // parcel.
                if (expectedFace(faceParcel, frame, setting)) {
                    mlFaces.add(FaceHelper.toMLFace(faceParcel));
                }
            }

            if (setting.isMaxSizeFaceOnly() && !mlFaces.isEmpty()) {
                MLFace temp = null;
                // ensure that we get the face of maximum size
                for (MLFace face : mlFaces) {
                    // Area is width times height. The less-or-equal test lets a later face replace
                    // an earlier one of equal area, so on ties the last face wins. Example: areas
                    // 10000, 10800 and 10800 select the third face. The list is then replaced by
                    // one holding only that face.
                    if (temp == null || temp.getWidth() * temp.getHeight() <= face.getWidth() * face.getHeight()) {
                        temp = face;
                    }
                }
                mlFaces = new ArrayList<>();
                mlFaces.add(temp);
            }
        } catch (RuntimeException e) {
            SmartLog.e(TAG, "detect exception e: " + e.getMessage());
        } catch (Exception e) {
            SmartLog.e(TAG, "detect exception e:  " + e.getMessage());
        }
        return mlFaces;
    }

    /**
     * Swaps feature types 1 and 2 and leaves any other value as it is. Performance type 2 becomes
     * 1 and every other value becomes 2, so both 1 and 0 map to 2. All other fields are copied
     * unchanged into a new setting, and this method only reads the caller's setting.
     */
    public MLFaceAnalyzerSetting convertSetting(MLFaceAnalyzerSetting setting) {
        int featureType = setting.getFeatureType();
        // swap feature types 1 and 2 for the remote engine
        if (setting.getFeatureType() == 1) {
            featureType = 2;
        } else if (setting.getFeatureType() == 2) {
            featureType = 1;
        }
        int performanceType = setting.getPerformanceType() == 2 ? 1 : 2;
        return new MLFaceAnalyzerSetting(setting.getKeyPointType(), setting.getShapeType(), featureType,
                performanceType, setting.isPoseDisabled(), setting.isTracingAllowed(),
                setting.getTracingMode(), setting.isMaxSizeFaceOnly(), setting.getMinFaceProportion());
    }

    /**
     * The method returns false only through the size check below. Clearing landmarks and contours
     * is a side effect on the parcel and happens whether or not the face is kept.
     */
    private boolean expectedFace(FaceParcel faceParcel, MLFrame frame, MLFaceAnalyzerSetting setting) {
        // return value
        boolean matchSetting = true;
        // set data
        if (setting.getKeyPointType() == 0) {
            // Key point type 0 here, and shape type 3 below, replace the lists with empty ones
            // rather than null, because toMLFace's loops dereference both lists. Other values
            // leave the lists as received.
            faceParcel.landmarks = new ArrayList<>();
        }
        if (setting.getShapeType() == 3) {
            faceParcel.contours = new ArrayList<>();
        }
        // limit face size if need
        float facePropThresh = setting.getMinFaceProportion();
        // The size filter applies only when the proportion is within 0 to 1 inclusive and the
        // quadrant is neither 0 nor 2; otherwise every face passes. It compares face width with
        // frame height, and drops a face when either is zero or the ratio does not exceed the
        // threshold. Example: a frame height of 480 and a face width of 120 give 0.25, which is
        // kept at a threshold of 0.2 and dropped at 0.25 or 0.3.
        if (facePropThresh >= 0 && facePropThresh <= 1
                && frame.acquireProperty().getQuadrant() != 0
                && frame.acquireProperty().getQuadrant() != 2) {
            float frameHeight = frame.acquireProperty().getHeight();
            float faceWidth = faceParcel.width;
            if (faceWidth == 0 || frameHeight == 0 || faceWidth / frameHeight <= facePropThresh) {
                matchSetting = false;
            }
        }
        return matchSetting;
    }

    /**
     * Initializes the shared dynamic provider, then asks the adapter manager to notify a download
     * if one is needed, passing that same provider.
     */
    public synchronized void prepare(Context context) {
        DynamicInitializerProvider.getInstance().initial(context);
        notifyDownloadIfNeeded(context);
    }

    /**
     * Returns 0 without contacting the delegate once initialized, and -1 when no delegate is
     * loaded or the call throws. Otherwise it returns the delegate's own status. Only a
     * non-negative status sets isInitialed, so after a negative one the next call tries again.
     */
    public synchronized int initialize(Context context, FaceDetectorOptionsParcel option) {
        if (this.isInitialed) {
            return 0;
        } else {
            IInitializer provider = DynamicInitializerProvider.getInstance();
            IInterface delegate = provider.getDynamicDelegate();
            if (delegate == null) {
                return -1;
            } else {
                try {
                    Context holder = provider.getDynamicContext();
                    int status = ((IRemoteFaceDetectorDelegate)delegate).initialize(ObjectWrapper.wrap(holder), option);
                    if (status >= 0) {
                        this.isInitialed = true;
                    }

                    return status;
                } catch (Exception e) {
                    SmartLog.e(TAG, "Initialize Exception e: " + e);
                    return -1;
                }
            }
        }
    }

    /**
     * Initializes on first use with the same options as the detection. Returns an empty list when
     * initialization fails, no delegate is loaded, or the remote call throws; a failed
     * initialization is tried again on the next call.
     */
    public synchronized List<FaceParcel> detect(Context context, Bundle engineOptions, FaceFrameParcel frameParcel, FaceDetectorOptionsParcel options) {
        List<FaceParcel> featureList = new ArrayList<>();
        if(!isInitialed) {
            if (initialize(context, options) >= 0) {
                isInitialed = true;
            }
        }
        if (!isInitialed) {
            return featureList;
        }
        IInitializer provider = DynamicInitializerProvider.getInstance();
        IInterface delegate = provider.getDynamicDelegate();
        if (delegate == null) {
            return featureList;
        } else {
            try {
                IRemoteFaceDetectorDelegate remoteDelegate = (IRemoteFaceDetectorDelegate)delegate;
                return remoteDelegate.detect(engineOptions, frameParcel, options);
            } catch (Exception e) {
                SmartLog.e(TAG, "Detect Exception e: " + e);
                return featureList;
            }
        }
    }

    /**
     * Destroys the delegate without touching isInitialed, so calling destroy alone leaves the flag
     * true and detect will skip initialize; release is the path that also clears the flag.
     */
    public synchronized void destroy(Context context) {
        IInitializer provider = DynamicInitializerProvider.getInstance();
        IInterface delegate = provider.getDynamicDelegate();
        if(delegate == null) {
            return;
        }
        try {
            ((IRemoteFaceDetectorDelegate)delegate).destroy();
        } catch(Exception e) {
            SmartLog.e(TAG, "Destroy Exception e: " + e);
        }
    }

    public boolean isAvailable(Context context) {
        return AvailableAdapterManager.getInstance().isAvailable(context, DynamicInitializerProvider.getInstance());
    }

    private void notifyDownloadIfNeeded(Context context) {
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(context, DynamicInitializerProvider.getInstance());
    }

    /**
     * Destroys only when initialized, then clears the flag so the next detect initializes the
     * delegate again. The adapter manager is released in every case.
     */
    public synchronized void release(Context context) {
        if(this.isInitialed) {
            this.destroy(context);
            this.isInitialed = false;
        }
        AvailableAdapterManager.getInstance().release(context);
    }


    /**
     * Returns true for any argument and has no other effect.
     */
    public boolean setFocus(int i) {
        return true;
    }

}
