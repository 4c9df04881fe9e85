/*
 * Represents one recognised OCR text line as its text, an axis-aligned bounding rectangle and a
 * rotated minimum-area rectangle. Depending on the constructor, a line may also carry corner
 * points, a block id, a list of elements, or per-character boxes. Coordinates can be shifted by a
 * region-of-interest offset, the rotated rectangle can be widened across its short side, and
 * forceAngle rebuilds it at a given angle from the character boxes when there are any. Static
 * helpers convert element lists between OcrTextElement and TextElement. Every constructor draws a
 * unique id from a shared static counter.
 */
package com.huawei.hms.mlkit.ocr.impl.datastructure;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

import com.huawei.hms.mlkit.ocr.impl.GeometryUtils;
import com.huawei.hms.mlkit.ocr.impl.exceptions.OcrException;
import com.huawei.hms.mlkit.ocr.impl.text.TextElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Class for TextLine
 */

public class OcrTextLine {
    private static final String TAG = OcrTextLine.class.getSimpleName();

    /**
     * Incremented by each constructor before its null checks, so a construction that throws still
     * uses up an id.
     */
    private static long objectCounter = 0;

    private final long uniqueId;
    private List<OcrTextElement> mElements;
    private Rect mBoundingRect;
    private OcrRotatedRect mMinAreaRect;
    private String mText;
    private PointF[] mCornerPoints;
    private OcrCharacter[] mCharacters;
    private int mBlockId = 0;
    private int mLanguage = 0;

    /**
     * Builds the rotated rectangle from an axis-aligned one with the given angle, e.g.
     * (10,20,110,40) gives size 100x20 and centre (60,30); characters, corner points and elements
     * stay null.
     */
    public OcrTextLine(String text, Rect boundingRect, float angle) {
        uniqueId = objectCounter++;
        Objects.requireNonNull(text);
        Objects.requireNonNull(boundingRect);

        mText = text;
        mBoundingRect = boundingRect;

        mMinAreaRect = new OcrRotatedRect();
        mMinAreaRect.angle = angle;
        mMinAreaRect.size.width = Math.abs(boundingRect.right - boundingRect.left);
        mMinAreaRect.size.height = Math.abs(boundingRect.bottom - boundingRect.top);
        mMinAreaRect.center.x = (float) ((boundingRect.left + boundingRect.right) / 2.0);
        mMinAreaRect.center.y = (float) ((boundingRect.top + boundingRect.bottom) / 2.0);
    }

    /**
     * The bounding rectangle is derived from the rotated one, and the element list starts empty
     * rather than null.
     */
    public OcrTextLine(String text, OcrRotatedRect minAreaRect, PointF[] cornerPoints, int blockId) {
        uniqueId = objectCounter++;
        Objects.requireNonNull(text);
        Objects.requireNonNull(minAreaRect);
        Objects.requireNonNull(cornerPoints);

        mCornerPoints = cornerPoints;
        mText = text;
        mBoundingRect = minAreaRect.boundingRect();
        mMinAreaRect = minAreaRect;
        mBlockId = blockId;
        mElements = new ArrayList<>();
    }

    /**
     * Pairs each non-space character with the next rectangle in order, then derives both
     * rectangles from the character boxes.
     */
    public OcrTextLine(String text, Rect[] rectCharacters) throws OcrException {
        uniqueId = objectCounter++;
        Objects.requireNonNull(text);
        Objects.requireNonNull(rectCharacters);

        mText = text;
        mCharacters = new OcrCharacter[rectCharacters.length];
        char[] charText = text.toCharArray();
        //text length
        int textLength = text.length();
        //rects length
        int rectsLength = rectCharacters.length;
        int start = 0;

        // Stops once the rectangles run out, so extra characters are ignored; "ab c" with three
        // rectangles maps a, b and c to rectangles 0, 1 and 2.
        for (int i = 0; i < textLength && start < rectsLength; i++) {
            if (charText[i] != ' ') {
                mCharacters[start] = new OcrCharacter(charText[i], rectCharacters[start]);
                start++;
            }
        }

        // Fewer non-space characters than rectangles leaves the mapping short, so the constructor
        // throws instead.
        if (start != rectCharacters.length) {
            throw new OcrException("Number of non-space characters: "
                + start + ", is differentfrom the number of character rectangles:"
                + rectCharacters.length);
        }


        mBoundingRect = GeometryUtils.calculateBoundingRect(rectCharacters);
        mMinAreaRect = GeometryUtils.calculateMinRect(rectCharacters);
    }

