/*
 * Runs on-device image classification by converting an MLFrame into an ImageLabelerFrameParcel and
 * handing it to the shared RemoteOnDeviceImageLabeler singleton. The frame travels with the
 * application bundle and with the options parcel built at construction. The returned
 * ImageLabelParcel entries are copied into MLImageClassification objects, which analyseFrame
 * indexes into a SparseArray and asyncAnalyseFrame delivers through a background task. close
 * releases the singleton for this context, so it resets state that every instance shares.
 */
package com.huawei.hms.mlsdk.classification.internal.client;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.label.ImageLabelParcel;
import com.huawei.hms.ml.common.label.ImageLabelerFrameParcel;
import com.huawei.hms.ml.common.label.ImageLabelerOptionsParcel;
import com.huawei.hms.mlsdk.classification.MLImageClassification;
import com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * on device classification layer of abstraction
 */
public class NativeOnDeviceImageLabeler {
    private final Context mContext;

    /**
     * Built once from the minimum possibility and the caller's bundle; it is used both for the
     * singleton's lazy initialize and for each detect, so a new threshold needs a new labeler.
     */
    private ImageLabelerOptionsParcel optionsParcel;

    public NativeOnDeviceImageLabeler(Context context, MLLocalClassificationAnalyzerSetting setting,
        Bundle bundle) {
        this.mContext = context;
        optionsParcel = new ImageLabelerOptionsParcel(setting.getMinAcceptablePossibility(), bundle);
    }

    /**
     * onDevice image classification service release method, called by user to release resources
     */
    public void close() {
        RemoteOnDeviceImageLabeler.getInstance().release(mContext);
    }

    /**
     * async on device image classification method.
     *
     * @param frame input parameter
     * @return Task
     */
    public Task<List<MLImageClassification>> asyncAnalyseFrame(final MLFrame frame) {
        // Tasks.callInBackground is used here, as in the cloud labeler.
        return Tasks.callInBackground(new Callable<List<MLImageClassification>>() {
            @Override
            public List<MLImageClassification> call() throws Exception {
                return NativeOnDeviceImageLabeler.this.getClassifications(frame);
            }
        });

    }

    /**
     * on device image classification
     *
     * @param frame input parameter
     * @return output result in sparse array
     */
    public SparseArray<MLImageClassification> analyseFrame(MLFrame frame) {
        SparseArray<MLImageClassification> mlImageClassificationsResults = new SparseArray<>();
        // Runs on the caller's thread; detect failures inside the singleton come back as an empty
        // list, which here yields an empty array.
        List<MLImageClassification> classifications = this.getClassifications(frame);
        for (int i = 0; i < classifications.size(); i++) {
            mlImageClassificationsResults.put(i, classifications.get(i));
        }
        return mlImageClassificationsResults;
    }

    private List<MLImageClassification> getClassifications(MLFrame frame) {
        // A fresh bundle from MLApplication is built on each call and passed as the detection
        // options.
        Bundle options = MLApplication.getInstance().toBundle();
        List<ImageLabelParcel> result = RemoteOnDeviceImageLabeler.getInstance().detectWithBitmap(mContext, options,
            convert(frame), this.optionsParcel);
        // Guards a null list from the delegate; the singleton's own failure paths already return
        // an empty list.
        if (result == null) {
            return new ArrayList<>();
        }
        List<MLImageClassification> classificationList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            ImageLabelParcel imageLabelElem = result.get(i);
            // No threshold filtering happens here; the minimum possibility reaches the delegate
            // inside optionsParcel, and every returned label is copied as is.
            MLImageClassification classification =
                new MLImageClassification(imageLabelElem.text, imageLabelElem.confidence.floatValue(),
                    "");
            classificationList.add(classification);
        }
        return classificationList;
    }

    /**
     * Copies both the raw bytes and the bitmap when the frame has them. Buffers without an
     * accessible array are copied into a new array.
     */
    private static ImageLabelerFrameParcel convert(MLFrame frame) {
        ImageLabelerFrameParcel parcel = new ImageLabelerFrameParcel();
        MLFrame.Property property = frame.acquireProperty();
        parcel.width = property.getWidth();
        parcel.height = property.getHeight();
        parcel.format = property.getFormatType();
        parcel.rotation = property.getQuadrant();
        ByteBuffer buffer = frame.getByteBuffer();
        if (buffer != null) {
            // With an accessible backing array, that array is used directly without copying.
            if (buffer.hasArray()) {
                parcel.bytes = buffer.array();
            } else {
                // duplicate leaves the caller's position and limit untouched, and rewind makes the
                // copy start at index 0 and run to the limit, e.g. a buffer with limit 1024 yields
                // a 1024-byte array.
                ByteBuffer source = buffer.duplicate();
                source.rewind();
                byte[] bytes = new byte[source.limit()];
                source.get(bytes);
                parcel.bytes = bytes;
            }
        }
        parcel.bitmap = frame.readBitmap();
        return parcel;
    }
}
