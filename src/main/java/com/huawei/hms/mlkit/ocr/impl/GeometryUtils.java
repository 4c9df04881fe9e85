/*
 * Static geometry helpers for boxes. They merge axis-aligned Rects into one bounding box, or,
 * through a native routine fed eight corner coordinates per rect, into a rotated rectangle whose
 * angle is normalized to at least -45 degrees. Rotated rectangles can be flattened to five floats
 * each and rebuilt and scaled from that same layout, so both directions must keep one field order.
 * getVanishingPoint combines getAverageAngle, getLineAngle and a least-squares line intersection
 * to pick the point the boxes' direction lines best converge on. The remaining methods compute
 * angle statistics, reject tracks made only of tiny boxes, and estimate the vertical overlap
 * between two rotated boxes.
 */
package com.huawei.hms.mlkit.ocr.impl;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

import com.huawei.hms.mlkit.ocr.impl.datastructure.OcrRotatedRect;
import com.huawei.hms.mlkit.ocr.impl.datastructure.OcrSize;

import java.util.Arrays;

/**
 * Geometry utilities
 */

public class GeometryUtils {
    /**
     * Log tag used when checkValidTracking fails.
     */
    private static final String TAG = GeometryUtils.class.getSimpleName();
    private static final int FOUR = 4;
    private static final int ROTATE_ANGLE_45 = 45;
    private static final int ROTATE_ANGLE_NEGATIVE_45 = -45;
    private static final int ROTATE_ANGLE_90 = 90;
    /**
     * Floats per rotated rectangle in the flattened layout (center x, center y, width, height,
     * angle), shared by rotatedRectsToFlat and scaleFlattenedRects.
     */
    private static final int PARAMETERS_NUM = 5;

    private static final int TWO = 2;
    private static final int THREE = 3;

    private GeometryUtils() {
    }

    /**
     * Calculate bounding rectangle for input Rect.
     */
    public static Rect calculateBoundingRect(Rect[] inputRects) {
        // The result stays an all-zero Rect when the array is empty; a null element throws.
        Rect boundingRect = new Rect();
        if (inputRects.length > 0) {
            boundingRect.left = inputRects[0].left;
            boundingRect.right = inputRects[0].right;
            boundingRect.top = inputRects[0].top;
            boundingRect.bottom = inputRects[0].bottom;
            // Grows the box to the union by keeping the smallest left/top and the largest
            // right/bottom. Example: (0,0,10,10) and (5,-2,20,8) give (0,-2,20,10).
            for (int i = 1; i < inputRects.length; i++) {
                boundingRect.left = boundingRect.left > inputRects[i].left ? inputRects[i].left : boundingRect.left;
                boundingRect.right = boundingRect.right > inputRects[i].right ? boundingRect.right : inputRects[i].right;
                boundingRect.top = boundingRect.top > inputRects[i].top ? inputRects[i].top : boundingRect.top;
                boundingRect.bottom = boundingRect.bottom > inputRects[i].bottom ? boundingRect.bottom : inputRects[i].bottom;
            }
        }
        return boundingRect;
    }

    /**
     * Offsets of each coordinate inside the eight-int block written per input rect: top-left,
     * top-right, bottom-right, bottom-left, x before y.
     */
    enum RectCoord {
        TOP_LEFT_X(0),
        TOP_LEFT_Y(1),
        TOP_RIGHT_X(TWO),
        TOP_RIGHT_Y(THREE),
        BOTTOM_RIGHT_X(FOUR),
        BOTTOM_RIGHT_Y(5),
        BOTTOM_LEFT_X(6),
        BOTTOM_LEFT_Y(7);
        private final int mCoordIndex;

        RectCoord(int coordIndex) {
            this.mCoordIndex = coordIndex;
        }

        public final int getCoordIndex() {
            return mCoordIndex;
        }
    }

