/*
 * Represents an OCR text block as a copied array of lines, with a bounding rectangle, an enlarge
 * scale and a text orientation. When no rectangle is given, the bounding rectangle is derived from
 * the line rectangles. adjustTextBlockToRoi moves the lines and the block into image coordinates.
 * checkTextLineSpacing drops lines whose whole text is a number, then splits each remaining line
 * at wide character gaps or oversized characters and discards numeric pieces, and finally calls
 * straightenLines to snap nearly aligned lines to a shared angle. The splitting helpers share the
 * splitIndexBegin and textIndexBegin cursors, which are reset for each line before it is split.
 */
package com.huawei.hms.mlkit.ocr.impl.datastructure;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

import com.huawei.hms.mlkit.ocr.impl.GeometryUtils;
import com.huawei.hms.mlkit.ocr.impl.Orientation;
import com.huawei.hms.mlkit.ocr.impl.exceptions.OcrException;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Class for TextBlock
 */

public class OcrTextBlock {
    private static final String TAG = OcrTextBlock.class.getSimpleName();

    /**
     * Index in the current line's character array where the next piece starts; zero means no split
     * has happened yet on this line.
     */
    private int splitIndexBegin = 0;
    /**
     * Position in the current line's original text that corresponds to splitIndexBegin, used to
     * find spaces that the character array lacks.
     */
    private int textIndexBegin = 0;
    private OcrTextLine[] ocrTextLines;
    private Rect boundingRect;
    private double enlargeScale = 1.0;
    private Orientation textOrientation = Orientation.ROTATE_0;

    public OcrTextBlock(OcrTextLine[] lines, Rect boundingRect, double enlargeScale, Orientation textOrientation) {
        Objects.requireNonNull(lines);
        Objects.requireNonNull(textOrientation);

        // The array is copied, so later changes to the caller's array do not reach this block.
        ocrTextLines = new OcrTextLine[lines.length];
        System.arraycopy(lines, 0, ocrTextLines, 0, lines.length);

        // Without a given rectangle, the block bounds are taken from every line's bounding
        // rectangle through GeometryUtils.
        if (boundingRect == null) {
            Rect[] rects = new Rect[lines.length];
            for (int i = 0; i < lines.length; i++) {
                rects[i] = lines[i].getBoundingRect();
            }
            this.boundingRect = GeometryUtils.calculateBoundingRect(rects);
        } else {
            this.boundingRect = boundingRect;
        }
        this.enlargeScale = enlargeScale;
        this.textOrientation = textOrientation;
    }

    public double getEnlargeScale() {
        return enlargeScale;
    }

    public Orientation getTextOrientation() {
        return textOrientation;
    }

    public void adjustTextBlockToRoi(Rect roi) {
        for (OcrTextLine line: this.ocrTextLines) {
            line.adjustTextLinesToRoi(roi);
        }
        // The lines were shifted in place, but the block rectangle is copied before offsetting, so
        // a Rect handed to the constructor is not moved as well.
        this.boundingRect = new Rect(boundingRect);
        this.boundingRect.offset(roi.left, roi.top);
    }

    /**
     * Get the bounding rectangle of the block in absolute coordinates in the image
     *
     * @return bounding rectangle
     */
    public Rect getBoundingRect() {
        return boundingRect;
    }

    /**
     * Get the array of OcrTextLine
     *
     * @return array of OcrTextLine
     */
    public OcrTextLine[] getTextLines() {
        return ocrTextLines;
    }

    /**
     * Get the array of recognised text from each line
     *
     * @return array of recognised text
     */
    public String[] getText() {
        String[] lineText = new String[ocrTextLines.length];
        for (int i = 0; i < ocrTextLines.length; i++) {
            lineText[i] = ocrTextLines[i].getText();
        }
        return lineText;
    }

    /**
     * Get the array of block id from each line
     *
     * @return array of block id
     */
    public int[] getBlockIds() {
        int[] blockIds = new int[ocrTextLines.length];
        for (int i = 0; i < ocrTextLines.length; i++) {
            blockIds[i] = ocrTextLines[i].getBlockId();
        }
        return blockIds;
    }

