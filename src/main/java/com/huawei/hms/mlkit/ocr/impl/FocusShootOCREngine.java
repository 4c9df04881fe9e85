/*
 * Runs on-device text recognition through a native library and turns its string output into a Text
 * tree. init loads the library and must come first, because model loading reads assets through the
 * stored Context. run lazily loads models for the requested language, picks a detection size from
 * the bitmap's aspect ratio, and derives the scale rates and a capped recognition size. It then
 * passes two scaled bitmaps to native OCR and parses the returned fields into a single-block Text.
 * Tracking goes to a lazily created OcrAndTracker, and release frees both tracking and models.
 */
package com.huawei.hms.mlkit.ocr.impl;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import com.huawei.hms.mlkit.ocr.impl.text.Text;
import com.huawei.hms.mlkit.ocr.impl.text.TextBlock;
import com.huawei.hms.mlkit.ocr.impl.text.TextElement;
import com.huawei.hms.mlkit.ocr.impl.text.TextLine;
import com.huawei.hms.mlkit.ocr.impl.tracking.TextTrackingParam;
import com.huawei.hms.mlkit.ocr.impl.tracking.TrackingResult;
import com.huawei.hms.mlkit.ocr.impl.utils.BitmapUtils;
import com.huawei.hms.mlkit.ocr.impl.utils.VisionCallback;
import com.huawei.hms.mlkit.ocr.impl.utils.VisionImage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * OCR detection on device and call the native method of C Plus.
 *
 */
public class FocusShootOCREngine {
    private static final String TAG = FocusShootOCREngine.class.getSimpleName();

    /**
     * Set by init and read by loadModelSync for the AssetManager and by prepareTracking; it stays
     * null until init runs, so prepare before init fails on context.getAssets().
     */
    private Context mContext = null;

    /**
     * True only after the native model load returned 0; release clears it, and run and track check
     * it to reload models on demand.
     */
    private boolean isPrepared = false;

    /**
     * Created on the first track call and kept across release; release only tells it to free
     * native tracking state.
     */
    private OcrAndTracker mOcrAndTracker = null;

    /**
     * Cap on the longer side of the recognition bitmap; getWidthAndHeight scales larger images
     * down to it while keeping the aspect ratio.
     */
    private static final int MAX_WIDTH_HEIGHT_FOR_FS_OCR = 1200;

    private double mAddHeight = 0, mAddWidth = 0;

    private static final int MAX_LENGTH = 2560;

    private static final double MAX_WIDTH_HEIGHT_RATE_SHORT = 2.5;

    private static final double MAX_WIDTH_HEIGHT_RATE_LONG = 5;

    private static final double MIN_WIDTH_HEIGHT_RATE_SHORT = 0.4;

    private static final double MIN_WIDTH_HEIGHT_RATE_LONG = 0.25;

    private static final double ADDED_WIDTH_HEIGHT_RATE = 0.5;

    private static final double MAX_ADD_WHITE_WIDTH_HEIGHT_RATE = 50;

    private static final double MIN_ADD_WHITE_WIDTH_HEIGHT_RATE = 0.02;

    private static final double RESIZED_LENGTH = 960;

    /**
     * Original-bitmap pixels per detection-bitmap pixel, recomputed by each run; parsePoint
     * multiplies every parsed x by mWidthRate and every y by mHeightRate.
     */
    private double mHeightRate = 1.0;

    private double mWidthRate = 1.0;

    /**
     * Language code that selects the recognition models in loadModelSync and is stamped on every
     * line and on the page; the default 4 loads the detection and latin models.
     */
    public int mUserLanguage = 4;

    /**
     * Set by getFinetuneSize before each run; it sizes the detection bitmap and is the divisor for
     * the scale rates.
     */
    private int detectWidth;

    private int detectHeight;

    /**
     * Size of the recognition bitmap, set by getWidthAndHeight and passed to native OCR with that
     * bitmap.
     */
    private int mCurrentWidth;

    private int mCurrentHeight;

    private int mLongestSide;

    /**
     * Separates the eight corner coordinates of one word inside the WORD_COORD field.
     */
    private static final String COORD_SPLIT = "#";

    /**
     * Separates the words within one line's WORD_COORD entry.
     */
    protected static final String SPLITOR12 = "\u247F";