    /**
     * Calculate minimum rotated rectangle.
     */
    public static OcrRotatedRect calculateMinRect(Rect[] inputRects)  {
        if (inputRects.length <= 0) {
            return null;
        }
        // Eight ints per rect, so rect k occupies indices 8k to 8k+7.
        int[] intCoord = new int[inputRects.length * 8];
        int idx = 0;
        for (Rect rect : inputRects) {
            intCoord[RectCoord.TOP_LEFT_X.getCoordIndex() + idx * 8] = rect.left;
            intCoord[RectCoord.TOP_LEFT_Y.getCoordIndex() + idx * 8] = rect.top;
            intCoord[RectCoord.TOP_RIGHT_X.getCoordIndex() + idx * 8] = rect.right;
            intCoord[RectCoord.TOP_RIGHT_Y.getCoordIndex() + idx * 8] = rect.top;
            intCoord[RectCoord.BOTTOM_RIGHT_X.getCoordIndex() + idx * 8] = rect.right;
            intCoord[RectCoord.BOTTOM_RIGHT_Y.getCoordIndex() + idx * 8] = rect.bottom;
            intCoord[RectCoord.BOTTOM_LEFT_X.getCoordIndex() + idx * 8] = rect.left;
            intCoord[RectCoord.BOTTOM_LEFT_Y.getCoordIndex() + idx * 8] = rect.bottom;
            idx++;
        }
        // The native routine computes one rotated rectangle from all corner points, and its floats
        // are passed unchanged to the OcrRotatedRect constructor.
        float[] rectFloat = FocusShootOCREngine.calculateMinRectFromCorner(intCoord);
        OcrRotatedRect rotatedRect = new OcrRotatedRect(rectFloat);

        // Keeps the angle from going below -45 by turning a quarter turn and swapping width and
        // height, which describes the same rectangle. Example: angle -60 with size 40x10 becomes
        // angle 30 with size 10x40.
        if (rotatedRect.angle < ROTATE_ANGLE_NEGATIVE_45) {
            rotatedRect.angle += ROTATE_ANGLE_90;
            float width = rotatedRect.size.width;
            rotatedRect.size.width = rotatedRect.size.height;
            rotatedRect.size.height = width;
        }
        return rotatedRect;
    }

    /**
     * Flatten rotated rectangle list to array.
     */
    public static float[] rotatedRectsToFlat(OcrRotatedRect[] rects) {
        // Rect i fills result[5i..5i+4]; an empty input gives an empty array.
        float[] result = new float[rects.length * PARAMETERS_NUM];
        for (int i = 0, idx = 0; i < rects.length; i++) {
            result[idx++] = rects[i].center.x;
            result[idx++] = rects[i].center.y;
            result[idx++] = rects[i].size.width;
            result[idx++] = rects[i].size.height;
            result[idx++] = rects[i].angle;
        }
        return result;
    }

    /**
     * Get line intersection point via input rotated rectangles.
     */
    public static PointF getVanishingPoint(OcrRotatedRect[] rects) {
        // Fewer than two boxes give null. With exactly two, their line intersection is returned
        // directly, which is null when the lines are parallel.
        if (rects.length < TWO) {
            return null;
        }
        if (rects.length == TWO) {
            return getIntersectionPoint(rects[0], rects[1]);
        }

        PointF intersectPt = null;

        float minNumPixels;
        // The score to beat is the width-weighted absolute deviation of every box angle from the
        // mean angle. If no candidate point scores lower, null is returned.
        float averageAngle = getAverageAngle(rects);

        // initial minNumPixels for baseline
        minNumPixels = 0;
        for (OcrRotatedRect rect : rects) {
            minNumPixels += Math.abs(averageAngle - rect.angle) * rect.size.width;
        }

        // Each pair of boxes with positive area yields a candidate point, which is then scored by
        // how well the remaining boxes point toward it.
        for (int i = 0; i < rects.length; i++) {
            if (rects[i].size.area() <= 0) {
                continue;
            }
            for (int j = i + 1; j < rects.length; j++) {
                if (rects[j].size.area() <= 0) {
                    continue;
                }
                PointF pt = getIntersectionPoint(rects[i], rects[j]);
                if (pt == null) {
                    continue;
                }
                float numPixels = 0;
                for (int k = 0; k < rects.length; k++) {
                    if (k == i || k == j || !(rects[k].size.area() > 0)) {
                        continue;
                    }
                    // Angle of the line from box k's center to the candidate, folded into [-45,
                    // 45] so it can be compared with the box angle; the difference is weighted by
                    // box width.
                    double l = getLineAngle(rects[k].center, pt);
                    numPixels += Math.abs(Double.valueOf(l).floatValue() - rects[k].angle) * rects[k].size.width;
                }
                // Strict less-than keeps the earliest pair on ties.
                if (numPixels < minNumPixels) {
                    minNumPixels = numPixels;
                    intersectPt = pt;
                }
            }
        }
        return intersectPt;
    }