    /**
     * Get the array of minimum area rectangle of the line in absolute coordinates in the image
     *
     * @return array of minimum area rectangle
     */
    public OcrRotatedRect[] getMinAreaRects() {
        int numLines = ocrTextLines.length;
        OcrRotatedRect[] minAreaRects = new OcrRotatedRect[numLines];
        for (int i = 0; i < numLines; i++) {
            minAreaRects[i] = ocrTextLines[i].getMinAreaRect();
        }
        return minAreaRects;
    }

    private boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    public void checkTextLineSpacing() {
        ArrayList<Double> charWidth = new ArrayList<>();
        ArrayList<OcrTextLine> textLineList = new ArrayList<>();
        // Whole-line numbers go first: a line is kept only when Double.parseDouble rejects its
        // full text.
        for (OcrTextLine ocrTextLine: ocrTextLines) {
            if (!isDouble(ocrTextLine.getText())) {
                textLineList.add(ocrTextLine);
            }
        }
        ocrTextLines = textLineList.toArray(new OcrTextLine[textLineList.size()]);

        // Average character width per line, e.g. boxes 8, 10 and 12 wide give 10; only lines with
        // a character array get an entry, in the same order the next loop walks.
        for (OcrTextLine line: ocrTextLines) {
            OcrCharacter[] ocrCharacters = line.getCharacters();
            if (ocrCharacters != null) {
                double tempW = 0.0;
                for (OcrCharacter character : ocrCharacters) {
                    tempW += Math.abs(character.getRect().left - character.getRect().right);
                }
                tempW = tempW / ocrCharacters.length;
                charWidth.add(tempW);
            }
        }
        ArrayList<OcrTextLine> newTextline = new ArrayList<>();
        int a = 0;
        // Counter a advances only on lines with characters, which keeps it aligned with charWidth;
        // lines without characters are not added to newTextline, so they do not appear in the
        // result.
        for (int i = 0; i < ocrTextLines.length; i++) {
            OcrCharacter[] characters = ocrTextLines[i].getCharacters();
            if (characters != null) {
                // Both cursors restart for every line, because separatedText advances them across
                // pieces of a single line.
                textIndexBegin = 0;
                splitIndexBegin = 0;
                double eachCharAverageWidth = charWidth.get(a);
                newTextline = getSeparatedTextLine(newTextline, i, characters, eachCharAverageWidth);
                a++;
            }
        }
        int k = 0;
        OcrTextLine[] ocrSepTextLine = new OcrTextLine[newTextline.size()];
        for (OcrTextLine ocrTextLine: newTextline) {
            ocrSepTextLine[k] = ocrTextLine;
            k++;
        }
        // The split pieces replace the block's lines before angles are evened out.
        ocrTextLines = ocrSepTextLine;
        straightenLines();
    }

    /**
     * Splits after character j when the gap to the next box exceeds 1.75 times the average width,
     * when j is the last character, or when box j is at least 2.5 times as wide; with an average
     * of 10, a gap of 18 splits, and so does a 25-wide box.
     */
    private ArrayList<OcrTextLine> getSeparatedTextLine(ArrayList<OcrTextLine> newTextline, int index, OcrCharacter[] characters, double eachCharAverageWidth) {
        double spaceScale = 1.75;
        double widthScale = 2.5;
        ArrayList<OcrTextLine> textLines = newTextline;
        for (int j = 0; j < characters.length; j++) {
            double tempInterval = 0.0;
            if (j < characters.length - 1) {
                tempInterval = Math.abs(characters[j].getRect().right - characters[j + 1].getRect().left);
            }
            boolean isBigChart = characters[j].getRect().width() >= (widthScale * eachCharAverageWidth);
            if (tempInterval > (spaceScale * eachCharAverageWidth) || j == characters.length - 1 || isBigChart) {
                // Reaching the last character with no earlier split keeps the original line object
                // unchanged, with no numeric check on its pieces.
                if (j == characters.length - 1 && splitIndexBegin == 0) {
                    textLines.add(ocrTextLines[index]);
                    break;
                }
                textLines = separatedText(textLines, ocrTextLines[index], characters, j, isBigChart);
            }
        }
        return textLines;
    }