    /**
     * Separates a word's corner string from its text, so a well-formed word splits into exactly
     * two parts.
     */
    protected static final String SPLITOR13 = "\u2480";

    /**
     * Separates the per-line entries of the CORNER_POINTS, TEXT_VALUE, WORD_COORD and LANG_TYPE
     * fields.
     */
    protected static final String WORD_SPLITOR = "\u247E";

    private static final int OCR_RETURN_STRING_LENGTH = 5;

    /**
     * Loads the native library and reports whether it linked. The context is stored even when
     * loading fails.
     */
    public boolean init(Context mContext) {
        this.mContext = mContext;
        boolean success = false;
        try {
            System.loadLibrary("HwFSOCR");
            Log.i(TAG, "loadLibrary succeed");
            success = true;
        } catch (final UnsatisfiedLinkError e) {
            Log.e(TAG, "failed to load native library: " + e.getMessage());
        }
        return success;
    }

    /**
     * Reads a model asset into a direct ByteBuffer sized by available(), copying in 1 MiB chunks.
     * An IOException returns null, which loadModelSync turns into status 602.
     */
    private ByteBuffer loadFile(AssetManager mAssetManager, String modelName) {
        ByteBuffer modelByteBuffer = null;
        try {
            InputStream inputStream = mAssetManager.open(modelName);
            modelByteBuffer = ByteBuffer.allocateDirect(inputStream.available());
            byte[] tempBuf = new byte[1024 * 1024];
            int len;
            // read returns -1 at end of stream, and each chunk is appended at the buffer's current
            // position.
            while ((len = inputStream.read(tempBuf)) >= 0) {
                modelByteBuffer.put(tempBuf, 0, len);
            }
            inputStream.close();
        } catch (IOException e) {
            return null;
        }
        return modelByteBuffer;
    }

    /**
     * Stores the language before loading, because loadModelSync switches on mUserLanguage rather
     * than on its own language argument. It returns the native status, or 602 when an asset failed
     * to load.
     */
    public int prepare(int language) {
        mUserLanguage = language;
        int resultPrepare = loadModelSync(mContext, "", language);
        isPrepared = resultPrepare == 0;
        return resultPrepare;
    }

    /**
     * Loads the models on first use or for a new language. Returns null on load failure, a
     * missing bitmap, or a failed copy.
     */
    public Text run(VisionImage img, int language) {
        // Models are reloaded when none are prepared or the language differs from the loaded one;
        // a non-zero load status makes run return null.
        if (!isPrepared || language != mUserLanguage) {
            int status = prepare(language);
            if (status != 0) {
                return null;
            }
        }

        if (img == null || img.getBitmap() == null) {
            Log.e(TAG, "bitmap is null");
            return null;
        }

        Bitmap bitmap = img.getBitmap();
        boolean bitmapCopyFlag = false;
        // A bitmap that is not ARGB_8888 is copied into a mutable ARGB_8888 bitmap, and the flag
        // marks that copy as owned here. Only the copy is recycled at the end, never the caller's
        // bitmap.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmapCopyFlag = true;
            if (bitmap == null) {
                Log.e(TAG, "bitmap copy failed!");
                return null;
            }
        }

        // Order matters: getFinetuneSize sets detectWidth and detectHeight, and getWidthAndHeight
        // then divides by them. For 2400x1800 this gives detection 640x480, both rates 3.75 and
        // recognition 1200x900.
        boolean isGetFinetuneSize = getFinetuneSize(bitmap.getWidth(), bitmap.getHeight());
        if (!isGetFinetuneSize) {
            Log.e(TAG, "set detectwidth and detectheight rate fail");
            return null;
        }

        boolean isGetWidthAndHeight = getWidthAndHeight(bitmap);
        if (!isGetWidthAndHeight) {
            Log.e(TAG, "set width and height rate null");
            return null;
        }

        // The recognition bitmap uses the capped size and the detection bitmap uses the chosen
        // detection size; both are copied to ARGB_8888 before the native call.
        Bitmap bitmap4Recognize = Bitmap.createScaledBitmap(bitmap, mCurrentWidth, mCurrentHeight,
            true).copy(Bitmap.Config.ARGB_8888, true);

