/*
 * Stand-in for the scan kit's ScanKitActivity: the screen started for a result to scan a code.
 * With no camera here, it decodes the picture file named by the "imagePath" extra, or else by the
 * system property "scankit.image", using zxing, and returns the result the way callers read it.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes one code and finishes with RESULT_OK and an {@link HmsScan} under "SCAN_RESULT", or with
 * RESULT_CANCELED when there is no picture or nothing in it decodes.
 */
public class ScanKitActivity extends Activity {
    /**
     * Intent extra with the path of the picture to scan.
     */
    public static final String EXTRA_IMAGE_PATH = "imagePath";

    /**
     * System property with the path of the picture to scan, used when the extra is absent.
     */
    public static final String IMAGE_PROPERTY = "scankit.image";

    /**
     * Intent extra with the formats to scan for, as HmsScanAnalyzerOptions.mode.
     */
    public static final String EXTRA_SCAN_FORMAT = "ScanFormatValue";

    /**
     * Result extra holding the {@link HmsScan}.
     */
    public static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";

    private static final String TAG = "ScanKitActivity";

    /**
     * Longest side a picture is decoded at; larger pictures are subsampled to save memory.
     */
    private static final int MAX_IMAGE_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String path = intent == null ? null : intent.getStringExtra(EXTRA_IMAGE_PATH);
        if (path == null) {
            path = System.getProperty(IMAGE_PROPERTY);
        }
        int mode = intent == null ? HmsScan.ALL_SCAN_TYPE
                : intent.getIntExtra(EXTRA_SCAN_FORMAT, HmsScan.ALL_SCAN_TYPE);
        HmsScan scan = path == null ? null : decodeFile(path, mode);
        if (scan == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_SCAN_RESULT, scan);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * Decodes the picture at path, or returns null if it cannot be read or holds no code of the
     * requested formats.
     */
    static HmsScan decodeFile(String path, int mode) {
        Bitmap bitmap = readBitmap(path);
        if (bitmap == null) {
            Log.w(TAG, "Cannot read picture " + path);
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        return decodePixels(pixels, width, height, mode);
    }

    /**
     * Decodes ARGB pixels. A QR-only mode uses the QR reader; any other mode tries every format.
     */
    static HmsScan decodePixels(int[] pixels, int width, int height, int mode) {
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // Only a mode of exactly QRCODE_SCAN_TYPE narrows the search, so a mode naming other
        // formats, alone or together with QR, still accepts a code of any format; the scan kit
        // returns only codes of the requested formats.
        Reader reader = mode == HmsScan.QRCODE_SCAN_TYPE ? new QRCodeReader() : new MultiFormatReader();
        // The local binarizer suits photos with uneven light; the global one is the fallback for
        // small or low-contrast codes.
        BinaryBitmap[] candidates = {
            new BinaryBitmap(new HybridBinarizer(source)),
            new BinaryBitmap(new GlobalHistogramBinarizer(source))
        };
        for (BinaryBitmap candidate : candidates) {
            try {
                Result result = reader.decode(candidate, hints);
                int scanType = result.getBarcodeFormat() == BarcodeFormat.QR_CODE
                        ? HmsScan.QRCODE_SCAN_TYPE : HmsScan.ALL_SCAN_TYPE;
                return new HmsScan(result.getText(), scanType);
            } catch (ReaderException e) {
                Log.d(TAG, "No code found: " + e);
            } finally {
                reader.reset();
            }
        }
        return null;
    }

    private static Bitmap readBitmap(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }
}