    /**
     * Calculate average angle of multiple rectangles.
     */
    public static float getAverageAngle(OcrRotatedRect[] rects) {
        float sumAngle = 0.0f;
        for (OcrRotatedRect rect : rects) {
            sumAngle += rect.angle;
        }
        // An empty array yields 0/0, which is NaN in float arithmetic.
        return sumAngle / rects.length;
    }

    /**
     * Calculate median angle of multiple rectangles.
     */
    public static float getMedianAngle(OcrRotatedRect[] rects) {
        int size = rects.length;
        float[] num = new float[size];
        for (int i = 0; i < size; i++) {
            num[i] = rects[i].angle;
        }
        // Sorting a copy leaves the input untouched. An even count averages the two middle values:
        // angles 3,1,2,4 sort to 1,2,3,4 and give (2+3)/2 = 2.5. An odd count takes the middle
        // one, and an empty array throws ArrayIndexOutOfBoundsException.
        Arrays.sort(num);
        float result;
        if (size > 1 && size % TWO == 0) {
            result = (num[size / TWO] + num[size / TWO - 1]) / TWO;
        } else {
            result = num[size / TWO];
        }
        return result;
    }

    /**
     * Calculate angle of line.
     */
    public static double getLineAngle(PointF pt1, PointF pt2) {
        double y = pt2.y - pt1.y;
        double x = pt2.x - pt1.x;
        double degree = Math.toDegrees(Math.atan2(y, x));
        // Outside [-45, 45] the angle is shifted by the nearest multiple of 90. For example, 100
        // becomes 100 - 90 = 10 and 170 becomes 170 - 180 = -10; Math.round rounds halves up, so
        // 135 becomes -45.
        if (degree < ROTATE_ANGLE_NEGATIVE_45 || degree > ROTATE_ANGLE_45) {
            degree = degree - ROTATE_ANGLE_90 * Math.round(degree / ROTATE_ANGLE_90);
        }
        return degree;
    }

    /**
     * Finds the point with the least summed squared distance to two lines, each through a box
     * center in that box's angle direction. Each line contributes the matrix [sin², -sin·cos;
     * -sin·cos, cos²], and the method solves the 2x2 system (sum of matrices)·p = sum of
     * matrix_i·center_i.
     */
    private static PointF getIntersectionPoint(OcrRotatedRect line1, OcrRotatedRect line2) {
        double aRadian = Math.toRadians(line1.angle);
        double aSin = Math.sin(aRadian);
        double aCos = Math.cos(aRadian);
        double aSin2 = aSin * aSin;
        double aCos2 = aCos * aCos;
        double aSinCos = aSin * aCos;

        double bRadian = Math.toRadians(line2.angle);
        double bCos = Math.cos(bRadian);
        double bSin = Math.sin(bRadian);
        double bSin2 = bSin * bSin;
        double bCos2 = bCos * bCos;
        double bSinCos = bSin * bCos;

        double sumA = aCos2 + bCos2;
        double sumB = aSinCos + bSinCos;
        double sumC = aSin2 + bSin2;
        double sumX = aSin2 * line1.center.x - aSinCos * line1.center.y
                + (bSin2 * line2.center.x - bSinCos * line2.center.y);
        double sumY = -aSinCos * line1.center.x + aCos2 * line1.center.y
                + (-bSinCos * line2.center.x + bCos2 * line2.center.y);

        // Determinant of the summed matrix; it is zero for parallel lines, and null is then
        // returned.
        double cutOffset = sumC * sumA - sumB * sumB;
        if (cutOffset != 0) {
            // Applies the closed-form inverse of the 2x2 matrix to (sumX, sumY).
            return new PointF(
                    Double.valueOf((sumA * sumX + sumB * sumY) / cutOffset).floatValue(),
                    Double.valueOf((sumB * sumX + sumC * sumY) / cutOffset).floatValue());
        } else {
            return null;
        }

    }

    /**
     * Scale OcrRotatedRect list.
     */
    public static OcrRotatedRect[] scaleAllRects(OcrRotatedRect[] rects, float scaleFactor) {
        // Builds new objects, scaling centers and sizes but leaving the angle. Example: center
        // (10,20), size 30x5, factor 2 gives center (20,40), size 60x10.
        int length = rects.length;
        OcrRotatedRect[] scaledRects = new OcrRotatedRect[length];
        for (int idx = 0; idx < length; idx++) {
            scaledRects[idx] = new OcrRotatedRect(
                    new PointF(
                            rects[idx].center.x * scaleFactor,
                            rects[idx].center.y * scaleFactor),
                    new OcrSize(rects[idx].size.width * scaleFactor, rects[idx].size.height * scaleFactor),
                    rects[idx].angle);
        }
        return scaledRects;
    }

