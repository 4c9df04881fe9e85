/*
 * Offers on-device text recognition as a synchronous call that returns blocks directly instead of
 * a Task. The constructor initializes MLApplication from the context, falls back to default
 * settings when none are given, and calls prepare. analyse, release and isAvailable all go through
 * the object from TextAnalyzer.getInstance().
 */
package com.huawei.hms.mlsdk.text.internal.client;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;

public class NativeTextAnalyzer {

    private final Context mContext;

    private final MLLocalTextSetting settings;

    private final MLApplication hmsMLApp;

    public NativeTextAnalyzer(Context mContext, MLLocalTextSetting settings) {
        this.mContext = mContext;
        // The app is initialized from the context passed in, and its bundle is sent with every
        // recognition call.
        hmsMLApp = MLApplication.initialize(mContext);
        if (settings == null) {
            this.settings =new MLLocalTextSetting.Factory().create();
        } else {
            this.settings = settings;
        }
        prepare(mContext);
    }

    /**
     * detect API of Native Text API.
     *
     * @param frame image.
     * @return An array of detect blocks.
     */
    public SparseArray<MLText.Block> analyse(MLFrame frame)  {
        // Availability is checked before the frame, so a null frame returns an empty array instead
        // of throwing when the recognizer is unavailable.
        if (!isAvailable()) {
            return new SparseArray<>();
        }
        if (frame == null) {
          throw new IllegalArgumentException("No frame supplied.");
        }
        Bundle bundle = hmsMLApp.toBundle();
        TextDetectorOptionsParcel textDetectorOptionsParcel = new TextDetectorOptionsParcel(
                settings.getLanguage(),
                settings.getOCRMode(),
                bundle);
        try {
            return TextUtils.textParcelToBlock(TextAnalyzer.getInstance().recognizeWithBitmap(
                    mContext, bundle, TextUtils.convert(frame),textDetectorOptionsParcel));
        } catch (Exception e) {
            return new SparseArray<>();
        }
    }

    /**
     * Prepare API of Native Text API.
     */
    public void prepare(Context context) {
        TextAnalyzer.getInstance().prepare(context);
    }

    /**
     * Release API of Native Text API.
     */
    public void release() {
        TextAnalyzer.getInstance().release(hmsMLApp.getAppContext());
    }

    /**
     * isAvailable API of Native Text API.
     *
     * @return true or false
     */
    public boolean isAvailable() {
        return TextAnalyzer.getInstance().isAvailable(hmsMLApp.getAppContext());
    }
}
