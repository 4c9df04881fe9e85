/*
 * Holds one frame's OCR result (the source image, a block of recognised lines and, when tracking
 * supplied them, a rotated rectangle per line) and converts between it and the public Text model.
 * It can be built directly from engine values or from a Text plus bitmap; the latter turns each
 * line's corner points into a minimum-area rotated rectangle via getRotatedRect. toText goes the
 * other way, pairing line i with rectangle i from getRotatedRects, which uses the tracked
 * rectangles when present and the text block's own min-area rectangles otherwise.
 */
package com.huawei.hms.mlkit.ocr.impl.datastructure;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;

import com.huawei.hms.mlkit.ocr.impl.FocusShootOCREngine;
import com.huawei.hms.mlkit.ocr.impl.Orientation;
import com.huawei.hms.mlkit.ocr.impl.text.Text;
import com.huawei.hms.mlkit.ocr.impl.text.TextBlock;
import com.huawei.hms.mlkit.ocr.impl.text.TextElement;
import com.huawei.hms.mlkit.ocr.impl.text.TextLine;
import com.huawei.hms.mlkit.ocr.impl.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * frame info
 */
public class FrameInfo {
    private static final String TAG = FrameInfo.class.getSimpleName();

    private final OcrImage ocrImage;

    private final OcrTextBlock textBlock;

    /**
     * Null when the frame was built from a Text, which makes getRotatedRects fall back to the text
     * block's min-area rectangles.
     */
    private final OcrRotatedRect[] trackedLocations;

    private float[] wordLocations;

    /**
     * In degrees; getRotatedRect swaps width and height only for rectangles tilted further
     * negative than this.
     */
    private static final int ORIENTATION_SWAP_LIMIT_DEGREE = -20;

    private static final int DEGREE_90 = 90;

    private static final int POINT_SIZE = 4;

    /**
     * Corner count of a rotated rectangle, used to size every corner array here.
     */
    private static final int POINTS_LENGTH = 4;

    /**
     * frame info inti
     *
     * @param rawImage  raw image
     * @param textBlock text block info
     * @param rectRecord rect record
     * @param indexTable index table
     */

    public FrameInfo(OcrImage rawImage, OcrTextBlock textBlock, OcrRotatedRect[] rectRecord, float[] indexTable) {
        // Only the text block is checked: the image and tracked rectangles may be null, and toText
        // and getRotatedRects dereference the block.
        Objects.requireNonNull(textBlock);
        this.ocrImage = rawImage;
        this.textBlock = textBlock;
        this.trackedLocations = rectRecord;
        this.wordLocations = indexTable;
    }

    public FrameInfo(Text text, Bitmap bitmap) {

        // Only the first block is read, so the Text must hold at least one block; lines in later
        // blocks are dropped.
        List<TextLine> textLines = text.getBlocks().get(0).getTextLines();

        int ocrLength = textLines.size();

        Log.d(TAG, "received ocr length: " + ocrLength);

        OcrTextLine[] convertTextLine = new OcrTextLine[ocrLength];

        for (int i = 0; i < ocrLength; i++) {
            convertTextLine[i] = this.parseOneLine(textLines.get(i));
        }

        // All converted lines go into one block with confidence 1.0 and no rotation; its ids are
        // passed as null.
        this.textBlock = new OcrTextBlock(convertTextLine, null, 1.0d, Orientation.ROTATE_0);

        this.trackedLocations = null;

        // A missing bitmap leaves ocrImage null rather than failing, so getOcrImage can return
        // null for frames built this way.
        if (bitmap == null) {
            Log.i(TAG, "bitmap is null");
            this.ocrImage = null;
            return;
        }
        this.ocrImage = new OcrImage(bitmap);
    }