    /**
     * Shifts the bounding rectangle in place, which also moves any caller object shared with it;
     * the rotated rectangle moves only by its centre, and its size and angle are kept.
     */
    public void adjustTextLinesToRoi(Rect roi) {
        mBoundingRect.left += roi.left;
        mBoundingRect.right += roi.left;
        mBoundingRect.top += roi.top;
        mBoundingRect.bottom += roi.top;

        mMinAreaRect.center.x += roi.left;
        mMinAreaRect.center.y += roi.top;

        if (this.mCharacters != null) {
            for (OcrCharacter character: mCharacters) {
                character.adjustCharactersToRoi(roi);
            }
        }
    }

    /**
     * Grows only the shorter side, by factor times that side on each edge, with at least 2 per
     * edge; a 100x10 box with factor 0.1 gets 1, which is raised to 2, giving 100x14. A square box
     * is left as it is.
     */
    public void enlargeSingleBoundingBox(float factor) {
        float minAreaWidthRect = mMinAreaRect.size.width;
        float minAreaHeightRect = mMinAreaRect.size.height;
        float mAngle = mMinAreaRect.angle;
        PointF mCenter = mMinAreaRect.center;

        if (minAreaWidthRect > minAreaHeightRect) {
            float heightEnlargement = factor * minAreaHeightRect;
            if (heightEnlargement < 2.0) {
                heightEnlargement = 2;
            }
            OcrSize enlargedMinAreaSize = new OcrSize(minAreaWidthRect, minAreaHeightRect + 2 * heightEnlargement);
            mMinAreaRect = new OcrRotatedRect(mCenter, enlargedMinAreaSize, mAngle);
            mBoundingRect = mMinAreaRect.boundingRect();
        } else if (minAreaHeightRect > minAreaWidthRect) {
            float widthEnlargement = factor * minAreaWidthRect;
            if (widthEnlargement < 2.0) {
                widthEnlargement = 2;
            }
            OcrSize enlargedMinAreaSize = new OcrSize(minAreaWidthRect + 2 * widthEnlargement, minAreaHeightRect);
            mMinAreaRect = new OcrRotatedRect(mCenter, enlargedMinAreaSize, mAngle);
            mBoundingRect = mMinAreaRect.boundingRect();
        } else {
            Log.d(TAG, "The height and width of the bounding box are equal.");
        }
    }

    /**
     * Replaces the rotated rectangle with one at the given angle in degrees; when character boxes
     * exist, it is the tightest such rectangle around all their corners.
     */
    void forceAngle(float angle) {
        OcrRotatedRect newRect;
        if (this.mCharacters != null && this.mCharacters.length > 0) {
            double rad = Math.toRadians(angle);
            double staffSin = Math.sin(rad);
            double staffCos = Math.cos(rad);
            double xMin = Double.MAX_VALUE;
            double xMax = -Double.MAX_VALUE;
            double yMin = Double.MAX_VALUE;
            double yMax = -Double.MAX_VALUE;
            for (OcrCharacter character: this.mCharacters) {
                Rect rect = character.getRect();
                // Rotates each box corner by minus the angle, so the new rectangle becomes
                // axis-aligned and its extent is just the min and max of these points.
                float topLeftX = rect.left * (float) staffCos + rect.top * (float) staffSin;
                float topRightY = - rect.left * (float) staffSin + rect.top * (float) staffCos;
                float topRightX = rect.right * (float) staffCos + rect.top * (float) staffSin;
                float topRightY2 = - rect.right * (float) staffSin + rect.top * (float) staffCos;
                float botLeftX = rect.left * (float) staffCos + rect.bottom * (float) staffSin;
                float botLeftY = - rect.left * (float) staffSin + rect.bottom * (float) staffCos;
                float botRightX = rect.right * (float) staffCos + rect.bottom * (float) staffSin;
                float botRightY = - rect.right * (float) staffSin + rect.bottom * (float) staffCos;

                PointF[] rotatedPoints = new PointF[] {
                        new PointF(topLeftX, topRightY),
                        new PointF(topRightX, topRightY2),
                        new PointF(botLeftX, botLeftY),
                        new PointF(botRightX, botRightY)};

                for (PointF pt: rotatedPoints) {
                    if (xMin > pt.x) {
                        xMin = pt.x;
                    }
                    if (yMin > pt.y) {
                        yMin = pt.y;
                    }
                    if (xMax < pt.x) {
                        xMax = pt.x;
                    }
                    if (yMax < pt.y) {
                        yMax = pt.y;
                    }

                }
            }
            double mCenterX = (xMin + xMax) / 2;
            double mCenterY = (yMin + yMax) / 2;

            // The extent centre was found in the rotated frame, so it is rotated back by plus the
            // angle to give image coordinates.
            double mTransformedCenterX = mCenterX * staffCos - mCenterY * staffSin;
            double mTransformedCenterY = mCenterX * staffSin + mCenterY * staffCos;

            OcrSize size = new OcrSize((float) (xMax - xMin), (float) (yMax - yMin));
            PointF center = new PointF((float) mTransformedCenterX, (float) mTransformedCenterY);
            newRect = new OcrRotatedRect(center, size, angle);
        } else {
            // Without characters, the old size is re-projected onto the new angle around the same
            // centre, using the absolute angle difference.
            double deltaAngle = Math.toRadians(Math.abs(angle - this.mMinAreaRect.angle));
            double deltaSine = Math.sin(deltaAngle);
            double deltaCosine = Math.cos(deltaAngle);

            double width = this.mMinAreaRect.size.width;
            double height = this.mMinAreaRect.size.height;

            // For 100x10 and a 3 degree difference, sin is about 0.0523 and cos about 0.9986,
            // giving roughly 100.38 by 15.22.
            OcrSize newSize = new OcrSize((float) (width * deltaCosine + height * deltaSine), (float) (width * deltaSine + height * deltaCosine));

            newRect = new OcrRotatedRect(this.mMinAreaRect.center, newSize, angle);
        }
        this.mMinAreaRect = newRect;
    }

