/*
 * Turns the OcrDetector's Text result tree into the parcel tree returned to the remote caller:
 * text, then blocks, then lines, then elements. One shared instance lives in ConverterHolder;
 * RemoteTextRecognizer sets its detector and initialized fields, and convert returns null until
 * that happens. At each level, a rectangle missing from the detector is replaced by the bounding
 * box of the corner points, and a language code of 0 falls back to the hinted language from the
 * options. Each line also gets an orientation angle taken from its first two corner points.
 */
package com.huawei.hms.mlkit.ocr;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.hms.ml.common.ocr.ElementParcel;
import com.huawei.hms.ml.common.ocr.LineParcel;
import com.huawei.hms.ml.common.ocr.TextBlockParcel;
import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.ml.common.ocr.TextParcel;
import com.huawei.hms.mlkit.ocr.impl.LanguageCode;
import com.huawei.hms.mlkit.ocr.impl.OcrDetector;
import com.huawei.hms.mlkit.ocr.impl.text.Text;
import com.huawei.hms.mlkit.ocr.impl.text.TextBlock;
import com.huawei.hms.mlkit.ocr.impl.text.TextElement;
import com.huawei.hms.mlkit.ocr.impl.text.TextLine;

import java.util.ArrayList;
import java.util.List;

/**
 * this class aimed to convert the result from {@link Text} to {@link TextParcel}.
 *
 */
public final class TextResultConverter {
    /**
     * Set and initialized by RemoteTextRecognizer.initial; destroyed through unloadModel.
     */
    OcrDetector detector;

    /**
     * Guards convert; set true after init and false on unload.
     */
    boolean initialized = false;

    private TextResultConverter() {
    }

    /**
     * Runs detection on the bitmap, then converts the result level by level, keeping the
     * detector's block order.
     */
    public final TextParcel convert(Bitmap bitmap, TextDetectorOptionsParcel textDetector) {
        if (!initialized) {
            return null;
        }

        TextParcel textParcel;
        Text text = detector.run(bitmap, textDetector);

        // A null result or one without blocks yields an empty TextParcel instead of null.
        if (text != null && text.getBlocks() != null) {
            List<TextBlockParcel> textBlockParcels = new ArrayList<>();
            for (TextBlock block : text.getBlocks()) {
                TextBlockParcel block2 = convertBlock(block, textDetector);
                textBlockParcels.add(block2);
            }
            // The page rectangle falls back to the box around these corner points.
            List<Point> points = toPoints(text.getCornerPoints());
            Rect textRect = text.getTextRect();
            if (textRect == null) {
                textRect = boundingRect(points);
            }
            String languageCode = LanguageCode.languageCodeToBcp47(text.getPageLanguage());
            // language 0 means no language was detected, so fall back to the hinted one
            if (text.getPageLanguage() == 0) {
                languageCode = textDetector.hintedLanguage;
            }
            textParcel = new TextParcel(text.getValue(), text.getProbability(), textRect, points, languageCode,
                textBlockParcels);
        } else {
            textParcel = new TextParcel();
        }

        return textParcel;
    }

    private static TextBlockParcel convertBlock(TextBlock block, TextDetectorOptionsParcel textDetector) {
        List<LineParcel> lines = new ArrayList<>();
        List<TextLine> textLines = block.getTextLines();
        // The index i records each line's position within its block.
        for (int i = 0; i < textLines.size(); i++) {
            LineParcel line = convertLine(textLines.get(i), i, textDetector);
            lines.add(line);
        }

        List<Point> points = toPoints(block.getCornerPoints());
        Rect boundingBox = TextBlock.BoundingBoxToRect(block.getBoundingBox());
        // When the detector gives no bounding box, the box around the corner points is used
        // instead.
        if (block.getBoundingBox() == null) {
            boundingBox = boundingRect(points);
        }
        return new TextBlockParcel(block.getValue(), block.getProbability(), boundingBox, points, lines);
    }

    /**
     * Builds a line parcel and its elements, which all share the line's language code.
     */
    private static LineParcel convertLine(TextLine line, int lineIndex, TextDetectorOptionsParcel textDetector) {
        String languageCode = LanguageCode.languageCodeToBcp47(line.getLanguageType());
        // Same fallback as at page level: code 0 takes the hinted language.
        if (line.getLanguageType() == 0) {
            languageCode = textDetector.hintedLanguage;
        }
        List<ElementParcel> elements = new ArrayList<>();
        for (TextElement element : line.getElements()) {
            List<Point> elmPoints = toPoints(element.getCornerPoints());
            // A missing element rectangle is derived from the element's own corner points.
            Rect elementRect = element.getElementRect();
            if (elementRect == null) {
                elementRect = boundingRect(elmPoints);
            }
            ElementParcel ele = new ElementParcel(element.getValue(), element.getProbability(), elementRect,
                elmPoints, languageCode);
            elements.add(ele);
        }

        List<Point> cornerPoints = toPoints(line.getCornerPoints());
        float orientation = 0.0F;
        // The angle of the first edge, in degrees: points (0,0) then (10,10) give atan2(10,10) =
        // 45. With fewer than two points it stays 0.
        if (cornerPoints.size() >= 2) {
            double acr = Math.atan2(cornerPoints.get(1).y - cornerPoints.get(0).y,
                cornerPoints.get(1).x - cornerPoints.get(0).x);
            double angle = 180.0 * acr / Math.PI;
            orientation = (float) angle;
        }

        Rect lineRect = line.getLineRect();
        if (lineRect == null) {
            lineRect = boundingRect(cornerPoints);
        }

        return new LineParcel(line.getValue(), line.getProbability(), lineRect, cornerPoints, languageCode, elements,
            line.getBlockId(), lineIndex, false, orientation);
    }

    /**
     * Returns an empty list for a null or empty array, never null; the same Point objects are kept
     * in order.
     */
    private static List<Point> toPoints(Point[] array) {
        List<Point> points = new ArrayList<>();
        if (array != null && array.length > 0) {
            for (int i = 0; i < array.length; i++) {
                points.add(array[i]);
            }
        }
        return points;
    }

    /**
     * Smallest rectangle spanning the points: (3,5) and (10,2) give left 3, top 2, right 10,
     * bottom 5.
     */
    private static Rect boundingRect(List<Point> points) {
        int maxX = Integer.MIN_VALUE;
        int minX = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;

        // No points give a default zero-size Rect, so the sentinel min and max values never reach
        // the result.
        if (points == null || points.size() == 0) {
            return new Rect();
        } else {
            int size = points.size();
            for (int i = 0; i < size; i++) {
                Point point = points.get(i);
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }

            Rect result = new Rect(minX, minY, maxX, maxY);
            return result;
        }
    }

    /**
     * Holds the single converter that both RemoteTextRecognizer and detect reach through this
     * static field.
     */
    static final class ConverterHolder {
        static TextResultConverter converter = new TextResultConverter();
    }
}