    /**
     * textBlock parse to text
     *
     * @return text
     */
    public Text toText() {
        List<TextBlock> textBlockList = new ArrayList<>();
        TextBlock textBlock = new TextBlock();
        List<TextLine> textLineList = new ArrayList<>();
        OcrTextLine[] textLines = this.textBlock.getTextLines();
        int[] id = this.textBlock.getBlockIds();

        // Line i is paired with rectangle i, so both counts must agree for every line to get a
        // box.
        int trackedLength = textLines.length;
        OcrRotatedRect[] rotatedRects = this.getRotatedRects();

        // With more rectangles than lines the extra rectangles are ignored; with fewer,
        // trackedLength is cut to the rectangle count so lines without a box are dropped and no
        // index runs past the rectangle array.
        if (rotatedRects.length == trackedLength) {
            // nothing do this
        } else {
            if (rotatedRects.length > trackedLength) {
                Log.e(TAG, "tracking return length is more than string length!");
            } else {
                Log.e(TAG, "tracking return length is less than string length!");
                trackedLength = rotatedRects.length;
            }
        }

        StringBuilder textBlockString = new StringBuilder(0);
        Point[] blockCorner = new Point[POINTS_LENGTH];
        // Ends up as the language of the last emitted line and becomes the page language; stays 0
        // when no line is emitted.
        int type = 0;

        for (int i = 0; i < trackedLength; ++i) {
            TextLine textLine = new TextLine();
            PointF[] locationArr = new PointF[POINTS_LENGTH];
            Point[] rectangle = new Point[POINTS_LENGTH];
            // For angle 0, centre (10,10), size 4x2, points gives (8,11), (8,9), (12,9), (12,11);
            // the loop below shifts this by one so rectangle becomes (8,9), (12,9), (12,11),
            // (8,11), starting at the top-left with y growing downward.
            rotatedRects[i].points(locationArr);
            for (int k = 1; k < POINTS_LENGTH; ++k) {
                rectangle[k - 1] = new Point((int) locationArr[k].x, (int) locationArr[k].y);
            }
            rectangle[POINTS_LENGTH - 1] = new Point((int) locationArr[0].x, (int) locationArr[0].y);
            textLine.setCornerPoints(rectangle);
            textLine.setValue(textLines[i].getText());
            textLine.setBlockId(textLines[i].getBlockId());
            textLine.setElements(OcrTextLine.ocrTextElementToTextElement(textLines[i].getElements()));
            textLine.setLanguageType(textLines[i].getLanguage());
            Log.d(TAG, "add " + textLine.getElements().size() + "to new text");
            textLineList.add(textLine);
            // Folds each line's corners into the block corners through BitmapUtils.extendPoints,
            // starting from an array of nulls.
            blockCorner = BitmapUtils.extendPoints(blockCorner, rectangle);
            textBlockString.append(textLines[i].getText());
            // Separators go only between lines: "AB" and "CD" give "AB\nCD", and a single line
            // gets no newline.
            if (i != trackedLength - 1) {
                textBlockString.append("\n");
            }
            type = textLines[i].getLanguage();
        }
        textBlock.setTextLines(textLineList);
        textBlock.setCornerPoints(blockCorner);
        textBlock.setValue(textBlockString.toString());
        textBlockList.add(textBlock);
        Text text = new Text();
        text.setBlocks(textBlockList);
        text.setPageLanguage(type);
        text.setValue(textBlockString.toString());
        return text;
    }

    /**
     * Corner points are replaced by the minimum-area rectangle's own corners, so the stored
     * polygon can differ from the input quadrilateral.
     */
    private OcrTextLine parseOneLine(TextLine line) {
        String text = line.getValue();
        int id = line.getBlockId();
        OcrRotatedRect rect = this.getRotatedRect(line.getCornerPoints());
        PointF[] pointfArr = new PointF[POINTS_LENGTH];
        rect.points(pointfArr);
        OcrTextLine ocrLine = new OcrTextLine(text, rect, pointfArr, id);
        ocrLine.setElements(OcrTextLine.textElementToOcrTextElement(line.getElements()));
        ocrLine.setLanguage(line.getLanguageType());
        return ocrLine;
    }

    /**
     * Flattens corners to x,y pairs, e.g. (1,2),(3,4) becomes {1,2,3,4}, for
     * FocusShootOCREngine.calculateMinRectFromCorner, whose result is read by OcrRotatedRect as
     * {centerX, centerY, width, height, angle}.
     */
    private OcrRotatedRect getRotatedRect(Point[] corners) {
        int[] cornerArr = new int[corners.length * 2];

        int i = 0;
        for (Point pt : corners) {
            cornerArr[i] = pt.x;
            cornerArr[i + 1] = pt.y;
            i = i + 2;
        }

        float[] rectArr = FocusShootOCREngine.calculateMinRectFromCorner(cornerArr);

        OcrRotatedRect rect = new OcrRotatedRect(rectArr);

        // A w by h rectangle at angle a outlines the same region as an h by w rectangle at a+90,
        // so this only changes how a steep, tall box is described: angle -80 with size 10x50
        // becomes angle 10 with size 50x10.
        if (rect.angle < ORIENTATION_SWAP_LIMIT_DEGREE && rect.size.width < rect.size.height) {
            rect.angle += (float) DEGREE_90;
            float swap = rect.size.width;
            rect.size.width = rect.size.height;
            rect.size.height = swap;
        }

        return rect;
    }

    /**
     * get ocr image
     *
     * @return ocr image
     */
    public OcrImage getOcrImage() {
        return this.ocrImage;
    }

    /**
     * get text block
     *
     * @return text block
     */
    public OcrTextBlock getTextBlock() {
        return this.textBlock;
    }

    /**
     * get number of text lines
     *
     * @return number of text lines
     */
    public int getNumTextLines() {
        // Returns 0 instead of throwing when the block or its line array is null.
        if (this.textBlock != null && this.textBlock.getTextLines() != null) {
            return this.textBlock.getTextLines().length;
        }
        return 0;
    }

    /**
     * get rotated rectangles, falling back to the text block's min area rects when nothing is tracked
     *
     * @return rotated rects
     */
    public OcrRotatedRect[] getRotatedRects() {
        return trackedLocations == null ? textBlock.getMinAreaRects() : trackedLocations;
    }

    /**
     * get tracken locations
     *
     * @return tracked locations
     */
    public OcrRotatedRect[] getTrackedLocations() {
        return this.trackedLocations;
    }

    /**
     * Converts character results into text elements, one per character, keeping its rectangle and
     * its unicode value as a string; a null array yields an empty list.
     */
    private List<TextElement> OcrCharacterToTextElement(OcrCharacter[] ocrCharacter) {
        List<TextElement> textElementList = new ArrayList<>();
        if (ocrCharacter != null) {
            for (OcrCharacter element : ocrCharacter) {
                TextElement codeElement = new TextElement();
                codeElement.setElementRect(element.getRect());
                codeElement.setValue(element.getUnicode() + "");
                textElementList.add(codeElement);
            }
        }
        return textElementList;
    }
}