    private ArrayList<OcrTextLine> separatedText(ArrayList<OcrTextLine> textLines, OcrTextLine line, OcrCharacter[] characters, int j, boolean isBigChart) {
        // Piece length runs from splitIndexBegin through j inclusive, e.g. splitIndexBegin 3 and j
        // 6 give four characters, indices 3 to 6.
        int tempIndex = Math.abs(splitIndexBegin - (j + 1));
        StringBuilder tempStr = new StringBuilder();
        int cursorCount = 0;
        Rect[] rects = new Rect[tempIndex];
        for (int k = 0; k < tempIndex; k++) {
            int index = splitIndexBegin + k;
            tempStr.append(characters[index].getUnicode());
            rects[k] = characters[index].getRect();
        }
        char[] orginalText = line.getText().toCharArray();
        char[] splitedText = tempStr.toString().toCharArray();
        // Walks the original text from textIndexBegin and inserts a space wherever the original
        // has one that the character sequence lacks; cursorCount shifts later comparisons by the
        // spaces already inserted.
        for (int k = textIndexBegin; k < orginalText.length; k++) {
            if (k - textIndexBegin < splitedText.length) {
                if (splitedText[k - textIndexBegin - cursorCount] != orginalText[k] && orginalText[k] == 0x20) {
                    Log.d(TAG, "add space to text.");
                    tempStr.insert(k - textIndexBegin, " ");
                    cursorCount += 1;
                }
            } else {
                break;
            }
        }
        // An oversized character that has at least two characters after it gets two trailing
        // spaces, which are counted once in cursorCount.
        if (isBigChart && j < characters.length - 2) {
            tempStr.append("  ");
            Log.d(TAG, "add space to text.");
            cursorCount += 1;
        }
        // Moves the text cursor past this piece, its inserted spaces and one more character, and
        // moves the character cursor to the next box.
        textIndexBegin += splitedText.length + cursorCount + 1;
        splitIndexBegin = j + 1;
        addTextString(textLines, tempStr, rects);
        return textLines;
    }

    /**
     * Discards a piece if it, or it without its first or last character, parses as a double, e.g.
     * "12%" or "$5"; the piece is never empty, so both deletions are valid.
     */
    private void addTextString(ArrayList<OcrTextLine> textLines, StringBuilder tempStr, Rect[] rects) {
        String eachTextLine = tempStr.toString();
        StringBuilder firstDigit = new StringBuilder(eachTextLine);
        StringBuilder lastDigit = new StringBuilder(eachTextLine);
        firstDigit.deleteCharAt(0);
        lastDigit.deleteCharAt(eachTextLine.length() - 1);
        String firstDigitText = firstDigit.toString();
        String lastDigitText = lastDigit.toString();
        boolean isNumber = isDouble(eachTextLine) || isDouble(firstDigitText) || isDouble(lastDigitText);
        if (!isNumber) {
            try {
                // The constructor throws when non-space characters and rectangles disagree in
                // count; such a piece is logged and dropped.
                textLines.add(new OcrTextLine(eachTextLine, rects));
            } catch (OcrException ex) {
                Log.e(TAG, "checkTextLineSpacing exception");
            }
        }
    }

    public void straightenLines() {
        int correctionThreshold = 3;
        // Needs more than two lines to estimate a shared direction.
        if (ocrTextLines.length > 2) {
            OcrRotatedRect[] minAreaRects = getMinAreaRects();
            PointF vanishPoint = GeometryUtils.getVanishingPoint(minAreaRects);
            float medianAngle = GeometryUtils.getMedianAngle(minAreaRects);

            for (int i = 0; i < ocrTextLines.length; i++) {
                double ocrRectAngle = ocrTextLines[i].getMinAreaRect().angle;
                float recAngle;
                // The target angle points from the line centre to the vanishing point, or falls
                // back to the median of all line angles when there is none.
                if (vanishPoint != null) {
                    recAngle = (float) GeometryUtils.getLineAngle(ocrTextLines[i].getMinAreaRect().center, vanishPoint);
                } else {
                    recAngle = medianAngle;
                }
                // Angles are in degrees, since forceAngle converts with Math.toRadians; a line at
                // 10.5 with a target of 12 is forced to 12, while a target of 16 leaves it
                // unchanged.
                if (Math.abs(recAngle - ocrRectAngle) < correctionThreshold) {
                    ocrTextLines[i].forceAngle(recAngle);
                }
            }
        }
    }
}
