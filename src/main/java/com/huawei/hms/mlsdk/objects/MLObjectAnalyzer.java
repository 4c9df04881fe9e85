/*
 * Object detection analyzer that keeps one instance per application key and setting pair, and
 * sends frames to the shared RemoteObjectDecoder singleton. create() looks up or stores the
 * analyzer in a static map, then prepares and initializes the decoder on every call. analyseFrame
 * runs detection on the calling thread and asyncAnalyseFrame runs it on a background task. Both
 * build an options parcel from the setting and map the detector results through convert. stop()
 * releases the decoder, which every analyzer instance shares.
 */
package com.huawei.hms.mlsdk.objects;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.object.ObjectDetectorOptionsParcel;
import com.huawei.hms.ml.common.object.ObjectDetectorParcel;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.objects.internal.client.RemoteObjectDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class MLObjectAnalyzer extends MLAnalyzer<MLObject>
{
    private final static String TAG = "MLObjectAnalyzer";
    
    /**
     * Only read or written inside the synchronized create(); entries are never removed, and stop()
     * leaves them in place.
     */
    private static Map<AppSettingHolder<MLObjectAnalyzerSetting>, MLObjectAnalyzer> appOptionDetectMap = new HashMap<AppSettingHolder<MLObjectAnalyzerSetting>, MLObjectAnalyzer>();
    
    private MLObjectAnalyzerSetting options;
    
    private MLApplication app;
    
    public static synchronized MLObjectAnalyzer create(MLApplication app, MLObjectAnalyzerSetting options)
    {
        // The key pairs the application's unique key with the setting, so the same app with equal
        // options gets the cached analyzer back.
        AppSettingHolder<MLObjectAnalyzerSetting> holder = AppSettingHolder.create(app.getUniqueKey(), options);
        
        MLObjectAnalyzer analyzer = appOptionDetectMap.get(holder);
        
        if (analyzer == null)
        {
            analyzer = new MLObjectAnalyzer(app, options);
            appOptionDetectMap.put(holder, analyzer);
        }
        
        // Runs even when a cached analyzer is returned, so each create() call re-prepares and
        // re-initializes the shared decoder with this call's options.
        RemoteObjectDecoder.getInstance().prepare(app.getAppContext());
        
        // analyzer type 0 maps to detector mode 2, any other type to detector mode 1 (tracking)
        ObjectDetectorOptionsParcel optionsParcel = new ObjectDetectorOptionsParcel(
                options.getAnalyzerType() == 0 ? 2 : 1,
                options.isMultipleResultsAllowed(),
                options.isClassificationAllowed(),
                app.toBundle());
        
        // The result code is ignored here; if initialization fails, detect retries it on its first
        // call.
        RemoteObjectDecoder.getInstance().initial(app.getAppContext(), optionsParcel);
        
        return analyzer;
    }
    
    private MLObjectAnalyzer(MLApplication app, MLObjectAnalyzerSetting options)
    {
        this.app = app;
        this.options = options;
    }
    
    public Task<List<MLObject>> asyncAnalyseFrame(MLFrame frame)
    {
        frame.initialize();
        
        // mlframe and optionsParcel are final so the anonymous Callable can capture them; both are
        // built on the calling thread before the task starts.
        final MLFrame mlframe = frame.getFrame(false, true);
        // A new parcel is built on each call, so the mode and flags follow this analyzer's
        // setting, using the same type-to-mode mapping as create().
        final ObjectDetectorOptionsParcel optionsParcel = new ObjectDetectorOptionsParcel(
                options.getAnalyzerType() == 0 ? 2 : 1,
                options.isMultipleResultsAllowed(),
                options.isClassificationAllowed(),
                app.toBundle());
        
        // Runs detection in the background through Tasks.callInBackground; exceptions thrown in
        // call() are reported by the returned Task.
        return Tasks.callInBackground(new Callable<List<MLObject>>()
        {
            @Override
            public List<MLObject> call() throws Exception
            {
                // The configuration bundle is created on the background thread, immediately before
                // the detect call.
                Bundle bundle = app.toBundle();
                return convert(RemoteObjectDecoder.getInstance().detect(
                        app.getAppContext(),
                        bundle,
                        mlframe,
                        optionsParcel), optionsParcel);
            }
        });
    }
    
    @Override
    public SparseArray<MLObject> analyseFrame(MLFrame frame)
    {
        if (frame == null)
        {
            throw new IllegalArgumentException("No frame found.");
        }
        
        frame.initialize();
        
        final MLFrame mlframe = frame.getFrame(false, true);
        final ObjectDetectorOptionsParcel optionsParcel = new ObjectDetectorOptionsParcel(
                options.getAnalyzerType() == 0 ? 2 : 1,
                options.isMultipleResultsAllowed(),
                options.isClassificationAllowed(),
                app.toBundle());
        
        Bundle bundle = app.toBundle();
        
        // The decoder returns an empty list when it is unavailable, cannot initialize or hits an
        // Exception, so those cases produce an empty SparseArray rather than an error.
        List<MLObject> facesList = convert(RemoteObjectDecoder.getInstance().detect(
                app.getAppContext(),
                bundle,
                mlframe,
                optionsParcel), optionsParcel);
        
        SparseArray<MLObject> facesSparseArray = new SparseArray<MLObject>();
        
        // Keys are assigned 0 to n-1 in detector order; for example, three detections get keys 0,
        // 1 and 2.
        int count = 0;
        for (MLObject mlObject : facesList)
        {
            facesSparseArray.put(count++, mlObject);
        }
        return facesSparseArray;
    }
    
    private static final List<MLObject> convert(
            List<ObjectDetectorParcel> list,
            ObjectDetectorOptionsParcel optionsParcel)
    {
        List<MLObject> retList = new ArrayList<MLObject>();
        
        for (ObjectDetectorParcel parcel : list)
        {
            Rect rect = parcel.rect;
            
            // tracking ids are only reported in detector mode 1
            Integer trackingId = optionsParcel.detectorMode == 1 ? parcel.trackingId
                    : null;
            
            // Detections with category 0 get a null confidence rather than the reported value.
            Float confidence = parcel.category == 0 ? null : parcel.confidence;
            
            int category = convertCategoryTo(parcel.category);
            
            MLObject obj = new MLObject(rect, trackingId, confidence, category);
            retList.add(obj);
        }
        
        return retList;
    }
    
    public void stop() throws IOException
    {
        // Releases the decoder for every analyzer, because it is a singleton. Its initialed flag
        // is cleared, so a later detect tries to initialize it again.
        RemoteObjectDecoder.getInstance().release(app.getAppContext());
    }
    
    // maps the detector's category codes to MLObject category codes
    private static final int convertCategoryTo(int category)
    {
        // For example, detector code 1 becomes 3, 2 becomes 1 and 6 stays 6; any code outside 1 to
        // 6 becomes 0.
        switch (category)
        {
            case 1:
                return 3;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 5;
            case 5:
                return 4;
            case 6:
                return 6;
        }
        
        return 0;
    }
}