    /**
     * Scale flattened rectangles.
     */
    public static OcrRotatedRect[] scaleFlattenedRects(float[] flattenRctArr, float scaleFactor) {
        // Every rect needs all five fields, so a length that is not a multiple of five is
        // rejected.
        if (flattenRctArr.length % PARAMETERS_NUM != 0) {
            throw new IllegalArgumentException("Flattened rect array length "
                    + flattenRctArr.length + " should be a multiple of " + PARAMETERS_NUM);
        }
        int length = flattenRctArr.length / PARAMETERS_NUM;
        OcrRotatedRect[] scaledRects = new OcrRotatedRect[length];
        for (int idx = 0; idx < length; idx++) {
            // Reads the layout rotatedRectsToFlat writes; the angle at offset 4 is copied
            // unscaled.
            scaledRects[idx] = new OcrRotatedRect(
                    new PointF(
                            flattenRctArr[idx * PARAMETERS_NUM] * scaleFactor,
                            flattenRctArr[idx * PARAMETERS_NUM + 1] * scaleFactor),
                    new OcrSize(flattenRctArr[idx * PARAMETERS_NUM + TWO] * scaleFactor,
                            flattenRctArr[idx * PARAMETERS_NUM + THREE] * scaleFactor),
                    flattenRctArr[idx
                            * PARAMETERS_NUM + FOUR]
            );
        }
        return scaledRects;
    }

    /**
     * Whether valid for tracking. Fails only when every tracking rectangle is smaller than 4 pixels
     * in both height and width.
     */
    public static boolean checkValidTracking(OcrRotatedRect[] rect) {
        // An empty array counts as invalid.
        if (rect.length == 0) {
            return false;
        }
        int sum = 0;
        boolean isValidTrack;

        // Counts boxes whose axis-aligned bounding box is under 4 pixels in both height and width;
        // a box 3 wide and 50 tall is not counted.
        for (OcrRotatedRect rotatedRect : rect) {
            if (rotatedRect.boundingRect().height() < FOUR && rotatedRect.boundingRect().width() < FOUR) {
                sum++;
            }
        }
        isValidTrack = sum != rect.length;
        if (!isValidTrack) {
            Log.d(TAG, "checkValidTracking failed!");
        }
        return isValidTrack;
    }

    /**
     * Calculate the overlap between two rotated rectangles.
     *
     * @return 0 if the overlap pixels are more than the height of either rect; otherwise, half of the
     * overlap pixels.
     */
    public static double calcRotatedRectOverlap(OcrRotatedRect rect1, OcrRotatedRect rect2) {
        PointF[] ptsArr = new PointF[FOUR];
        PointF[] ptsRoi = new PointF[FOUR];
        rect1.points(ptsArr);
        rect2.points(ptsRoi);

        double res = 0.0;
        // Only boxes whose edges cross get a measured gap; otherwise res stays 0 and the result is
        // 0.
        if (isOverlap(rect1, rect2)) {
            res = getOverlapPixels(rect1, rect2);
        }

        // A gap larger than either box height counts as no overlap. Example: with heights 20 and
        // 18, a gap of 10 returns 5, but a gap of 19 exceeds 18 and returns 0.
        if (res > rect1.size.height || res > rect2.size.height) {
            return 0.0;
        }

        return res / TWO;
    }

