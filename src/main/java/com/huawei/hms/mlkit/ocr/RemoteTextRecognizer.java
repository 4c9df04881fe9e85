/*
 * Serves OCR requests from a remote caller through one shared instance. initial must run first: it
 * unwraps the caller's Context, builds the NV21 converter and, once, creates and initializes the
 * OcrDetector held by the shared TextResultConverter. detect takes a frame as either a bitmap or
 * NV21 bytes, turns bytes into an upright bitmap, passes it to TextResultConverter, and wraps the
 * work in analytics begin and end logging. unloadModel drops the converter and destroys the
 * detector, so a later initial builds a fresh one. detect and unloadModel are synchronized on the
 * instance; initial is not.
 */
package com.huawei.hms.mlkit.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.ocr.IRemoteTextRecognizerDelegate;
import com.huawei.hms.ml.common.ocr.TextDetectorFrameParcel;
import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.ml.common.ocr.TextParcel;
import com.huawei.hms.ml.common.utils.NV21ToBitmapConverter;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlkit.ocr.impl.OcrDetector;

public final class RemoteTextRecognizer extends IRemoteTextRecognizerDelegate.Stub {
    /**
     * Created eagerly at class load, so getInstance never returns null and every caller shares
     * this state.
     */
    private static volatile RemoteTextRecognizer instance = new RemoteTextRecognizer();

    /**
     * Both logging fields are replaced by beginLog, and detect ends the log that its own beginLog
     * call just started.
     */
    private HianalyticsLogProvider logProvider = null;

    private HianalyticsLog log = null;

    /**
     * Null before initial and after unloadModel; detect checks for this case.
     */
    private NV21ToBitmapConverter converter;

    /**
     * Set by initial and reused by every later detect call for logging.
     */
    private Context context = null;

    private RemoteTextRecognizer() {
    }

    public static RemoteTextRecognizer getInstance() {
        return instance;
    }

    @Override
    public final synchronized TextParcel detect(Bundle bundle, TextDetectorFrameParcel frame, TextDetectorOptionsParcel textDetector)
        throws RemoteException {
        // A null bundle or frame is rejected before any logging starts.
        if (bundle == null) {
            throw new RemoteException("Argument:bundle must be mandatory");
        }
        if (frame == null) {
            throw new RemoteException("Argument:frame must be mandatory");
        }

        beginLog(context, textDetector.bundle);
        Bitmap bitmap;
        TextResultConverter converter2 = TextResultConverter.ConverterHolder.converter;
        // Bitmap frames are used as they are; only NV21 byte frames need conversion.
        if (frame.bytes == null) {
            bitmap = frame.bitmap;
        } else {
            // Without a converter, a blank 32x32 ARGB bitmap is passed on instead of the frame
            // data.
            if (converter == null) {
                bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            } else {
                int width = frame.width;
                int height = frame.height;

                int rotateRotation = 0;
                // Codes 0 to 3 map to quarter turns in degrees; any other value is taken as
                // degrees already.
                switch (frame.rotation) {
                    case 0:
                        rotateRotation = 0;
                        break;
                    case 1:
                        rotateRotation = 90;
                        break;
                    case 2:
                        rotateRotation = 180;
                        break;
                    case 3:
                        rotateRotation = 270;
                        break;
                    default:
                        rotateRotation = frame.rotation;
                        break;
                }
                // A quarter turn swaps the axes: a 640x480 frame with rotation 1 (90 degrees)
                // gives a 480x640 document.
                boolean rotate = (rotateRotation == 0 || rotateRotation == 180);

                int documentWidth = rotate ? width : height;
                int documentHeight = rotate ? height : width;

                bitmap = converter.convert(frame.bytes, width, height, documentWidth, documentHeight, rotateRotation);
            }
        }
        // Returns null when the detector has not been initialized.
        TextParcel textParcel = converter2.convert(bitmap, textDetector);
        logProvider.logEnd(log);
        return textParcel;
    }

    /**
     * Starts a new log each time it is called, with fixed module and API names and the version
     * string.
     */
    private void beginLog(Context context, Bundle bundle) {
        logProvider = HianalyticsLogProvider.getInstance();
        log = logProvider.logBegin(context, bundle)
            .setModuleName("MLKitOCR")
            .setApiName("MLKitOCR")
            .setApkVersion("2.0.1.300");
    }

    @Override
    public final int initial(IObjectWrapper context, TextDetectorOptionsParcel textDetector) throws RemoteException {
        // Starts the timer that unloadModel later reports and cancels.
        HianalyticsLogProvider.getInstance().initTimer("MLKitOCR");
        this.context = (Context) ObjectWrapper.unwrap(context);
        // The converter is rebuilt on every initial call, even when the detector already exists.
        converter = new NV21ToBitmapConverter(this.context);

        // Logging at init happens only when the options carry a bundle.
        if (textDetector.bundle != null) {
            beginLog(this.context, textDetector.bundle);
        }
        TextResultConverter textConverter = TextResultConverter.ConverterHolder.converter;
        // The detector is created only once while the flag stays set, so a repeated initial call
        // keeps the first options.
        if (!textConverter.initialized) {
            textConverter.detector = new OcrDetector();
            textConverter.detector.init(this.context, textDetector);
            textConverter.initialized = true;
        }
        return 0;
    }

    @Override
    public final synchronized int unloadModel() throws RemoteException {
        HianalyticsLogProvider.getInstance().reportAndCancelTimer("MLKitOCR");
        converter = null;
        TextResultConverter textConverter = TextResultConverter.ConverterHolder.converter;
        // The flag is cleared before destroy, so even after a failed destroy (reported as -1)
        // convert returns null until initial runs again.
        if (textConverter.initialized) {
            textConverter.initialized = false;
            if (!textConverter.detector.destroy()) {
                return -1;
            }
        }
        return 0;
    }
}