        String[] res = runModelAllSync(Bitmap.createScaledBitmap(
            bitmap, detectWidth, detectHeight, true).copy(Bitmap.Config.ARGB_8888, true),
            bitmap4Recognize, language, mCurrentWidth, mCurrentHeight);
        // Recycles only the ARGB_8888 copy made above, after native OCR has finished with it.
        if (bitmapCopyFlag && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // parseTextResult returns an empty Text rather than null when the native fields are
        // missing, empty or inconsistent.
        return parseTextResult(res, 0);
    }

    /**
     * Mirrors the synchronous run but reports through the callback: 602 when models fail to load,
     * and 201 for a missing bitmap, a failed copy or a failed sizing step. onResult always
     * receives a non-null Text.
     */
    public void run(VisionImage img, int language, VisionCallback<Text> callback) {
        if (!isPrepared || language != mUserLanguage) {
            int status = prepare(language);
            if (status != 0) {
                // model load failure
                callback.onError(602);
                return;
            }
        }

        if (img == null || img.getBitmap() == null) {
            Log.e(TAG, "bitmap is null");
            callback.onError(201);
            return;
        }

        Bitmap bitmap = img.getBitmap();
        boolean bitmapCopyFlag = false;
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmapCopyFlag = true;
            if (bitmap == null) {
                Log.e(TAG, "bitmap copy failed!");
                callback.onError(201);
                return;
            }
        }
        boolean isGetFinetuneSize = getFinetuneSize(bitmap.getWidth(), bitmap.getHeight());
        if (!isGetFinetuneSize) {
            Log.e(TAG, "set detectwidth and detectheight failed");
            callback.onError(201);
            return;
        }
        boolean isGetWidthAndHeight = getWidthAndHeight(bitmap);
        if (!isGetWidthAndHeight) {
            Log.e(TAG, "set width and height rate null");
            callback.onError(201);
            return;
        }

        Bitmap bitmap4Recognize = Bitmap.createScaledBitmap(bitmap, mCurrentWidth, mCurrentHeight,
            true).copy(Bitmap.Config.ARGB_8888, true);

        String[] res = runModelAllSync(Bitmap.createScaledBitmap(
            bitmap, detectWidth, detectHeight, true).copy(Bitmap.Config.ARGB_8888, true),
            bitmap4Recognize, language, mCurrentWidth, mCurrentHeight);
        if (bitmapCopyFlag && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        callback.onResult(parseTextResult(res, 0));
    }

    /**
     * Loads models only when none are prepared, without the language check that run makes, and
     * returns 200 for a missing bitmap. The caller's TrackingResult is overwritten only when
     * tracking returns 0, so a failed track leaves its previous contents untouched.
     */
    public int track(VisionImage img, TrackingResult trackResult, TextTrackingParam trackingParam) {
        int result;

        if (!isPrepared) {
            result = prepare(trackingParam.getLanguage());
            if (result != 0) {
                return result;
            }
        }

        if (img == null || img.getBitmap() == null) {
            Log.e(TAG, "bitmap is null");
            return 200;
        }

        result = prepareTracking();
        if (result != 0) {
            Log.e(TAG, "Can't prepare tracking, try restart app, status " + result);
            return result;
        }

        TrackingResult tmpTrackResult = new TrackingResult();
        result = mOcrAndTracker.trackText(img, tmpTrackResult, trackingParam);
        if (result == 0) {
            trackResult.setTrackingResult(tmpTrackResult);
        }
        return result;
    }

    /**
     * A release flag of 1 with a null image asks the tracker to free its native state. Clearing
     * isPrepared makes the next run or track reload the models, and the native unload status is
     * returned.
     */
    public int release() {
        Log.d(TAG, "release ocr resources");
        if (mOcrAndTracker != null) {
            TrackingResult tmpTrackResult = new TrackingResult();
            TextTrackingParam trackingParam = new TextTrackingParam();
            trackingParam.setTrackingRelease(1);
            mOcrAndTracker.trackText(null, tmpTrackResult, trackingParam);
        }
        isPrepared = false;
        return unloadModelSync();
    }

