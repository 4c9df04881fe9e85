/*
 * Decodes barcodes from one RawSource through cascades of MultiReader attempts over scaled,
 * binarized, inverted and perspective-corrected copies of the image. The constructor builds a
 * luminance bitmap and an inverted bitmap over the source, fetchCandidates runs box detection on
 * an optionally cropped luminance frame, and setFrame turns a chosen box into the frame bitmap
 * used by the box-based decode paths. When a read finds three or more points but no decoded
 * content, the code keeps those points and retries on a perspective-corrected copy, then maps any
 * points back by the resize scale. Skew values found along the way go into shared fields that the
 * getters expose. The decode paths read global ScanConfig flags, and several set flags h, i, j, n
 * or p around a nested call.
 */
package com.huawei.hms.scankit;

import com.huawei.hms.scankit.p.BinaryBitmap;
import com.huawei.hms.scankit.p.BitMatrix;
import com.huawei.hms.scankit.p.BarcodeFormat;
import com.huawei.hms.scankit.p.ByteSource;
import com.huawei.hms.scankit.p.DebugLogger;
import com.huawei.hms.scankit.p.DecodeHintType;
import com.huawei.hms.scankit.p.DetectedBox;
import com.huawei.hms.scankit.p.ImageProcessor;
import com.huawei.hms.scankit.p.InverseAdapter;
import com.huawei.hms.scankit.p.LuminanceAdapter;
import com.huawei.hms.scankit.p.MultiReader;
import com.huawei.hms.scankit.p.NotFoundException;
import com.huawei.hms.scankit.p.PerspectiveCorrector;
import com.huawei.hms.scankit.p.RawSource;
import com.huawei.hms.scankit.p.ResultPoint;
import com.huawei.hms.scankit.p.ResultProcessor;
import com.huawei.hms.scankit.p.ScanConfig;
import com.huawei.hms.scankit.p.ScanResult2;
import com.huawei.hms.scankit.p.SourceFactory;
import com.huawei.hms.scankit.util.LoadOpencvJNIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScanDetector {
    /**
     * In decodeRotated, a side longer than the other times this limit switches the resize scale
     * from longer side over 800 to shorter side over 860.
     */
    private float aspectLimit = 1.778f;

    /**
     * Stays null until setFrame succeeds with flag a on; decodeInternal returns null while it is
     * null, and decodeCrop reads frame.d() when a box is given.
     */
    private BinaryBitmap frame;
    /**
     * Built once in the constructor over the same source as luminanceFrame; only decodeScaled and
     * decodeMulti read it.
     */
    private BinaryBitmap invertedFrame;
    private BinaryBitmap luminanceFrame;

    private RawSource source;

    public ImageProcessor processor;
    /**
     * Set true by decodeInternal, decodeRotated, decodeMulti and checkPoints; nothing in this
     * class sets it back to false.
     */
    private boolean rotationFound = false;
    /**
     * Written from GeometryUtil.a in decodeInternal and decodeRotated; lastSkew comes from
     * GeometryUtil.b in decodeMulti, and maxSkew holds the value from the latest box in
     * checkPoints whose skew exceeded 1.001.
     */
    private float skewAngle = 0;
    private float maxSkew = 0;
    private float lastSkew = 0;

    /**
     * Crop offsets in source pixels. fetchCandidates resets them, the crop helpers set them, and
     * adjustPoints adds them back to every box.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * Both adapters wrap the same source object; frame is left null here, so setFrame must run
     * before the box-based decode paths can read anything.
     */
    ScanDetector(RawSource source) {
        this.source = source;

        LuminanceAdapter luminanceAdapter = new LuminanceAdapter(this.source);
        luminanceFrame = new BinaryBitmap(luminanceAdapter);

        InverseAdapter inverseAdapter = new InverseAdapter(this.source);
        invertedFrame = new BinaryBitmap(inverseAdapter);

        processor = new ImageProcessor();

    }

    /**
     * Builds a result for the first box whose position lies in the central third of the source.
     *
     * @param boxes    detected boxes
     * @param detector detector holding the source and the frame
     * @return result carrying the brightness and the box, or null
     */
    static ScanResult2 createCenterResult(List<DetectedBox> boxes, ScanDetector detector) {
        for (DetectedBox detectedBox : boxes) {
            // With flag b off, a box is skipped unless g() is above 0.4; with flag b on, every box
            // is considered.
            if (!ScanConfig.b && !(detectedBox.g() > 0.4)) {
                continue;
            }
            int centerX = (int) detectedBox.e();
            int centerY = (int) detectedBox.f();
            // The bounds are strict: with source.b() equal to 900, centerX must lie between 300
            // and 600, exclusive of both.
            if (centerX > detector.source.b() / 3 && centerX < detector.source.b() * 2 / 3
                && centerY > detector.source.c() / 3 && centerY < detector.source.c() * 2 / 3) {
                // Brightness is taken from detector.frame; if that is still null,
                // estimateBrightness returns 1.0.
                float brightness = detector.estimateBrightness(detector.frame);
                ScanResult2 result = new ScanResult2(1.0f);
                result.a(brightness);
                result.a(detectedBox);
                return result;
            }
        }
        return null;
    }

    /**
     * decode
     *
     * @param inDecodeFormats formats
     * @param points          detected boxes
     * @return result
     */
    public ScanResult2 decode(List<BarcodeFormat> inDecodeFormats, DetectedBox points) {
        // Each call builds a fresh hints map carrying only the allowed formats, which every nested
        // read reuses.
        Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, inDecodeFormats);
        ScanResult2 result = null;
        // With a box, the first attempt reads the frame built by setFrame; without one,
        // decodeRotated works on the whole source.
        if (points != null) {
            result = decodeInternal(hints);
            // This retry and the next one run only when the earlier attempt returned points
            // without content; a null result skips them.
            if (result != null && result.d() == null && ScanConfig.k) {
                // Flag h is on only for the nested decodeFrame call and is cleared right after it
                // returns.
                ScanConfig.h = true;
                result = decodeFrame(inDecodeFormats, points);
                ScanConfig.h = false;
            }
            if (result != null && result.d() == null && ScanConfig.l) {
                ScanConfig.i = true;
                result = decodeInternal(hints);
                ScanConfig.i = false;
            }
            // Unlike the two retries above, this one also runs when the result is null; flag j
            // makes decodeInternal rebuild its input from a fresh luminance source.
            if (result == null || result.d() == null) {
                if (ScanConfig.m) {
                    ScanConfig.j = true;
                    result = decodeInternal(hints);
                    ScanConfig.j = false;
                }
            }
        } else {
            // The same retry pattern as the box path, but both retries go back through
            // decodeRotated with flag h and then flag i set.
            result = decodeRotated(hints);
            if (result != null && result.d() == null && ScanConfig.l) {
                ScanConfig.h = true;
                result = decodeRotated(hints);
                ScanConfig.h = false;
            }
            if (result != null && result.d() == null && ScanConfig.m) {
                ScanConfig.i = true;
                result = decodeRotated(hints);
                ScanConfig.i = false;
            }
        }
        return result;
    }

    /**
     * decodeInternal
     *
     * @param hints hints
     * @return result
     */
    public ScanResult2 decodeInternal(Map<DecodeHintType, Object> hints) {
        MultiReader multiReader = new MultiReader();
        BinaryBitmap input = null;
        ScanResult2 result = null;
        ScanResult2 rawResult = null;
        // Without a frame from setFrame there is nothing to decode, so null is returned before any
        // flag is touched.
        if (frame == null) {
            return null;
        }
        // Flag d is set here and not cleared anywhere in this class.
        ScanConfig.d = true;
        int maxSize = frame.a() > frame.b() ? frame.a() : frame.b();
        float scale = 1;
        input = frame;
        // Under flag a the frame is shrunk so its longer side is about 500: a longer side of 1000
        // gives scale 2.0, and the points are later multiplied back by that scale.
        if (ScanConfig.a && maxSize > 500) {
            scale = maxSize / 500.0f;
            if (scale < 1) {
                scale = 1;
            }
            input = processor.g(frame, scale);
        }
        try {
            // With flag j on, the input is rebuilt as a plain luminance bitmap over the source
            // obtained from the current input's d().a().
            if (ScanConfig.j) {
                RawSource raw = SourceFactory.a(input.d().a());
                LuminanceAdapter luminanceAdapter = new LuminanceAdapter(raw);
                input = new BinaryBitmap(luminanceAdapter);
            }
            rawResult = multiReader.a(input, hints);
            // A read that finds three or more points but no content is kept as a QR placeholder
            // carrying those points, then retried through decodeRefined.
            if (rawResult != null && rawResult.d() == null) {
                if (rawResult.f() != null && rawResult.f().length >= 3) {
                    result = new ScanResult2(null, null, rawResult.f(), BarcodeFormat.QR_CODE);
                    rawResult =
                        decodeRefined(input, hints, rawResult, new double[]{0, 0, 0, 0, 0, 1});
                }
            }
            // Throwing here sends an unfinished read into the catch below, so decodeWithRetry gets
            // a chance; ResultProcessor.a maps a decoded result's points back by the scale.
            if (rawResult == null || rawResult.d() == null) {
                throw NotFoundException.a();
            } else {
                ResultProcessor.a(rawResult.f(), scale);
                return rawResult;
            }
        } catch (NotFoundException e) {
        }
        // rawResult and result keep whatever the first attempt left in them, so decodeWithRetry
        // can fall back to the placeholder.
        result = decodeWithRetry(input, rawResult, result, multiReader, hints, scale);
        if (result != null && result.d() != null) {
            return result;
        }
        // Outside mode c, the placeholder's points are scaled back and turned into a skew; a skew
        // of 1.0005 differs from 1 by less than 0.001 and is not recorded.
        if (!ScanConfig.c && result != null && result.f() != null && result.f().length >= 3) {
            ResultProcessor.a(result.f(), scale);
            float skew = GeometryUtil.a(source.b(), source.c(), result.f());
            if (Math.abs(1 - skew) > 0.001) {
                skewAngle = skew;
                rotationFound = true;
            }
        }
        return result;
    }

    /**
     * decodeWithRetry
     *
     * @param input       input
     * @param rawResult   raw
     * @param inResult    in
     * @param multiReader multiReader
     * @param hints       hints
     * @param scale       scale
     * @return result
     */
    private ScanResult2 decodeWithRetry(BinaryBitmap input, ScanResult2 rawResult, ScanResult2 inResult,
                                        MultiReader multiReader, Map<DecodeHintType, Object> hints,
                                        float scale) {
        ScanResult2 result = inResult;
        try {
            // Under flag a, the input is given a native adaptive binarization via input.a and read
            // again with the same hints.
            if (ScanConfig.a) {
                BitMatrix binary = binarize(input.e(), input.a(), input.b());
                input.a(binary);
                rawResult = multiReader.a(input, hints);

                if (rawResult != null && rawResult.d() == null) {
                    // The same placeholder and refinement step as in decodeInternal, applied to
                    // the binarized read.
                    if (rawResult.f() != null && rawResult.f().length >= 3) {
                        result = new ScanResult2(null, null, rawResult.f(), BarcodeFormat.QR_CODE);
                        rawResult =
                            decodeRefined(input, hints, rawResult, new double[]{0, 0, 0, 0, 0, 1});
                    }
                }

                // A non-null result without content throws to leave the block, while a null one
                // falls through to the last attempt below.
                if (rawResult != null) {
                    if (rawResult.d() != null) {
                        ResultProcessor.a(rawResult.f(), scale);
                        return rawResult;
                    } else {
                        throw NotFoundException.a();
                    }
                }
            }
        } catch (NotFoundException e) {
        }
        // This last read runs only when the binarized read returned null and either flag s is on
        // with b off, or c is off with l on.
        if (rawResult == null && ((ScanConfig.s && !ScanConfig.b) || (!ScanConfig.c && ScanConfig.l))) {
            try {
                // The input is handed input.c().f() through input.a before one more read with the
                // same hints.
                input.a(
                    input.c().f());
                rawResult = multiReader.a(input, hints);
                if (rawResult != null && rawResult.d() != null) {
                    ResultProcessor.a(rawResult.f(), scale);
                    return rawResult;
                }
            } catch (NotFoundException e) {
            }
        }
        // Returns the placeholder made here or the one passed in, which may hold points without
        // content.
        return result;
    }

    /**
     * decodeRotated
     *
     * @param hints hints
     * @return result
     */
    public ScanResult2 decodeRotated(Map<DecodeHintType, Object> hints) {
        MultiReader multiReader = new MultiReader();
        ScanResult2 result = null;
        ScanResult2 rawResult = null;
        RawSource processed = source;
        int maxSize = 0;
        float scale = 1;
        // Under flag a, a source longer than 800 on either side is resized; 1600 by 900 is not
        // beyond 1.778 times, so the scale is 1600 / 800 = 2.
        if (ScanConfig.a && (luminanceFrame.a() > 800 || luminanceFrame.b() > 800)) {
            maxSize = luminanceFrame.a() > luminanceFrame.b() ? luminanceFrame.a() : luminanceFrame.b();
            scale = maxSize / 800.0f;
            // For 2000 by 900, 2000 exceeds 900 * 1.778 = 1600.2, so the scale becomes 900 / 860,
            // about 1.047.
            if (luminanceFrame.a() > luminanceFrame.b() * aspectLimit ||
                luminanceFrame.b() > luminanceFrame.a() * aspectLimit) {
                int dimension = luminanceFrame.a() < luminanceFrame.b() ? luminanceFrame.a() : luminanceFrame.b();
                scale = dimension / 860.0f;
            }
            BinaryBitmap scaled = processor.d(luminanceFrame, scale);
            processed = scaled.d().a();
        }
        if (processed == null) {
            return null;
        }
        // These locals shadow the crop offset fields and stay zero, so scaleResult only multiplies
        // by the scale on this path.
        int offsetX = 0;
        int offsetY = 0;
        LuminanceAdapter luminanceAdapter = new LuminanceAdapter(processed);
        BinaryBitmap input = new BinaryBitmap(luminanceAdapter);
        DebugLogger.a(source);

        try {
            // Under flag a, the first read uses the native binarization of the resized source
            // rather than the adapter's own output.
            if (ScanConfig.a) {
                BitMatrix binary = binarize(processed.a(), processed.b(), processed.c());
                input.a(binary);
            }

            rawResult = multiReader.a(input, hints);
            if (rawResult != null && rawResult.d() != null) {
                // A decoded result has its points mapped back into source coordinates before it is
                // returned.
                return scaleResult(rawResult, scale, offsetX, offsetY);
            }
            if (rawResult != null && rawResult.f() != null && rawResult.f().length >= 3) {
                result = new ScanResult2(null, null, rawResult.f(), BarcodeFormat.QR_CODE);
            } else {
                result = null;
            }
        } catch (NotFoundException nf) {

        }

        // decodeSubset writes points into its result through b(), so an empty placeholder is
        // supplied when the first read gave none.
        ScanResult2 subset = result != null ? result : new ScanResult2(null, null, null, BarcodeFormat.QR_CODE);
        RawSource theroi = processed;
        subset = decodeSubset(multiReader, theroi, subset, hints, scale, offsetX, offsetY);
        if (subset != null && subset.d() != null) {
            return subset;
        }
        // Points found by decodeSubset replace the earlier placeholder even though nothing was
        // decoded.
        if (subset != null && subset.f() != null) {
            result = subset;
        }
        // scaleResult changes the result's points in place, so the skew below is computed in
        // source coordinates.
        if (!ScanConfig.c && result != null && result.f() != null && result.f().length >= 3) {
            scaleResult(result, scale, offsetX, offsetY);
            float skew = GeometryUtil.a(this.source.b(), this.source.c(), result.f());
            if (Math.abs(1 - skew) > 0.001) {
                skewAngle = skew;
                rotationFound = true;
            }
        }
        return result;
    }

    /**
     * decodeSubset
     *
     * @param multiReader multiReader
     * @param processed   processed
     * @param inResult    inResult
     * @param hints       hints
     * @param scale       scale
     * @param offsetX     offsetX
     * @param offsetY     offsetY
     * @return result
     */
    private ScanResult2 decodeSubset(MultiReader multiReader, RawSource processed,
                                     ScanResult2 inResult,
                                     Map<DecodeHintType, Object> hints, float scale,
                                     int offsetX, int offsetY) {
        ScanResult2 result = inResult;
        BinaryBitmap input = null;
        // Everything here needs flag a; otherwise null comes back and decodeRotated keeps its
        // earlier result.
        if (ScanConfig.a) {
            try {
                // This read uses the luminance adapter without binarization, as a second look
                // after the binarized read in decodeRotated.
                LuminanceAdapter luminanceAdapter = new LuminanceAdapter(processed);
                input = new BinaryBitmap(luminanceAdapter);
                ScanResult2 rawResult = multiReader.a(input, hints);

                if (rawResult != null && rawResult.d() != null) {
                    return scaleResult(rawResult, scale, offsetX, offsetY);
                } else if (rawResult != null && rawResult.f() != null && rawResult.f().length >= 3) {
                    // Points without content are copied onto the shared result so the refinement
                    // below can use them.
                    result.b(rawResult.f());
                }
            } catch (NotFoundException e) {
            }
            try {
                if (result != null && result.f() != null && result.f().length >= 3) {
                    // Refinement is skipped while flag h is on; if the read above threw, input is
                    // still null and decodeRefined then returns null.
                    if (!ScanConfig.h) {
                        ScanResult2 refined =
                            decodeRefined(input, hints, result, new double[]{0, 0, 0, 0, 0, 1});
                        if (refined != null && refined.d() != null) {
                            return scaleResult(refined, scale, offsetX, offsetY);
                        }
                    }
                }

            } catch (NotFoundException e) {
            }
            // Whatever remains undecoded goes on to decodeAlternate with the same scale.
            return decodeAlternate(input, multiReader, processed, result, hints, scale);
        }
        return null;
    }

    /**
     * decodeAlternate
     *
     * @param luminance raw
     * @param multiReader multiReader
     * @param processed   processed
     * @param inResult               inResult
     * @param hints                  hints
     * @param scale                  scale
     * @return result
     */
    private ScanResult2 decodeAlternate(BinaryBitmap luminance, MultiReader multiReader, RawSource processed,
                                        ScanResult2 inResult, Map<DecodeHintType, Object> hints,
                                        float scale) {
        BinaryBitmap input;
        ScanResult2 rawResult = null;
        try {
            DebugLogger.a(source, inResult);
            // Only in photo mode with q[1] set does this run a full-resolution pass on
            // luminanceFrame, with flag n on. n is cleared on every exit path. Its points are
            // already in source coordinates.
            if (ScanConfig.c && ScanConfig.q[1])
            {
                ScanConfig.n = true;
                rawResult = multiReader.a(luminanceFrame, hints);
                ScanConfig.n = false;
                if (rawResult != null && rawResult.d() != null) {
                    return rawResult;
                }
            }
        } catch (NotFoundException nf) {
            ScanConfig.n = false;
        }
        // The ratio is folded to at least 1, so 1000 by 1271 and 1271 by 1000 both give 1.271.
        float ratio = (float)luminance.a() / luminance.b();
        if (ratio < 1) {
            ratio = 1 / ratio;
        }
        // The inverted retry runs only for ratios strictly between 1.27 and 1.272, such as 1.271,
        // and only while flags h and i are both off.
        if (!ScanConfig.h && !ScanConfig.i && ratio > 1.27 && ratio < 1.272) {
            ScanConfig.p = true;
            try {
                // The inverted adapter is built over the resized source, so the scale still
                // applies and no offset is added.
                InverseAdapter inverseAdapter = new InverseAdapter(processed);
                input = new BinaryBitmap(inverseAdapter);
                rawResult = multiReader.a(input, hints);
                if (rawResult != null && rawResult.d() != null) {
                    return scaleResult(rawResult, scale, 0, 0);
                }
            } catch (NotFoundException nf) {
            }
            ScanConfig.p = false;
        }
        // Returns the last read's result, which may be null or lack content, or null if no read
        // ran.
        return rawResult;
    }

    /**
     * decodeFrame
     *
     * @param inDecodeFormats formats
     * @param points          points
     * @return result
     */
    public ScanResult2 decodeFrame(List<BarcodeFormat> inDecodeFormats,
                                   DetectedBox points) {
        BinaryBitmap input = null;
        MultiReader multiReader = new MultiReader();
        Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, inDecodeFormats);
        ScanResult2 result = null;
        float scale = 1;
        // Without a box, luminanceFrame is shrunk via processor.f so its longer side is 500; with
        // a box, frame is shrunk via processor.g to the same size.
        if (points == null) {
            int maxSize = 0;
            if (ScanConfig.a && (luminanceFrame.a() > 500 ||
                luminanceFrame.b() > 500)) {
                maxSize = luminanceFrame.a() > luminanceFrame.b() ? luminanceFrame.a() : luminanceFrame.b();
                scale = maxSize / 500.0f;
                input = processor.f(luminanceFrame, scale);
            } else {
                input = luminanceFrame;
            }
        } else {
            if (ScanConfig.a) {
                if (frame != null && (frame.a() > 500 ||
                    frame.b() > 500)) {
                    int maxSize = frame.a() > frame.b() ? frame.a() : frame.b();
                    scale = maxSize / 500.0f;
                    input = processor.g(frame, scale);
                } else {
                    input = frame;
                }
            } else {
                input = frame;
            }
        }
        try {
            // Only a decoded result has its points mapped back by the scale; an undecoded one is
            // returned with its points left at the resized size.
            result = multiReader.a(input, hints);
            if (result != null && result.d() != null) {
                ResultProcessor.a(result.f(), scale);
                return result;
            }

        } catch (NotFoundException e) {
        }

        return result;
    }
    /**
     * Reads either the frame's source (with a box) or the whole source (without one), first
     * binarized and then through decodeInverted; any NotFoundException ends in the result found so
     * far, possibly null.
     */
    public ScanResult2 decodeCrop(List<BarcodeFormat> inDecodeFormats, DetectedBox points) {
        MultiReader multiReader = new MultiReader();
        ScanResult2 result = null;
        Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, inDecodeFormats);
        int maxSize = 0;
        float scale = 1;

        try {
            BinaryBitmap bitmap = null;
            // With a box this reads frame.d(), so setFrame must have built a frame beforehand.
            RawSource processed = points != null ?
                frame.d().a() : source;

            // The resize test looks at luminanceFrame even when the data comes from frame; a
            // longer side of 1920 gives scale 2.4.
            if (ScanConfig.a && (luminanceFrame.a() > 800 ||
                luminanceFrame.b() > 800)) {
                maxSize = luminanceFrame.a() > luminanceFrame.b() ? luminanceFrame.a() : luminanceFrame.b();
                scale = maxSize / 800.0f;
                LuminanceAdapter input = new LuminanceAdapter(processed);
                BinaryBitmap binaryBitmap = new BinaryBitmap(input);
                binaryBitmap = processor.e(binaryBitmap, scale);
                bitmap = binaryBitmap;
                processed = bitmap.d().a();
            }
            // A missing source throws to the outer catch, and the method returns null.
            if (processed == null) {
                throw NotFoundException.a();
            }
            // Under flag a with b off the read uses native binarization; otherwise the plain
            // luminance adapter is used.
            if (ScanConfig.a && !ScanConfig.b) {
                BitMatrix binary = binarize(processed.a(), processed.b(), processed.c());
                LuminanceAdapter input = new LuminanceAdapter(processed);
                BinaryBitmap binaryBitmap = new BinaryBitmap(input);
                binaryBitmap.a(binary);
                bitmap = binaryBitmap;
            } else {
                LuminanceAdapter input = new LuminanceAdapter(processed);
                BinaryBitmap binaryBitmap = new BinaryBitmap(input);
                bitmap = binaryBitmap;
            }

            try {
                result = multiReader.a(bitmap, hints);

                if (result != null) {
                    if (result.d() != null) {
                        ResultProcessor.a(result.f(), scale);
                        return result;
                    } else {
                        throw NotFoundException.a();
                    }
                }
                // A null result also throws, so both failures lead into decodeInverted.
                throw NotFoundException.a();
            } catch (NotFoundException nf) {
                result = decodeInverted(multiReader, processed, bitmap, hints, scale);
            }
        } catch (NotFoundException nf) {
        }
        return result;
    }

    private ScanResult2 decodeInverted(MultiReader multiReader, RawSource processed,
                                       BinaryBitmap binaryBitmap, Map<DecodeHintType, Object> source, float rate) throws NotFoundException {
        ScanResult2 result = null;
        RawSource raw = processed;
        BinaryBitmap bitmap = binaryBitmap;
        // Under flag a with b off, a plain luminance read and, if it leaves three or more points,
        // a refinement on that bitmap come before the inverted attempt.
        if (ScanConfig.a && !ScanConfig.b) {
            try {
                LuminanceAdapter input = new LuminanceAdapter(processed);
                bitmap = new BinaryBitmap(input);
                result = multiReader.a(bitmap, source);
                if (result != null && result.d() != null) {
                    ResultProcessor.a(result.f(), rate);
                    return result;
                }
            } catch (NotFoundException nf) {
            }
            if (result != null && result.f() != null && result.f().length >= 3) {
                try {
                    result =
                        decodeRefined(bitmap, source, result, new double[]{0, 0, 0, 0, 0, 1});
                    if (result != null && result.d() != null) {
                        ResultProcessor.a(result.f(), rate);
                        return result;
                    }
                } catch (NotFoundException nf) {
                }
            }
        }
        // The inverted read always runs when nothing above has returned, whatever the flags.
        InverseAdapter inverseAdapter = new InverseAdapter(raw);
        bitmap = new BinaryBitmap(inverseAdapter);
        try {
            result = multiReader.a(bitmap, source);
            if (result != null && result.d() != null) {
                ResultProcessor.a(result.f(), rate);
                return result;
            } else {
                throw NotFoundException.a();
            }
        } catch (NotFoundException nf2) {

            // The refinement after the inverted read starts from whatever result it has at that
            // point: the inverted read's own if it returned without throwing, otherwise the
            // earlier one.
            if (ScanConfig.a && !ScanConfig.b) {
                if (result != null && result.f() != null && result.f().length >= 3) {
                    result =
                        decodeRefined(bitmap, source, result, new double[]{0, 0, 0, 0, 0, 1});
                    if (result != null && result.d() != null) {
                        // The points are mapped back only for a decoded result; the result is
                        // returned below in either case.
                        ResultProcessor.a(result.f(), rate);
                    }
                }
            }

        }
        return result;
    }

    public ScanResult2 decodePhoto(List<BarcodeFormat> inDecodeFormats, DetectedBox points) {
        MultiReader multiReader = new MultiReader();
        Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, inDecodeFormats);
        // The PHOTO_MODE hint is added only in mode c; without it the hints carry only the
        // formats.
        if (ScanConfig.c) {
            hints.put(DecodeHintType.PHOTO_MODE, ScanConfig.c);
        }
        ScanResult2 result = null;
        try {
            // The frame is passed to the reader only when a box is given; no point scaling is done
            // here.
            if (points != null) {
                result = multiReader.a(luminanceFrame, frame, hints, processor);
            } else {
                result = multiReader.a(luminanceFrame, null, hints, processor);
            }
        } catch (NotFoundException nf) {

        }
        return result;
    }

    public ScanResult2 decodeScaled(List<BarcodeFormat> inDecodeFormats, DetectedBox points) {
        MultiReader multiReader = new MultiReader();
        Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, inDecodeFormats);
        ScanResult2 result = null;
        float scale = 1;
        if (points == null) {
            int min = Math.min(luminanceFrame.a(), luminanceFrame.b());

            // A shorter side above 1080 gives scale min / 1080, but below 1.25 it is reset to 1:
            // 1440 keeps 1.333, while 1200 gives about 1.11 and becomes 1.
            if (min > 1080) {
                scale = min / 1080.0f;

                if (scale < 1.25f) {
                    scale = 1;
                }
            }

            try {
                try {
                    // If the resized luminance read throws, the inverted frame is resized with
                    // processor.c and read instead; a second failure leaves result null.
                    BinaryBitmap resized = processor.b(luminanceFrame, scale);
                    result = multiReader.a(resized, hints);
                } catch (NotFoundException nf) {
                    BinaryBitmap resized = processor.c(invertedFrame, scale);
                    result = multiReader.a(resized, hints);
                }
            } catch (NotFoundException nf) {
            }
        } else {
            try {
                // Without a frame the luminance frame is read at full size, so no scaling is
                // needed.
                if (frame == null) {
                    result = multiReader.a(luminanceFrame, hints);
                    scale = 1;
                } else {
                    // The same rule as above, based on the shorter side over 800: 1200 gives 1.5,
                    // while 900 gives 1.125 and becomes 1.
                    int max = Math.min(frame.a(), frame.b());
                    scale = max / 800.0f;
                    if (scale < 1.25f) {
                        scale = 1;
                    }
                    BinaryBitmap resized = processor.e(frame, scale);
                    try {
                        result = multiReader.a(resized, hints);
                    } catch (NotFoundException e) {
                        // Under flag l, a failed read of the processor.e copy is retried with a
                        // processor.g copy at the same scale.
                        if (ScanConfig.l) {
                            resized = processor.g(frame, scale);
                            result = multiReader.a(resized, hints);
                        }
                    }
                }

                if (result != null) {
                    ResultProcessor.a(result.f(), scale);
                    // the points are already scaled above
                    scale = 1;
                }

            } catch (NotFoundException nf) {
                // A failed read leaves result null; scale is reset so the call below does nothing.
                scale = 1;
            }
        }
        // On the no-box path, scaleResult applies the resize. It returns a null result unchanged.
        return scaleResult(result, scale, 0, 0);
    }

    public ScanResult2 decodeMulti(List<BarcodeFormat> inDecodeFormats, DetectedBox points) {
        MultiReader multiReader = new MultiReader();
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, inDecodeFormats);
        ScanResult2 result = null;
        try {
            if (points != null) {
                // The inverted frame goes to the reader on both paths, and frame only when a box
                // is given.
                result = multiReader.a(luminanceFrame, invertedFrame, frame, hints, processor);
            } else {
                result = multiReader.a(luminanceFrame, invertedFrame, null, hints, processor);
            }
            // Outside mode c, undecoded results with three or more points produce a skew via
            // GeometryUtil.b, stored in lastSkew rather than skewAngle.
            if (!ScanConfig.c && result != null && result.d() == null && result.f() != null &&
                result.f().length >=
                    3) {
                float skew = GeometryUtil.b(this.source.b(), this.source.c(), result.f());
                if (Math.abs(1 - skew) > 0.001) {
                    lastSkew = skew;
                    rotationFound = true;
                }
            }
        } catch (NotFoundException nf) {
        }
        return result;
    }

    /**
     * @param size    detection mode, 0 allows the aspect and center crops
     * @param reverse passed through to the detector
     * @return detected boxes
     */
    public List<DetectedBox> fetchCandidates(int size, boolean reverse) {

        List<DetectedBox> ret = new ArrayList<DetectedBox>();
        // Detection needs flag a; otherwise an empty list is returned and no offsets change.
        if (!ScanConfig.a) {
            return ret;
        }
        // The offsets are reset on every call because cropCenter adds to them and adjustPoints
        // applies them to each box.
        offsetX = 0;
        offsetY = 0;
        if (!ScanConfig.b) {
            // The model and its parameters are passed to the native side on every call before
            // detection.
            byte[] model = ModelLoader.a();
            float[] params = ModelLoader.b();
            int modelParamSize = ModelLoader.d();
            byte[] modelParam = ModelLoader.c();
            LoadOpencvJNIUtil.setModel(model, model.length, params, modelParamSize, modelParam, modelParam.length);
            BinaryBitmap crop = luminanceFrame;
            // the crop strategy is picked pseudo-randomly from the clock
            long millis = System.currentTimeMillis() % 10;
            // millis runs 0 to 9: even values pick the aspect crop, and 3 or 9 pick the
            // aspect-then-center crop; 0 and 6 also divide by 3 but take the first branch.
            boolean rids = millis % 2 == 0;
            boolean cids = millis % 3 == 0;
            if (size == 0 && !ScanConfig.c &&
                rids) {
                crop = cropAspect(luminanceFrame);
            } else if (size == 0 && !ScanConfig.c &&
                cids) {
                crop = cropCenter(cropAspect(luminanceFrame));

            } else {
                // When c() over b() exceeds 1.35, say b() 1000 and c() 2000, cx is 2000 / 1.3 =
                // 1538 and offsetX is -(1538 - 1000) / 2 = -269, and -offsetX is passed to
                // source.b.
                if ((float) source.c() / source.b() > 1.35) {
                    float portion = 1.3f;
                    int cx = (int) (source.c() / portion);
                    int cy = source.c();
                    offsetY = 0;
                    offsetX = -(cx - source.b()) / 2;
                    LuminanceAdapter luminanceAdapter = new LuminanceAdapter(source.b(cx, cy, -offsetX, -offsetY));
                    crop = new BinaryBitmap(luminanceAdapter);
                } else if (1.0f / ((float) source.c() / source.b()) > 1.35) {

                    float portion = 1.3f;
                    int cx = source.b();
                    int cy = (int) (source.b() / portion);
                    offsetY = -(cy - source.c()) / 2;
                    offsetX = 0;
                    LuminanceAdapter luminanceAdapter = new LuminanceAdapter(source.b(cx, cy, -offsetX, -offsetY));
                    crop = new BinaryBitmap(luminanceAdapter);
                }
            }
            // Boxes come back in the crop's coordinates and are shifted by the offsets in
            // adjustPoints.
            ret = ResultProcessor.a(ScanConfig.b, crop, size, reverse);

        } else {
            // In mode b detection runs on the full luminance frame, so the offsets stay zero.
            ret = ResultProcessor.a(ScanConfig.b, luminanceFrame, size, reverse);
        }
        adjustPoints(ret);
        return ret;
    }

    /**
     * Keeps the central 75 percent and adds to the offsets, since it runs after cropAspect: a 1200
     * by 1000 input gives width 900 and adds 150 to offsetX.
     */
    private BinaryBitmap cropCenter(BinaryBitmap frame) {
        int imageWidth = frame.a();
        int imageHeight = frame.b();
        int cropWidth = (int) (imageWidth * 0.75);
        int cropHeight = (int) (imageHeight * 0.75);
        offsetX += (imageWidth - cropWidth) / 2;
        offsetY += (imageHeight - cropHeight) / 2;
        return frame.a((imageWidth - cropWidth) / 2, (imageHeight - cropHeight) / 2, cropWidth,
            cropHeight);
    }

    private void adjustPoints(List<DetectedBox> boxes) {
        for (DetectedBox detectedBox : boxes) {
            // rotRemain is the distance of h() from the nearest multiple of 90: 93 gives 3, and
            // -87 gives 87 and then 3.
            float rotRemain = Math.abs(detectedBox.h() % 90);
            rotRemain = Math.min(rotRemain, 90 - rotRemain);
            // A box covering more than 90 percent of the source area while within 5 degrees of an
            // axis is passed the source b() and c() through a() before the offset shift.
            if (detectedBox.d() * detectedBox.c() > source.c() * 0.9f * source.b()
                && rotRemain < 5) {
                detectedBox.a(source.b(), source.c());
            }
            // Every box gets the current offsets, which are zero when no crop was applied.
            detectedBox.a(source.b(), source.c(), offsetX, offsetY);
        }
    }

    private BinaryBitmap cropAspect(BinaryBitmap frame) {
        int imageWidth = frame.a();
        int imageHeight = frame.b();
        // Trims the longer side to 1.2 times the shorter, centered, and sets rather than adds the
        // offset: 1000 by 2000 gives height 1200 and offsetY 400.
        if (imageWidth < imageHeight) {
            if ((float) imageHeight / imageWidth > 1.2) {
                int cropHeight = (int) (imageWidth * 1.2);
                offsetY = (imageHeight - cropHeight) / 2;
                return frame.a(0, offsetY, imageWidth, cropHeight);
            }
        } else {
            if ((float) imageWidth / imageHeight > 1.2) {
                int cropWidth = (int) (imageHeight * 1.2);
                offsetX = (imageWidth - cropWidth) / 2;
                return frame.a(offsetX, 0, cropWidth, imageHeight);
            }
        }
        // Ratios of 1.2 or less return the input unchanged with the offsets left at zero.
        return frame;
    }

    /**
     * setFrame
     *
     * @param points detected box
     */
    public void setFrame(DetectedBox points) {
        try {
            // Outside flag a, or when ResultProcessor throws, frame keeps its previous value,
            // which may be null.
            if (ScanConfig.a) {
                ResultProcessor.a(ScanConfig.b, luminanceFrame, points);
                frame = ResultProcessor.a();
            }
        } catch (NotFoundException nf) {

        }
    }

    /**
     * decodeRefined
     *
     * @param image    image
     * @param hints    hints
     * @param points   candidates
     * @param vertical vertical
     * @return result
     * @throws NotFoundException exception
     */
    private ScanResult2 decodeRefined(BinaryBitmap image, Map<DecodeHintType, Object> hints,
                                      ScanResult2 points, double[] vertical)
        throws NotFoundException {
        // A null image, as decodeSubset passes after a failed read, gives null with no attempt
        // made.
        if (image == null) {
            return null;
        }
        ScanResult2 ret = null;
        MultiReader multiReader = new MultiReader();
        // PerspectiveCorrector.a writes the corrected image's two sizes into this array, and they
        // size the ByteSource below.
        int[] buffered = new int[]{0, 0};
        ret = points;
        byte[] processed = PerspectiveCorrector.a(image, hints, points, buffered,
            vertical);

        ByteSource source = new ByteSource(processed, buffered[0], buffered[1], 0, 0, buffered[0], buffered[1],
                                           false);

        LuminanceAdapter luminanceAdapter = new LuminanceAdapter(source);
        BinaryBitmap bitmap = new BinaryBitmap(luminanceAdapter);
        ResultPoint[] resultPoints = null;
        // Three reads follow on the corrected image: plain, then inverted, then natively
        // binarized; each decoded result has its points mapped back through PerspectiveCorrector.a
        // using the image's a(), b() and vertical.
        try {
            ret = multiReader.a(bitmap, hints);
            if (ret == null || ret.d() == null) {
                throw NotFoundException.a();
            }
            resultPoints = PerspectiveCorrector.a(ret.f(), image.a(), image.b(),
                                                  vertical);
            // The old points are removed with h() before the mapped ones are added with b().
            ret.h();
            ret.b(resultPoints);
            return ret;
        } catch (NotFoundException nf) {
            InverseAdapter inverseAdapter = new InverseAdapter(source);
            bitmap = new BinaryBitmap(inverseAdapter);
        }

        try {
            ret = multiReader.a(bitmap, hints);
            if (ret == null || ret.d() == null) {
                throw NotFoundException.a();
            }
            resultPoints = PerspectiveCorrector.a(ret.f(), image.a(), image.b(),
                                                  vertical);
            ret.h();
            ret.b(resultPoints);
            return ret;
        } catch (NotFoundException nf) {

        }

        // The binarization is computed from the corrected bytes and applied to the inverted bitmap
        // built in the catch above.
        BitMatrix binary = binarize(source.a(), source.b(), source.c());
        bitmap.a(binary);
        try {
            ret = multiReader.a(bitmap, hints);
            if (ret == null || ret.d() == null) {
                throw NotFoundException.a();
            }
            resultPoints = PerspectiveCorrector.a(ret.f(), image.a(), image.b(),
                                                  vertical);
            ret.h();
            ret.b(resultPoints);
            return ret;
        } catch (NotFoundException nf) {

        }

        // If every read threw, the incoming points are returned; if a read returned without
        // content, that result is returned instead.
        return ret;
    }

    private ScanResult2 scaleResult(ScanResult2 result, float scale, int offsetX, int offsetY) {
        // Every point is remapped, and a no-op transform is skipped. f() is dereferenced without
        // a null check.
        if (result != null && (scale != 1 || offsetX != 0 || offsetY != 0)) {
            ResultPoint[] corners = new ResultPoint[result.f().length];
            for (int i = 0; i < corners.length; i++) {
                // With scale 2 and no offsets, a point at (100, 50) becomes (200, 100).
                corners[i] = new ResultPoint(result.f()[i].a() * scale + offsetX, result.f()[i].b() * scale + offsetY);
            }
            result.h();
            result.a(corners);
        }
        return result;
    }

    /**
     * adaptivebinary
     *
     * @param image  image
     * @param width  width
     * @param height height
     * @return bit matrix
     * @throws NotFoundException NotFoundException
     */
    public static BitMatrix binarize(byte[] image, int width, int height) throws NotFoundException {

        // The native call takes 45 as its size argument and receives height before width.
        int smallDimension = 45;
        byte[] binary = LoadOpencvJNIUtil.adaptivebinary(image, height, width, smallDimension);

        // A null buffer from the native side is reported as NotFoundException, like a failed read.
        if (binary == null) {
            throw NotFoundException.a();
        }

        BitMatrix inverted = new BitMatrix(width, height);
        for (int index = 0; index < height; index++) {
            for (int jndex = 0; jndex < width; jndex++) {
                // Only zero bytes set a bit, so nonzero pixels stay unset; the buffer is indexed
                // row by row with width as the stride.
                if (binary[index * width + jndex] == 0) {
                    inverted.b(jndex, index);
                }
            }
        }
        return inverted;
    }

    /**
     * selectTopCandidates
     *
     * @param points points
     * @return top ones
     */
    public static List<DetectedBox> selectTopCandidates(List<DetectedBox> points) {

        List<DetectedBox> ret = new ArrayList<DetectedBox>();
        // In mode b the list is walked in its given order, keeping at most two boxes with i()
        // equal to 1 and two with i() equal to 2, and stopping at four.
        if (ScanConfig.b) {
            int counter1D = 0;
            int counter2D = 0;
            for (Iterator it = points.iterator(); it.hasNext(); ) {
                DetectedBox detectedBox = (DetectedBox) it.next();
                if (counter1D < 2 && detectedBox.i() == 1.0f) {
                    counter1D++;
                    ret.add(detectedBox);
                } else if (counter2D < 2 && detectedBox.i() == 2.0f) {
                    counter2D++;
                    ret.add(detectedBox);
                }
                if (ret.size() >= 4) {
                    return ret;
                }
            }
            return ret;
        }
        // Outside mode b, the caller's own list is sorted in place, which reorders it for the
        // caller too.
        Collections.sort(points, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                DetectedBox points1 = (DetectedBox) o1;
                DetectedBox points2 = (DetectedBox) o2;

                return compare(points1, points2);
            }

            public int compare(DetectedBox points1, DetectedBox points2) {
                // Highest g() score first. Outside mode b, at most two boxes are returned.
                return Float.compare(points2.g(), points1.g());
            }
        });
        // At most two boxes come back, the two highest by g() when the list has that many.
        for (DetectedBox detectedBox : points) {
            ret.add(detectedBox);
            if (ret.size() >= 2) {
                return ret;
            }
        }
        return ret;
    }

    public float estimateBrightness(BinaryBitmap image) {
        // A margin of 4 limits the sum to the window from one quarter to three quarters of each
        // side.
        int margin = 4;
        byte[] luminance = image != null && image.d() != null &&
            image.d().a() != null ?
            image.d().a().a() : null;

        // Without luminance data the value 1.0 is returned, the same value used when
        // createCenterResult has no frame.
        if (luminance == null) {
            return 1.0f;
        }
        long average = 0;
        int imageWidth = image.a();
        int imageHeight = image.b();
        for (int i = imageHeight / margin; i < imageHeight * (margin - 1) / margin; i++) {
            int base = imageWidth * i;
            for (int j = imageWidth / margin; j < imageWidth * (margin - 1) / margin; j++) {
                int pixel = luminance[base + j] & 0xff;
                average += pixel;
            }
        }
        // The window sum is divided by the full buffer length and then multiplied by 4: a 100 by
        // 100 image of value 200 sums 2500 pixels to 500000, divided by 10000 gives 50, times 4
        // gives 200.
        average = (average / luminance.length) * margin;
        return average;
    }

    public float getSkewAngle() {
        return skewAngle;
    }

    public float getLastSkew() {
        return lastSkew;
    }

    public float getMaxSkew() {
        return maxSkew;
    }

    public boolean hasRotation() {
        return rotationFound;
    }

    public boolean checkPoints(List<DetectedBox> points) {
        for (DetectedBox detectedBox : points) {
            // is1D needs g() above 0.7 and lets a box count as centered without a check; is1DSoft
            // only needs 0.4 to be considered.
            boolean is1D = detectedBox.i() == 1.0f && detectedBox.g() > 0.7;
            boolean is1DSoft = detectedBox.i() == 1.0f && detectedBox.g() > 0.4;

            boolean is2D = detectedBox.i() == 2.0f && detectedBox.g() > 0.7;
            boolean is2DHard = detectedBox.i() == 3.0f && detectedBox.g() > 0.7;
            if (is1DSoft || is2D || is2DHard) {
                boolean center = is1D || isInCenter(luminanceFrame, detectedBox);
                // ScanConfig.g counts misses: each off-center box adds 2, so after three misses
                // (2, 4, 6) the next box passes anyway and the count goes back to 0.
                if (center || ScanConfig.g > 4) {
                    ScanConfig.g = 0;
                    // Three corners are built from a(), b(), c() and d(), so a box with a(), b()
                    // of (10, 20) and c(), d() of (30, 40) gives (10, 20), (40, 20) and (10, 60).
                    ResultPoint[] candidate = new ResultPoint[3];
                    candidate[0] = new ResultPoint(detectedBox.a(), detectedBox.b());
                    candidate[1] = new ResultPoint(detectedBox.a() + detectedBox.c(), detectedBox.b());
                    candidate[2] = new ResultPoint(detectedBox.a(), detectedBox.b() + detectedBox.d());
                    float skew = GeometryUtil.b(this.source.b(), this.source.c(), candidate);
                    // Only a skew above 1.001 is recorded; lower values leave maxSkew and
                    // rotationFound as they were.
                    if (skew > 1.001f) {
                        maxSkew = skew;
                        rotationFound = true;

                    }
                } else {
                    ScanConfig.g += 2;
                }
            }
        }
        return rotationFound;
    }

    private static boolean isInCenter(BinaryBitmap image, DetectedBox detectedBox) {
        boolean ret = true;
        // Outside flag a, or in mode b, every box counts as centered.
        if (ScanConfig.a && !ScanConfig.b) {
            float[] minPoint = {detectedBox.a(), detectedBox.b()};
            float boxWidth = detectedBox.c();
            float boxHeight = detectedBox.d();

            // The box grows by 20 percent overall, 10 percent on each side, clamped at 0: a 100 by
            // 100 box at (200, 200) starts at (190, 190) and is 120 wide.
            float x = minPoint[0] - boxWidth * 0.2f / 2;
            if (x < 0) {
                x = 0;
            }
            float y = minPoint[1] - boxHeight * 0.2f / 2;
            if (y < 0) {
                y = 0;
            }
            float w = boxWidth * 1.2f;
            float h = boxHeight * 1.2f;
            // The far edge is clamped to the image before the start is subtracted, so w and h end
            // up as sizes inside the image.
            if (x + w > image.a()) {
                w = image.a();
            } else {
                w = x + w;
            }
            if (y + h > image.b()) {
                h = image.b();
            } else {
                h = y + h;
            }
            w -= x;
            h -= y;

            // Only a grown box under half the image in both directions is checked again; a larger
            // one counts as centered.
            if (w < image.a() / 2.0f && h < image.b() / 2.0f) {
                BinaryBitmap cropped = image.a((int) x, (int) y, (int) w, (int) h);
                // Detection runs again on the crop, and a match is any box with i() equal to 1 and
                // g() above 0.5, or one of the same type 2 or 3 as the original with g() above
                // 0.7.
                List<DetectedBox> aroundCandidates = ResultProcessor.a(ScanConfig.b, cropped, 0, true);
                for (DetectedBox around : aroundCandidates) {
                    boolean match =
                        (around.i() == 1.0f && around.g() > 0.5) ||
                            (detectedBox.i() == 2.0f && around.i() == 2.0f &&
                                around.g() > 0.7) ||
                            (detectedBox.i() == 3.0f && around.i() == 3.0f &&
                                around.g() > 0.7);
                    if (match) {
                        return true;
                    }
                }
                return false;
            }
        }
        return ret;
    }

}
