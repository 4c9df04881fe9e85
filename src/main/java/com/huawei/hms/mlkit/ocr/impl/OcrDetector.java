/*
 * Wraps the OCR engine behind init, run and destroy. init loads the model and prepares the hinted
 * language. run either recognises a single bitmap or, in tracking mode, passes frames to the
 * engine's tracker and forces fresh OCR on every twentieth call. destroy unloads the model and
 * resets the frame counter.
 */
package com.huawei.hms.mlkit.ocr.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.ocr.impl.text.Text;
import com.huawei.hms.mlkit.ocr.impl.tracking.TextTrackingParam;
import com.huawei.hms.mlkit.ocr.impl.tracking.TrackingResult;
import com.huawei.hms.mlkit.ocr.impl.utils.VisionImage;

public class OcrDetector {
    private static final String TAG = "OcrDetector";
    private static final int INTERVAL_FORCE_OCR = 20;
    private static final int STATUS_FORCE_OCR = 1;
    private static final int STATUS_TRACKING = 0;
    private static final int OCR_DETECT_MODE = 1;

    /**
     * Used whenever no options are passed to init or run.
     */
    private int language = 4;
    private FocusShootOCREngine ocrEngine = null;
    private int count = 0;
    private TextTrackingParam param;

    /**
     * init ocr engine.
     *
     * @throws RemoteException if the ocr model cannot be loaded
     */
    public void init(Context context, TextDetectorOptionsParcel param) throws RemoteException {
        ocrEngine = new FocusShootOCREngine();
        boolean isStatus = ocrEngine.init(context);
        if (param != null) {
            language = LanguageCode.bcp47ToLanguageMode(param.hintedLanguage);
        }
        int ret = ocrEngine.prepare(language);
        if (ret != 0) {
            SmartLog.e(TAG, "prepare failed when init.");
        }
        this.param = new TextTrackingParam();
        // The first tracking call after init is therefore always a forced OCR.
        this.param.setIsForceOcr(STATUS_FORCE_OCR);
        if (!isStatus) {
            throw new RemoteException("Load ocr Model failed.");
        }
    }

    /**
     * recognize text on bitmap
     */

    public Text run(Bitmap bitmap, TextDetectorOptionsParcel param) {
        // A null bitmap gives an empty Text rather than null.
        if (bitmap == null) {
            // bitmap is null.
            return new Text();
        }
        // Without options, run does single-shot OCR.
        int detectMode = OCR_DETECT_MODE;
        if (param != null) {
            language = LanguageCode.bcp47ToLanguageMode(param.hintedLanguage);
            detectMode = param.detectMode;
        }
        this.param.setLanguage(language);
        VisionImage image = VisionImage.fromBitmap(bitmap);
        if (detectMode == OCR_DETECT_MODE) {
            return ocrEngine.run(image, language);
        } else {
            TrackingResult trackingResult = new TrackingResult();
            // every 20 image frames we force detect text
            if (count % INTERVAL_FORCE_OCR == 0) {
                this.param.setIsForceOcr(STATUS_FORCE_OCR);
            }
            ocrEngine.track(image, trackingResult, this.param);
            Text text = (Text) trackingResult.getTrackingObject();
            // Resets the flag so the frames after a forced one go back to tracking.
            this.param.setIsForceOcr(STATUS_TRACKING);
            count++;
            return text;
        }
    }

    /**
     * destroy ocr engine.
     *
     * @throws RemoteException if the ocr model cannot be unloaded
     */
    public boolean destroy() throws RemoteException {
        int modelResult = FocusShootOCREngine.unloadModelSync();
        SmartLog.e(TAG, "unloadModelSync result: " + modelResult);
        if (modelResult != 0) {
            throw new RemoteException("Unload ocr Model failed.");
        } else {
            count = 0;
            return true;
        }
    }
}