    /**
     * Creates the tracker once, handing it this engine, then calls its prepare on every track
     * call.
     */
    private int prepareTracking() {
        if (mOcrAndTracker == null) {
            mOcrAndTracker = new OcrAndTracker(mContext, this, true);
        }
        return mOcrAndTracker.prepare();
    }

    /**
     * Language codes 1, 4 and 9 load the detection model plus one recognition model, and any other
     * code loads detection plus all three. The detection model is always first in the array, and
     * the language argument goes only to the native loader.
     */
    private int loadModelSync(Context context, String models_local_path, int language) {
        AssetManager am = context.getAssets();
        ByteBuffer[] modelBuffers;
        switch (mUserLanguage) {
            case 1:
                modelBuffers = new ByteBuffer[]{loadFile(am, "ml_ocr_detect.ms"),
                    loadFile(am, "ml_ocr_cn.ms")};
                break;
            case 4:
                modelBuffers = new ByteBuffer[]{loadFile(am, "ml_ocr_detect.ms"),
                    loadFile(am, "ml_ocr_latin.ms")};
                break;
            case 9:
                modelBuffers = new ByteBuffer[]{loadFile(am, "ml_ocr_detect.ms"),
                    loadFile(am, "ml_ocr_jk.ms")};
                break;
            default:
                modelBuffers = new ByteBuffer[]{loadFile(am, "ml_ocr_detect.ms"),
                    loadFile(am, "ml_ocr_cn.ms"), loadFile(am, "ml_ocr_latin.ms"),
                    loadFile(am, "ml_ocr_jk.ms")};
        }

        // All assets are read before checking, and a single null buffer stops loading with 602
        // before native code sees the array.
        for (ByteBuffer modelByteBuffer : modelBuffers) {
            if (modelByteBuffer == null) {
                Log.e(TAG, "ocr load model failed");
                // model load failure
                return 602;
            }
        }

        return loadModelsFromPath(am, modelBuffers, language);
    }

    /*
     * Wrap runOCRText method.
     *
     * @param detectBitmap Bitmap for detection.
     * @param rec Bitmap for recognition.
     * @return String[].
     */
    public String[] runModelAllSync(Bitmap detectBitmap, Bitmap rec, int language,
                                    int currentWidth, int currentHeight) {
        // Passes the fixed string "0" as the native test argument.
        Log.d(TAG, "start runOCRText  currentWidth : " + currentWidth + "currentHeight :" + currentHeight);
        return runOCRText(detectBitmap, rec, "0", currentWidth, currentHeight, language);
    }

    public static native int init(String modelPath);

    public static native float[][] runDetect(
            float[] data, String language, int width, int height);

    public static native String[] runRecognize(float[] data, String language,
                                               int width, int height, float[][] rects);

    public static native long initializeTracker(
            Bitmap bm, float[] rects, float[] scale);

    public static native float[] updateTracker(long trackAddress, Bitmap bm);

    public static native void releaseTracker(long trackAddress);

    public static native float[] calculateMinRectFromCorner(int[] points);

    public static native double getCoverageLeft(
            long trackAddress);

    public static native double calculateFrameAccuracy(
            Bitmap bmORG, Bitmap roi);

    public static native double calculateBlur(Bitmap roi);

    /**
     * Static synchronized natives lock on the class, so model loading, OCR runs and unloading are
     * serialized across all engine instances; the unsynchronized natives above are not.
     */
    public static synchronized native int loadModelsFromPath(AssetManager mAssetManager,
                                                             ByteBuffer[] modelBuffers, int language);

    public static synchronized native int loadSixModel(ByteBuffer modelByteBuffer_ml_ocr_detect0,
                                                       ByteBuffer modelByteBuffer_ml_ocr_en1, ByteBuffer modelByteBuffer_ml_ocr_jk2,
                                                       ByteBuffer modelByteBuffer_ml_ocr_emotioni3, ByteBuffer modelByteBuffer_ml_ocr_cart4, ByteBuffer modelByteBuffer_ml_ocr_cn5);

    /**
     * Returns the fields addressed by OcrResult, with TEXT_BLOCKS at index 5.
     */
    public static synchronized native String[] runOCRText(Bitmap bitmapDetect, Bitmap bitmapRec, String test, int mCurrentWidth, int mCurrentHeight, int mUserLanguage);