    /**
     * Get the recognised text from text line
     *
     * @return recognised text from text line
     */
    public String getText() {
        return mText;
    }

    /**
     * Get the standard bounding rectangle of the line in absolute coordinates in the image
     *
     * @return rectangle of the line
     */
    public Rect getBoundingRect() {
        return mBoundingRect;
    }

    /**
     * Get the minimum area rectangle of the line in absolute coordinates in the image
     *
     * @return minimum area rectangle
     */
    public OcrRotatedRect getMinAreaRect() {
        return mMinAreaRect;
    }

    /**
     * Get the corner points of the line in absolute coordinates in the image
     *
     * @return corner points of the line
     */
    public PointF[] getCornerPoints() {
        return mCornerPoints;
    }

    /**
     * Get the list of element belongs to one text line
     *
     * @return list of element belongs to one text line
     */
    public List<OcrTextElement> getElements() {
        return mElements;
    }

    /**
     * Set list of element belongs to one text line
     *
     * @param mElements list of element belongs to one text line
     */
    public void setElements(List<OcrTextElement> mElements) {
        this.mElements = mElements;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public int getBlockId() {
        return mBlockId;
    }

    public OcrCharacter[] getCharacters() {
        return mCharacters;
    }

    /**
     * Convert OcrTextElement to TextElement
     * @param mElements list of OcrTextElement
     * @return list of TextElement
     */
    public static List<TextElement> ocrTextElementToTextElement(List<OcrTextElement> mElements) {
        // A null list yields an empty list, and a null entry becomes an empty TextElement, so
        // positions stay aligned with the input.
        List<TextElement> textElements = new ArrayList<>();
        if (mElements != null) {
            for (OcrTextElement element: mElements) {
                TextElement textElement = new TextElement();
                if (element != null) {
                    textElement.setValue(element.getValue());
                    Rect rect = element.getRect();
                    textElement.setElementRect(rect);
                    textElement.setCornerPoints(pointfToPoint(element.getCornerPoints()));
                }
                textElements.add(textElement);
            }
        }
        return textElements;
    }

    /**
     * Convert TextElement to OcrTextElement
     * @param mElements list of TextElement
     * @return list of OcrTextElement
     */
    public static List<OcrTextElement> textElementToOcrTextElement(List<TextElement> mElements) {
        List<OcrTextElement> ocrTextElements = new ArrayList<>();
        if (mElements != null) {
            for (TextElement element: mElements) {
                OcrTextElement ocrTextElement = new OcrTextElement();
                if (element != null) {
                    ocrTextElement.setValue(element.getValue());
                    Rect rect = element.getElementRect();
                    ocrTextElement.setRect(rect);
                    ocrTextElement.setCornerPoints(pointToPointF(element.getCornerPoints()));
                }
                ocrTextElements.add(ocrTextElement);
            }
        }
        return ocrTextElements;
    }

    /**
     * The int cast truncates toward zero, e.g. 3.7 becomes 3 and -1.5 becomes -1; null input gives
     * an empty array.
     */
    private static Point[] pointfToPoint(PointF[] pointsF) {
        Point[] points;
        if (pointsF != null) {
            points = new Point[pointsF.length];
            for (int i = 0; i < pointsF.length; i++) {
                points[i] = new Point((int) pointsF[i].x, (int) pointsF[i].y);
            }
        } else {
            return new Point[0];
        }
        return points;
    }

    private static PointF[] pointToPointF(Point[] pointsF) {
        PointF[] points;
        if (pointsF != null) {
            points = new PointF[pointsF.length];
            for (int i = 0; i < pointsF.length; i++) {
                points[i] = new PointF(pointsF[i].x, pointsF[i].y);
            }
        } else {
            return new PointF[0];
        }
        return points;
    }

    public int getLanguage() {
        return mLanguage;
    }
    public void setLanguage(int mLanguage) {
        this.mLanguage = mLanguage;
    }
}
