/*
 * Runs on-device text recognition through the object from TextAnalyzer.getInstance(). getInstance
 * caches one analyzer per app key, replaces its settings, then prepares and initializes the
 * recognizer with a TextDetectorOptionsParcel built from those settings. processImage then runs
 * recognition in a background task, rebuilding the parcel from the setting current at that moment,
 * and TextUtils converts the result into MLText blocks.
 */
package com.huawei.hms.mlsdk.text.internal.client;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.ml.common.ocr.TextParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class LocalTextAnalyzer{

    private static String TAG = "LocalTextAnalyzer";

    private MLLocalTextSetting setting;

    /**
     * Keyed by the app's unique key string alone, so different settings for one app share one
     * instance.
     */
    private static Map<String, LocalTextAnalyzer> analyzerMap = new HashMap<>();

    private MLApplication hmsMLApp;
    
    /**
     * Public, so instances made here directly are not entered in analyzerMap.
     */
    public LocalTextAnalyzer(MLApplication app, MLLocalTextSetting options) {
        hmsMLApp = app;
        if (options == null) {
            this.setting =new MLLocalTextSetting.Factory().create();
        } else {
            this.setting = options;
        }
    }

    /**
     * The cache is keyed by app only, so each call overwrites the cached instance's setting with
     * the options given. A null options is replaced by defaults.
     */
    public synchronized static LocalTextAnalyzer getInstance(MLApplication app, MLLocalTextSetting options) {
        if (app == null || app.getUniqueKey() == null) {
            throw new NullPointerException();
        }

        LocalTextAnalyzer analyzer = analyzerMap.get(app.getUniqueKey());
        if (analyzer == null) {
            analyzer = new LocalTextAnalyzer(app, options);
            analyzerMap.put(app.getUniqueKey(), analyzer);
        }
        if (options == null) {
            options = new MLLocalTextSetting.Factory().create();
        }
        analyzer.setSetting(options);
        // prepare and initial run on every call, not only when a new analyzer is created.
        analyzer.prepare(app.getAppContext());
        TextDetectorOptionsParcel textDetectorOptionsParcel = new TextDetectorOptionsParcel(
                options.getLanguage(),
                options.getOCRMode(),
                app.toBundle());
        try {
            TextAnalyzer.getInstance().initial(app.getAppContext(),textDetectorOptionsParcel);
        } catch (Exception e) {
            SmartLog.e(TAG, "Initial failed.");
        }
        return analyzer;
    }

    /**
     * Reads setting when the task runs, so a getInstance call made in between changes the language
     * and mode used.
     */
    public Task<MLText> processImage(final MLFrame mlFrame){
        return Tasks.callInBackground(new Callable<MLText>() {
            @Override
            public MLText call() throws Exception {
                // An unavailable recognizer yields an empty MLText rather than an error.
                if (!isAvailable()) {
                    return new MLText();
                }
                Bundle bundle = hmsMLApp.toBundle();
                TextDetectorOptionsParcel textDetectorOptionsParcel = new TextDetectorOptionsParcel(
                        setting.getLanguage(),
                        setting.getOCRMode(),
                        hmsMLApp.toBundle());
                TextParcel textParcel = TextAnalyzer.getInstance().recognizeWithBitmap(
                        hmsMLApp.getAppContext(), bundle, TextUtils.convert(mlFrame), textDetectorOptionsParcel);
                // A null parcel, null blocks or zero blocks all give an empty MLText.
                if (textParcel == null || textParcel.getBlocks() == null || textParcel.getBlocks().size() == 0) {
                    return new MLText();
                }
                return new MLText(textParcel.getText(), TextUtils.textParcelToBlock(textParcel));
            }
        });
    }

    private void prepare(Context mContext) {
        TextAnalyzer.getInstance().prepare(mContext);
    }

    /**
     * Release resources.
     */
    public void release() {
        TextAnalyzer.getInstance().release(hmsMLApp.getAppContext());
    }

    /**
     * Check whether Native Text API is available.
     *
     * @return true or false.
     */
    public boolean isAvailable()
    {
        return TextAnalyzer.getInstance().isAvailable(hmsMLApp.getAppContext());
    }

    private void setSetting(MLLocalTextSetting setting) {
        this.setting = setting;
    }
}