    public static synchronized native int unloadModelSync();

    /**
     * parse resStr of ocr results into a Text.
     *
     * @param resStr :the string which return from runModel.
     * @return Text: the model of the results.
     */
    public Text parseTextResult(String[] resStr, int option) {
        // Requires every field OcrResult defines, because TEXT_BLOCKS at index 5 is always read
        // below.
        if (resStr.length < OcrResult.values().length) {
            Log.e(TAG, "resStr length not satisfied.");
            return new Text();
        }
        // CORNER_POINTS is split without a limit and so drops trailing empty entries, while
        // TEXT_VALUE keeps them. A text field ending in a separator, such as "x" followed by an
        // empty line, yields two values against one corner entry and returns an empty Text.
        if (resStr[OcrResult.CORNER_POINTS.getResultIndex()].length() == 0 ||
            resStr[OcrResult.TEXT_VALUE.getResultIndex()].length() == 0) {
            Log.e(TAG, "detect is null or recognize is null.");
            return new Text();
        }
        String[] detectRes = resStr[OcrResult.CORNER_POINTS.getResultIndex()].split(WORD_SPLITOR);
        String[] recvalues = resStr[OcrResult.TEXT_VALUE.getResultIndex()].split(WORD_SPLITOR, -1);
        int detectNum = detectRes.length;
        int recNum = recvalues.length;
        if (detectNum != recNum) {
            Log.e(TAG, "detectNum: " + detectNum + "recNum: " + recNum);
            return new Text();
        }

        // WORD_COORD may hold a different count from the lines; assemberTextWithBlocks attaches
        // words only when the counts match.
        String[] recelements = resStr[OcrResult.WORD_COORD.getResultIndex()].split(WORD_SPLITOR, -1);
        String[] lang_type = resStr[OcrResult.LANG_TYPE.getResultIndex()].split(WORD_SPLITOR, -1);
        // Block ids are comma-separated, one per line; the pattern treats a run of commas as a
        // single separator.
        String[] textGraph_str = resStr[OcrResult.TEXT_BLOCKS.getResultIndex()].split("[,]+");
        Log.d(TAG, "textGraph size = " + textGraph_str.length);

        if (resStr.length == OCR_RETURN_STRING_LENGTH) {
            lang_type = resStr[OcrResult.LANG_TYPE.getResultIndex()].split(WORD_SPLITOR, -1);
            String[] lang = resStr[OcrResult.COST_TIME.getResultIndex()].split(WORD_SPLITOR);
            try {
                // get time cost
                int toll_time = Integer.parseInt(lang[1]);
            } catch (NumberFormatException e) {
                Log.e(TAG, "meet a NumberFormatException.");
                return new Text();
            }
        }

        Text textResult = assemberTextWithBlocks(recvalues, recelements, detectRes, textGraph_str, lang_type);
        return textResult;
    }

