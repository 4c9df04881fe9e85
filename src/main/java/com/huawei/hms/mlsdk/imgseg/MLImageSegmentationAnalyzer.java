/*
 * Creates image segmentation analyzers, caches them per application key and setting, and runs
 * detection through the shared remote decoder singleton. The only way to get an instance is
 * create, which prepares and initializes the decoder before returning. Each analysis call builds
 * an options parcel from the stored setting, asks the decoder to detect on the frame, and converts
 * the returned parcel into an MLImageSegmentation. This happens either on the caller's thread or
 * in a background task.
 */
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationDetectorParcel;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationOptionsParcel;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.client.RemoteImageSegmentationDecoder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class MLImageSegmentationAnalyzer extends MLAnalyzer<MLImageSegmentation> {
    private static final String TAG = MLImageSegmentationAnalyzer.class.getSimpleName();

    /**
     * Cache of analyzers shared across all callers and guarded by the synchronized create. Lookups
     * depend on holder equality, and MLImageSegmentationSetting supplies value-based equals and
     * hashCode so that separately built but equal settings can match.
     */
    private static Map<AppSettingHolder<MLImageSegmentationSetting>, MLImageSegmentationAnalyzer> appOptionDetectMap =
            new HashMap<>();

    private MLApplication app;
    private MLImageSegmentationSetting options;

    private MLImageSegmentationAnalyzer(MLApplication app, MLImageSegmentationSetting options) {
        this.app = app;
        this.options = options;
    }

    /**
     * New a ImageSegmentationAnalyzer
     *
     * @param app     MLApplication
     * @param options configuration information
     * @return MLImageSegmentationAnalyzer
     */
    public synchronized static MLImageSegmentationAnalyzer create(MLApplication app,
        MLImageSegmentationSetting options) {
        AppSettingHolder<MLImageSegmentationSetting> holder = AppSettingHolder.create(app.getUniqueKey(), options);
        MLImageSegmentationAnalyzer optionsInner = appOptionDetectMap.get(holder);

        // On a cache hit, the existing analyzer keeps the app and options it was first built with.
        if (optionsInner == null) {
            optionsInner = new MLImageSegmentationAnalyzer(app, options);
            appOptionDetectMap.put(holder, optionsInner);
        }

        // Prepare and initial run on every create, including cache hits. Once the decoder is
        // flagged as initialized, initial returns 0 at once. The result of initial is not checked
        // here because detect retries initialization lazily.
        RemoteImageSegmentationDecoder.getInstance().prepare(app.getAppContext());
        int uiType = 1;
        final ImageSegmentationOptionsParcel optionsParcel = new ImageSegmentationOptionsParcel(options.getAnalyzerType(),
                options.isExact(), options.getScene(), app.toBundle(), uiType);
        RemoteImageSegmentationDecoder.getInstance().initial(app.getAppContext(), optionsParcel);
        return optionsInner;
    }

    /**
     * Analyses the frame in the background and converts the detection result.
     *
     * @param frame camera MLFrame
     */
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        frame.initialize();
        final MLFrame mlframe = frame.getFrame(false, true);
        final int uiType = 1;
        // Built on the caller's thread and captured by the background callable, so later calls
        // cannot change it.
        final ImageSegmentationOptionsParcel optionsParcel = new ImageSegmentationOptionsParcel(options.getAnalyzerType(),
                options.isExact(), options.getScene(), app.toBundle(), uiType);
        return Tasks.callInBackground(new Callable<MLImageSegmentation>() {
            @Override
            public MLImageSegmentation call() throws Exception {
                Bundle bundle = app.toBundle();
                ImageSegmentationDetectorParcel detectorParcel = RemoteImageSegmentationDecoder.getInstance()
                        .detect(app.getAppContext(), bundle, mlframe, optionsParcel);
                // If the decoder is unavailable or fails, it returns an empty parcel, and that
                // parcel is converted as it is.
                return convert(detectorParcel, optionsParcel);
            }
        });
    }

    @Override
    public SparseArray<MLImageSegmentation> analyseFrame(MLFrame frame) {
        if (null == frame) {
            throw new IllegalArgumentException("No frame found.");
        }
        frame.initialize();
        MLFrame mlFrame = frame.getFrame(false, true);
        SparseArray<MLImageSegmentation> result;
        int uiType = 1;
        ImageSegmentationOptionsParcel optionsParcel = new ImageSegmentationOptionsParcel(options.getAnalyzerType(),
                options.isExact(), options.getScene(), app.toBundle(), uiType);
        Bundle bundle = app.toBundle();
        ImageSegmentationDetectorParcel detectorParcel = RemoteImageSegmentationDecoder.getInstance().detect(
                app.getAppContext(), bundle, mlFrame, optionsParcel);
        MLImageSegmentation segmentation = convert(detectorParcel, optionsParcel);
        result = new SparseArray<>();
        // Detection yields exactly one segmentation, which is stored under key 0.
        result.put(0, segmentation);
        return result;
    }

    private static MLImageSegmentation convert(ImageSegmentationDetectorParcel detectorParcel,
        ImageSegmentationOptionsParcel optionsParcel) {
        byte[] maskArray = detectorParcel.masks;
        Bitmap foreGround = detectorParcel.foreground;
        Bitmap grayScale = detectorParcel.grayscale;
        Bitmap original = detectorParcel.original;
        // The constructor clones the mask array when it is not null, while the bitmaps are shared
        // with the parcel.
        return new MLImageSegmentation(maskArray, foreGround, grayScale, original);
    }

    /**
     * Stop the algorithm, release the resources.
     */
    public void stop() throws IOException {
        // Releases the process-wide decoder that every analyzer shares and clears its initialized
        // flag, so a later detect or create runs initial again.
        RemoteImageSegmentationDecoder.getInstance().release(app.getAppContext());
    }
}
