package com.huawei.hms.mlsdk.face;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.face.FaceDetectorOptionsParcel;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.face.internal.client.FaceHelper;
import com.huawei.hms.mlsdk.face.internal.client.RemoteFaceDetector;
import com.huawei.hms.mlsdk.internal.client.a_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class MLFaceAnalyzer extends MLAnalyzer<MLFace> {
    private static final String TAG = "MLFaceAnalyzer";
    /**
     * Static cache keyed by application key plus setting, so create returns the same analyzer for
     * equal settings within one app; entries are never removed here.
     */
    private static Map<AppSettingHolder<MLFaceAnalyzerSetting>, MLFaceAnalyzer> appSettingAnalyzerMap = new HashMap<>();
    private MLApplication app;
    private MLFaceAnalyzerSetting setting;
    private a_2 bidirectionArray = null;
    private Object syncObject = null;

    private MLFaceAnalyzer(Context context, MLFaceAnalyzerSetting setting) {
        this.bidirectionArray = new a_2();
        this.syncObject = new Object();
        this.app = MLApplication.initialize(context);
        this.setting = setting;
    }

    private MLFaceAnalyzer(MLApplication app, MLFaceAnalyzerSetting setting) {
        this.app = app;
        this.setting = setting;
        this.bidirectionArray = new a_2();
        this.syncObject = new Object();
    }

    /**
     * Create {@link MLFaceAnalyzer} object.
     *
     * @param app application to be used in analyzer.
     * @param setting The face detection settings for the {@link MLFaceAnalyzer} object.
     * @return {@link MLFaceAnalyzer} generated.
     */
    public synchronized static MLFaceAnalyzer create(MLApplication app, MLFaceAnalyzerSetting setting) {
        // Holds the class lock for the whole call, so cache lookup and insertion cannot interleave
        // between threads.
        MLFaceAnalyzer analyzer = null;
        AppSettingHolder<MLFaceAnalyzerSetting> holder = AppSettingHolder.create(app.getUniqueKey(), setting);
        analyzer = appSettingAnalyzerMap.get(holder);
        if (analyzer == null) {
            analyzer = new MLFaceAnalyzer(app, setting);
            appSettingAnalyzerMap.put(holder, analyzer);
        }
        // The shared detector is prepared and initialized on every call, including when a cached
        // analyzer is returned, so the latest setting is passed to it each time.
        RemoteFaceDetector.getInstance().prepare(app.getAppContext());
        FaceDetectorOptionsParcel detectorOptionsParcel = FaceHelper.create(RemoteFaceDetector.getInstance()
                .convertSetting(setting));
        RemoteFaceDetector.getInstance().initialize(app.getAppContext(), detectorOptionsParcel);
        return analyzer;
    }

    @Override
    public SparseArray<MLFace> analyseFrame(MLFrame frame) {
        long start = SystemClock.elapsedRealtime();
        frame.initialize();
        // Detection runs on the converted frame from getFrame, not the caller's frame.
        MLFrame mlframe = frame.getFrame(false, true);
        List<MLFace> faces = RemoteFaceDetector.getInstance().detectFromRemote(mlframe, setting, app);
        SparseArray<MLFace> sparseArray = new SparseArray<>();
        // Faces are keyed by their tracking ID, the face ID that setTrackIdentiy takes.
        for (int index = 0; index < faces.size(); index++) {
            sparseArray.put(faces.get(index).getTracingIdentity(), faces.get(index));
        }
        long end = SystemClock.elapsedRealtime();
        Log.i("FaceAnalyzer", "analyseFrame duration= " + (end - start));
        return sparseArray;
    }

    /**
     * Runs face detection asynchronously.
     *
     * @param frame Frame to be analyzed.
     * @return Asynchronous task of a list of detected {@link MLFace} objects.
     */
    public Task<List<MLFace>> asyncAnalyseFrame(final MLFrame frame) {
        // Frame conversion and buffer rewind happen on the calling thread before the task is
        // queued, so the task reads the buffer from its start.
        frame.initialize();
        final MLFrame mlframe = frame.getFrame(false, true);
        if (mlframe.getByteBuffer() != null) {
            mlframe.getByteBuffer().rewind();
        }
        return Tasks.callInBackground(new Callable<List<MLFace>>() {
            @Override
            public List<MLFace> call() throws Exception {
                // Availability is checked inside the task; when the detector is unavailable the
                // task completes with an empty list instead of failing.
                if (isAvailable()) {
                    return RemoteFaceDetector.getInstance().detectFromRemote(mlframe, setting, app);
                }
                return new ArrayList<>();
            }
        });
    }

    @Override
    public boolean isAvailable() {
        return RemoteFaceDetector.getInstance().isAvailable(app.getAppContext());
    }

    /**
     * Stop the analyzer.
     *
     * @throws IOException stop exception
     */
    public void stop() throws IOException {
        // Release acts on the shared detector instance, so stopping one analyzer affects every
        // analyzer using it.
        synchronized (this.syncObject) {
            RemoteFaceDetector.getInstance().release(app.getAppContext());
        }
    }

    /**
     * Set focus on the face for face tracking.
     *
     * @param faceId ID of the face being specified.
     * @return Whether the focus was set.
     */
    public boolean setTrackIdentiy(int faceId) {
        // The face ID is mapped through bidirectionArray before reaching the detector.
        int detectorFaceID = bidirectionArray.a(faceId);
        synchronized (this.syncObject) {
            return RemoteFaceDetector.getInstance().setFocus(detectorFaceID);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (this.syncObject) {
            RemoteFaceDetector.getInstance().release(this.app.getAppContext());
        }
    }

    /**
     * Takes syncObject and then destroy takes it again; this works because Java monitors are
     * reentrant.
     */
    protected void release() throws Throwable {
        synchronized (this.syncObject) {
            destroy();
        }
    }

    /**
     * Factory class of the MLFaceAnalyzer class,
     * which can be used to create an MLFaceAnalyzer instance.
     */
    @Deprecated
    public static class Factory {

        /**
         * Context used to create the analyzer
         */
        private final Context mContext;

        private MLFaceAnalyzerSetting.Factory factory;

        public Factory(Context context) {
            this.factory = new MLFaceAnalyzerSetting.Factory();
            this.mContext = context;
        }

        /**
         * Set to detect face key points. (mouth, eyebrows, eyes, nose, face contour)
         *
         * @param keyPointType Detect type: 0, 1 or 2.
         * @return Call this method to configure the detection type.
         */
        public Factory setKeyPointType(int keyPointType) {
            // Only 0, 1 and 2 are accepted; each maps to one key-point and shape pair, so key
            // points and shapes are never both enabled through this factory.
            if (keyPointType != 0
                    && keyPointType != 1
                    && keyPointType != 2) {
                throw new IllegalArgumentException("Invalid landmark type: " + keyPointType);
            }
            if (keyPointType == 0) {
                this.factory.setKeyPointType(MLFaceAnalyzerSetting.TYPE_UNSUPPORT_KEYPOINTS);
                this.factory.setShapeType(MLFaceAnalyzerSetting.TYPE_UNSUPPORT_SHAPES);
            } else if (keyPointType == 1) {
                this.factory.setKeyPointType(MLFaceAnalyzerSetting.TYPE_KEYPOINTS);
                this.factory.setShapeType(MLFaceAnalyzerSetting.TYPE_UNSUPPORT_SHAPES);
            } else {
                this.factory.setKeyPointType(MLFaceAnalyzerSetting.TYPE_UNSUPPORT_KEYPOINTS);
                this.factory.setShapeType(MLFaceAnalyzerSetting.TYPE_SHAPES);
            }
            return this;
        }

        public Factory setMaxSizeFaceOnly(boolean onlyMaxFace) {
            this.factory.setMaxSizeFaceOnly(onlyMaxFace);
            return this;
        }

        /**
         * Set the feature detection type,
         * TYPE_FEATURES or TYPE_UNSUPPORT_FEATURES.
         *
         * @return Call this method to configure the feature detection type.
         */
        public Factory setFeatureType(int featureType) {
            if (featureType != MLFaceAnalyzerSetting.TYPE_UNSUPPORT_FEATURES
                    && featureType != MLFaceAnalyzerSetting.TYPE_FEATURES) {
                throw new IllegalArgumentException("Invalid feature type: " + featureType);
            }
            this.factory.setFeatureType(featureType);
            return this;
        }

        /**
         * Set whether to perform face tracking in video streams.
         *
         * @param isTracingAllowed Whether to perform face tracking.
         * @return Set whether to perform face tracking in the video stream,
         * default is the image mode and don't need tracking.
         */
        public Factory setTracingAllowed(boolean isTracingAllowed) {
            this.factory.setTracingAllowed(isTracingAllowed);
            return this;
        }

        /**
         * set speed or accuracy of the detection.
         *
         * @param type TYPE_PRECISION or TYPE_SPEED.
         * @return Call this method to set speed or accuracy.
         */
        public Factory setPerformanceType(int type) {
            if (type != MLFaceAnalyzerSetting.TYPE_PRECISION
                    && type != MLFaceAnalyzerSetting.TYPE_SPEED) {
                throw new IllegalArgumentException("Invalid performance type: " + type);
            }
            this.factory.setPerformanceType(type);
            return this;
        }

        /**
         * set minimum proportional of a continuous detection.
         *
         * @param minProportion (0.0~1.0).
         * @return Call this method to set minimum proportional.
         */
        public Factory setMinFaceProportion(float minProportion) {
            // Written with negated comparisons so that NaN is rejected as well as values outside 0
            // to 1.
            if (!(minProportion >= 0f) || !(minProportion <= 1f)) {
                throw new IllegalArgumentException("Invalid minimum proportional: " + minProportion);
            }
            this.factory.setMinFaceProportion(minProportion);
            return this;
        }

        /**
         * Instances of MLFaceAnalyzer are constructed through the create method.
         *
         * @return Returns a MLFaceAnalyzer object.
         */
        public MLFaceAnalyzer create() {
            // Unlike the static create, this builds a fresh analyzer each time and skips the cache
            // and the detector initialize call.
            MLFaceAnalyzerSetting setting = factory.create();
            // Only the shared detector is prepared here; initialization is left to later use.
            RemoteFaceDetector.getInstance().prepare(mContext);
            MLFaceAnalyzer analyzer = new MLFaceAnalyzer(mContext, setting);
            return analyzer;
        }
    }
}