    private Text assemberTextWithBlocks(String[] recvalues, String[] recelements,
                                        String[] detectRes, String[] textGraph, String[] lang_type) {
        Log.d(TAG, "assemberTextWithBlocks");
        // If any block id fails to parse, the whole array is replaced with zeros, so every line
        // gets block 0.
        int textGraphIndex[] = null;
        try {
            textGraphIndex = new int[textGraph.length];
            for (int i = 0; i < textGraph.length; ++i) {
                textGraphIndex[i] = Integer.parseInt(textGraph[i]);
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "meet a NumberFormatException,when get textGraphIndex");
            textGraphIndex = new int[textGraph.length];
        }

        // Word elements are attached only when there is one word entry per line, which keeps
        // recelements[i] aligned with recvalues[i].
        boolean hasElementData = (recvalues.length == recelements.length);

        TextBlock textBlock = new TextBlock();
        Point cornerPoints[] = new Point[POINTS_LENGTH];
        List<TextLine> lines = new ArrayList<>();
        StringBuilder blockValueBuilder = new StringBuilder(0);

        // The loop runs over the block-id count and indexes the line arrays by it, so those arrays
        // need at least as many entries as there are ids.
        for (int i = 0; i < textGraph.length; ++i) {
            // A line with empty text is skipped completely, adding no TextLine, text or corners.
            if (recvalues[i] == null || recvalues[i].isEmpty()) {
                Log.d(TAG, "text value is null");
                continue;
            }
            Point[] detectCorners = getCornerPoints(detectRes[i]);
            TextLine textline = new TextLine();
            textline.setValue(recvalues[i]);
            textline.setCornerPoints(detectCorners);
            if (hasElementData) {
                textline.setElements(getTextElementList(recelements[i]));
            }
            textline.setLanguageType(mUserLanguage);
            textline.setBlockId(textGraphIndex[i]);
            lines.add(textline);
            blockValueBuilder.append(recvalues[i]);
            if (i != textGraph.length - 1) {
                blockValueBuilder.append("\n");
            }
            // Merge box corner points(bounding box) for each line, as the final corner points
            // should be larger than each line.
            cornerPoints = BitmapUtils.extendPoints(cornerPoints, detectCorners);
        }

        Text text = new Text();
        Log.d(TAG, "graph blocks size = " + lines.size());
        List<TextBlock> resultBlocks = new ArrayList<>();

        // Every line goes into one block whatever its block id, which is kept only on the line.
        // The block and the page share the merged corner array and the same joined text.
        textBlock.setTextLines(lines);
        textBlock.setCornerPoints(cornerPoints);
        textBlock.setValue(blockValueBuilder.toString());
        resultBlocks.add(textBlock);

        text.setBlocks(resultBlocks);
        text.setPageLanguage(mUserLanguage);
        text.setCornerPoints(cornerPoints);
        text.setValue(blockValueBuilder.toString());
        return text;
    }

    /**
     * Pairs consecutive comma-separated numbers into points, so "10,20,30,40" becomes two points,
     * and an odd trailing number is dropped. With rates of 3.75, 10 becomes 37 because the scaled
     * value is truncated toward zero.
     */
    private Point[] getCornerPoints(String value) {
        String[] resPoints = value.split(",");
        Point[] points = new Point[resPoints.length / 2];
        for (int i = 0; i < points.length; i++) {
            Point point = parsePoint(resPoints[i * 2], resPoints[i * 2 + 1]);
            points[i] = point;
        }
        return points;
    }

    /**
     * Wraps the given lines into a one-block Text, using the same corners and text for both the
     * block and the page.
     */
    private Text getText(List<TextLine> textLineList, Point[] pointsbox,
                         StringBuilder textStringBuilder, int pageLanguage) {
        TextBlock textBlock = new TextBlock();
        textBlock.setTextLines(textLineList);
        textBlock.setCornerPoints(pointsbox);
        textBlock.setValue(textStringBuilder.toString());
        Text result = new Text();
        result.setBlocks(Collections.singletonList(textBlock));
        result.setCornerPoints(pointsbox);
        result.setValue(textStringBuilder.toString());
        result.setPageLanguage(pageLanguage);
        return result;
    }

    /**
     * A word is kept only when it splits into exactly a corner part and a text part, and its
     * corners split on '#' into exactly eight numbers. Malformed words are skipped silently, and
     * null input gives an empty list.
     */
    private List<TextElement> getTextElementList(String recelements) {
        if (recelements == null) {
            return new ArrayList<>(0);
        }
        String[] resultStr = recelements.split(SPLITOR12, -1);
        List<TextElement> currentValues = new ArrayList<>(resultStr.length);
        for (int i = 0; i < resultStr.length; i++) {
            TextElement element = new TextElement();
            String[] currResStr = resultStr[i].split(SPLITOR13, -1);
            if (currResStr.length != WORD_PROPERTY_LEN) {
                continue;
            }
            String[] corners = currResStr[0].split(COORD_SPLIT, -1);
            if (corners.length != COORDINATES_LEN) {
                continue;
            }
            // recelements should be length of 8, and 4 points(x,y)
            Point[] elementcornerPoints = new Point[POINTS_LENGTH];
            // j advances twice per corner, reading x then y in Java's left-to-right order, so the
            // eight numbers fill the four corners in turn.
            for (int iPoint = PointCoordinate.COORDINATE_ZERO.getOrdinal(), j = 0;
                 iPoint < PointCoordinate.POINT_COORDINATE_LENGTH.getOrdinal(); iPoint++) {
                Point elementPoint = parsePoint(corners[j++], corners[j++]);
                elementcornerPoints[iPoint] = elementPoint;
            }
            element.setValue(currResStr[1]);
            element.setCornerPoints(elementcornerPoints);
            currentValues.add(element);
        }
        return currentValues;
    }