    private static double getOverlapPixels(OcrRotatedRect rect1, OcrRotatedRect rect2) {
        PointF[] ptsArr = new PointF[FOUR];
        PointF[] ptsRoi = new PointF[FOUR];
        rect1.points(ptsArr);
        rect2.points(ptsRoi);
        // Slope of the edge from point 0 to point 3 of each box, used to evaluate an edge's y at a
        // given x.
        double rect1_slope = (ptsArr[THREE].y - ptsArr[0].y) / (ptsArr[THREE].x - ptsArr[0].x);
        double rect2_slope = (ptsRoi[THREE].y - ptsRoi[0].y) / (ptsRoi[THREE].x - ptsRoi[0].x);
        double midX, midY1, midY2;

        // The narrower box supplies a reference midpoint (midX, midY1) from one of its edges.
        // midY2 is the wider box's edge y at midX, or that edge's midpoint y when midX lies
        // outside its x range.
        if (rect1.size.width > rect2.size.width) {
            midX = ((ptsRoi[2].x - ptsRoi[1].x) / 2.0f) + ptsRoi[1].x;
            midY1 = ptsRoi[2].y > ptsRoi[1].y
                    ? (ptsRoi[2].y - ptsRoi[1].y) / 2.0f + ptsRoi[1].y
                    : (ptsRoi[1].y - ptsRoi[2].y) / 2.0f + ptsRoi[2].y;
            midY2 = (midX >= ptsArr[0].x && midX <= ptsArr[THREE].x)
                    ? ptsArr[0].y + rect1_slope * (midX - ptsArr[0].x)
                    : (ptsArr[THREE].y > ptsArr[0].y
                    ? (ptsArr[THREE].y - ptsArr[0].y) / 2.0f + ptsArr[0].y
                    : (ptsArr[0].y - ptsArr[THREE].y) / 2.0f + ptsArr[THREE].y);
        } else {
            midX = ((ptsArr[THREE].x - ptsArr[0].x) / 2.0f) + ptsArr[0].x;
            midY1 = ptsArr[THREE].y > ptsArr[0].y
                    ? (ptsArr[THREE].y - ptsArr[0].y) / 2.0f + ptsArr[0].y
                    : (ptsArr[0].y - ptsArr[THREE].y) / 2.0f + ptsArr[THREE].y;
            midY2 = (midX >= ptsRoi[1].x && midX <= ptsRoi[2].x)
                    ? ptsRoi[1].y + rect2_slope * (midX - ptsRoi[1].x)
                    : (ptsRoi[2].y > ptsRoi[1].y
                    ? (ptsRoi[2].y - ptsRoi[1].y) / 2.0f + ptsRoi[1].y
                    : (ptsRoi[1].y - ptsRoi[2].y) / 2.0f + ptsRoi[2].y);
        }
        // The absolute vertical distance between the two points.
        return Math.abs(midY2 - midY1);
    }

    private static boolean isOverlap(OcrRotatedRect rect1, OcrRotatedRect rect2) {
        PointF[] ptsArr = new PointF[FOUR];
        PointF[] ptsRoi = new PointF[FOUR];
        rect1.points(ptsArr);
        rect2.points(ptsRoi);

        boolean res = false;
        // Tests each edge i to i+1 of rect1 against each edge j to j+1 of rect2 as line segments.
        // third and fourth are the intersection parameters along the two segments, and both lying
        // in [0, 1] means the segments cross. It returns at the first crossing.
        for (int i = 0; i < FOUR; i++) {
            for (int j = 0; j < FOUR; j++) {
                double third = ((ptsRoi[j].y - ptsRoi[(j + 1) % FOUR].y) * (ptsArr[i].x - ptsRoi[j].x)
                        + (ptsRoi[(j + 1) % FOUR].x - ptsRoi[j].x) * (ptsArr[i].y - ptsRoi[j].y))
                        / ((ptsRoi[(j + 1) % FOUR].x - ptsRoi[j].x) * (ptsArr[i].y - ptsArr[(i + 1) % FOUR].y)
                        - (ptsArr[i].x - ptsArr[(i + 1) % FOUR].x) * (ptsRoi[(j + 1) % FOUR].y - ptsRoi[j].y));
                double fourth = ((ptsArr[i].y - ptsArr[(i + 1) % FOUR].y) * (ptsArr[i].x - ptsRoi[j].x)
                        + (ptsArr[((i + 1) % FOUR)].x - ptsArr[i].x) * (ptsArr[i].y - ptsRoi[j].y))
                        / ((ptsRoi[(j + 1) % FOUR].x - ptsRoi[j].x) * (ptsArr[i].y - ptsArr[(i + 1) % FOUR].y)
                        - (ptsArr[i].x - ptsArr[(i + 1) % FOUR].x) * (ptsRoi[(j + 1) % FOUR].y - ptsRoi[j].y));
                // Parallel edges give a zero denominator, and the resulting infinity or NaN fails
                // these comparisons, so such edge pairs never count.
                if (third >= 0.0 && third <= 1.0 && fourth >= 0.0 && fourth <= 1.0) {
                    res = true;
                    break;
                }
            }
            if (res) {
                return res;
            }
        }
        return res;
    }

    /**
     * JNI interface, calculate minimum rectangle from corner.
     */
    public static native float[] calculateMinRectFromCorner(int[] cnrPts);
}