    /**
     * Scales each coordinate by the current rates and truncates it to int. If y fails to parse, x
     * has already been set and y stays 0; if x fails, the point stays (0,0).
     */
    private Point parsePoint(String x, String y) {
        int xPoint = 0;
        int yPoint = 0;
        Point point = new Point(xPoint, yPoint);
        try {
            point.x = Double.valueOf(Float.parseFloat(x.trim()) * getWidthRate()).intValue();
            point.y = Double.valueOf(Float.parseFloat(y.trim()) * getHeightRate()).intValue();
        } catch (NumberFormatException e) {
            Log.e(TAG, "NumberFormatException.");
        }
        return point;
    }

    /**
     * The rates map detection coordinates back to the original bitmap: 1080x1920 with a 384x768
     * detection size gives a width rate of 2.8125 and a height rate of 2.5. It always returns
     * true.
     */
    private boolean getWidthAndHeight(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.i(TAG, "app: call getOcrResultByRect(native) in FocusShootOCREngine plugin;");
        setWidthRate(width * 1.0 / detectWidth);
        setHeightRate(height * 1.0 / detectHeight);
        Log.d(TAG, "start runOCRText  HeightRate: " +
            mHeightRate + ", Widthrate:" + mWidthRate);

        // Divides both sides by longer side / 1200 and truncates; 2400x1800 has a ratio of 2.0 and
        // becomes 1200x900, while bitmaps up to 1200 keep their size.
        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > MAX_WIDTH_HEIGHT_FOR_FS_OCR) {
            double ratio = Math.max(bitmap.getWidth(), bitmap.getHeight()) * 1.0 / MAX_WIDTH_HEIGHT_FOR_FS_OCR;
            mCurrentWidth = (int) ((double) bitmap.getWidth() / ratio);
            mCurrentHeight = (int) ((double) bitmap.getHeight() / ratio);
        } else {
            mCurrentWidth = bitmap.getWidth();
            mCurrentHeight = bitmap.getHeight();
        }
        return true;
    }

    /**
     * Applies the same 1200-pixel cap as getWidthAndHeight but leaves the scale rates unchanged.
     */
    private void refreshBmCurrentSize(Bitmap bitmap) {
        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > MAX_WIDTH_HEIGHT_FOR_FS_OCR) {
            double ratio = Math.max(bitmap.getWidth(), bitmap.getHeight()) * 1.0 / MAX_WIDTH_HEIGHT_FOR_FS_OCR;
            mCurrentWidth = (int) ((double) bitmap.getWidth() / ratio);
            mCurrentHeight = (int) ((double) bitmap.getHeight() / ratio);
        } else {
            mCurrentWidth = bitmap.getWidth();
            mCurrentHeight = bitmap.getHeight();
        }
        Log.d(TAG, "mCurrentWidth: " + mCurrentWidth + " mCurrentHeight: " + mCurrentHeight);
    }

    /**
     * Picks the listed aspect ratio closest to width/height by the relative gap |r - a| / max(r,
     * a). The strict comparison keeps the earlier index on ties, and all the chosen sizes are
     * multiples of 32. It always returns true.
     */
    private boolean getFinetuneSize(int bitmapWidth, int bitmapHeight) {
        Log.e(TAG, "before finetune size is " + bitmapWidth + ", " + bitmapHeight);
        int detect_algorithm_width = 640;
        int detect_algorithm_height = 480;

        // we support the width, n*32 detect_algorithm_width and detect_algorithm_height shoud be a multiple of 32
        double finetuneRate[] = {1.0, 0.5, 0.67, 0.75, 2.0, 1.5, 1.33};
        double initRate = bitmapWidth * 1.0 / bitmapHeight;
        int selectIndex = 0;
        double distanceDiffInit = Math.abs((1 - initRate) / Math.max(1.0, initRate));
        for (int i = 1; i < finetuneRate.length; ++i) {
            double distanceDiff = Math.abs((finetuneRate[i] - initRate) / Math.max(finetuneRate[i], initRate));
            if (distanceDiff < distanceDiffInit) {
                selectIndex = i;
                distanceDiffInit = distanceDiff;
            }
        }
        // For 1080x1920 the ratio 0.5625 is 0.111 away from 0.5 but 0.4375 away from 1.0, so index
        // 1 gives 384x768; for 2400x1800 index 6 gives 640x480.
        switch (selectIndex) {
            case 0:
                detect_algorithm_width = 544;
                detect_algorithm_height = 544;
                break;
            case 1:
                detect_algorithm_width = 384;
                detect_algorithm_height = 768;
                break;
            case 2:
                detect_algorithm_width = 448;
                detect_algorithm_height = 672;
                break;
            case 3:
                detect_algorithm_width = 480;
                detect_algorithm_height = 640;
                break;
            case 4:
                detect_algorithm_width = 768;
                detect_algorithm_height = 384;
                break;
            case 5:
                detect_algorithm_width = 672;
                detect_algorithm_height = 448;
                break;
            case 6:
                detect_algorithm_width = 640;
                detect_algorithm_height = 480;
                break;
            default:
                detect_algorithm_width = 544;
                detect_algorithm_height = 544;
                break;

        }
        detectWidth = detect_algorithm_width;
        detectHeight = detect_algorithm_height;
        return true;
    }

    /**
     * Indexes of the fields in the native OCR result.
     */
    protected enum OcrResult {
        /**
         * corners points of the result.
         */
        CORNER_POINTS(0),

        /**
         * Words of the result.
         */
        TEXT_VALUE(1),

        /**
         * the cost time of recognization.
         */
        COST_TIME(2),

        /**
         * Per-line language entries, split by WORD_SPLITOR.
         */
        LANG_TYPE(3),

        /**
         * Per-line word lists, each parsed by getTextElementList.
         */
        WORD_COORD(4),

        /**
         * Highest index, so a result array needs at least six entries to be parsed.
         */
        TEXT_BLOCKS(5);

        private final int mResultIndex;

        OcrResult(final int resultValue) {
            mResultIndex = resultValue;
        }

        public final int getResultIndex() {
            return mResultIndex;
        }
    }

    /**
     * All points of the bounding box.
     */
    protected enum BoundingBox {
        /**
         * The eight box coordinates run clockwise from the top-left corner, with x before y.
         */
        LEFT_TOP_X,
        LEFT_TOP_Y,
        RIGHT_TOP_X,
        RIGHT_TOP_Y,
        RIGHT_BOTTOM_X,
        RIGHT_BOTTOM_Y,
        LEFT_BOTTOM_X,
        LEFT_BOTTOM_Y
    }

    /**
     * Used for dividing the recognition word coordinates
     */
    enum PointCoordinate {
        /**
         * Indexes the four corners of a box; POINT_COORDINATE_LENGTH serves as the loop bound when
         * word corners are parsed.
         */
        COORDINATE_ZERO(0),
        COORDINATE_ONE(1),
        COORDINATE_TWO(2),
        COORDINATE_THREE(3),
        POINT_COORDINATE_LENGTH(4);

        private final int value;

        PointCoordinate(final int newValue) {
            value = newValue;
        }

        public final int getOrdinal() {
            return value;
        }
    }

    private static final int STRING_SPLT_NO_LIMIT = -1;

    /**
     * Corner count per box, which sizes the word and block corner arrays.
     */
    private static final int POINTS_LENGTH = 4;

    /**
     * Numbers a word's corner string must hold: four x,y pairs.
     */
    private static final int COORDINATES_LEN = 8;

    /**
     * Parts per word entry: the corner string and the word text.
     */
    private static final int WORD_PROPERTY_LEN = 2;

    public double getHeightRate() {
        return mHeightRate;
    }

    public double getWidthRate() {
        return mWidthRate;
    }

    /**
     * Public setters are overwritten by the next run, because getWidthAndHeight recomputes both
     * rates.
     */
    public void setHeightRate(double mHeightRate) {
        this.mHeightRate = mHeightRate;
    }

    public void setWidthRate(double mWidthRate) {
        this.mWidthRate = mWidthRate;
    }
}
