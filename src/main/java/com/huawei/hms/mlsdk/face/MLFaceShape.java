package com.huawei.hms.mlsdk.face;

import android.graphics.PointF;

import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.internal.client.Objects;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

/**
 * This class represents the outline type and related key point set in a human face detection result.
 */
public class MLFaceShape {
    /**
     * Indicates all shape types.
     */
    public static final int TYPE_ALL = 0;

    /**
     * Indicates the human face shape.
     */
    public static final int TYPE_FACE = 1;

    /**
     * Indicates the left eye shape.
     */
    public static final int TYPE_LEFT_EYE = 2;

    /**
     * Indicates the right eye shape.
     */
    public static final int TYPE_RIGHT_EYE = 3;

    /**
     * Indicates the bottom of left eyebrow shape.
     */
    public static final int TYPE_BOTTOM_OF_LEFT_EYEBROW = 4;

    /**
     * Indicates the bottom of right eyebrow shape.
     */
    public static final int TYPE_BOTTOM_OF_RIGHT_EYEBROW = 5;

    /**
     * Indicates the top of left eyebrow shape.
     */
    public static final int TYPE_TOP_OF_LEFT_EYEBROW = 6;

    /**
     * Indicates the top of right eyebrow shape.
     */
    public static final int TYPE_TOP_OF_RIGHT_EYEBROW = 7;

    /**
     * Indicates the bottom of lower lip shape.
     */
    public static final int TYPE_BOTTOM_OF_LOWER_LIP = 8;

    /**
     * Indicates the top of lower lip shape.
     */
    public static final int TYPE_TOP_OF_LOWER_LIP = 9;

    /**
     * Indicates the bottom of upper lip shape.
     */
    public static final int TYPE_BOTTOM_OF_UPPER_LIP = 10;

    /**
     * Indicates the top of upper lip shape.
     */
    public static final int TYPE_TOP_OF_UPPER_LIP = 11;

    /**
     * Indicates the bottom of nose shape.
     */
    public static final int TYPE_BOTTOM_OF_NOSE = 12;

    /**
     * Indicates the nose center line shape.
     */
    public static final int TYPE_BRIDGE_OF_NOSE = 13;

    private int faceShapeType;

    private List<MLPosition> points;

    private PointF[] coordinatePoints;

    /**
     * Constructor of MLFaceShape. The type of the human face shape
     * and the position set represented by the human face shape can be used to create an object of MLFaceShape.
     *
     * @param faceShapeType The human face shape type, including {@link MLFaceShape#TYPE_FACE},
     *                      {@link MLFaceShape#TYPE_LEFT_EYE}, {@link MLFaceShape#TYPE_RIGHT_EYE},
     *                      {@link MLFaceShape#TYPE_BOTTOM_OF_LEFT_EYEBROW},
     *                      {@link MLFaceShape#TYPE_BOTTOM_OF_RIGHT_EYEBROW},
     *                      {@link MLFaceShape#TYPE_TOP_OF_LEFT_EYEBROW},
     *                      {@link MLFaceShape#TYPE_TOP_OF_RIGHT_EYEBROW},
     *                      {@link MLFaceShape#TYPE_BOTTOM_OF_LOWER_LIP},
     *                      {@link MLFaceShape#TYPE_TOP_OF_LOWER_LIP},
     *                      {@link MLFaceShape#TYPE_BOTTOM_OF_UPPER_LIP},
     *                      {@link MLFaceShape#TYPE_TOP_OF_UPPER_LIP},
     *                      {@link MLFaceShape#TYPE_BOTTOM_OF_NOSE}, {@link MLFaceShape#TYPE_BRIDGE_OF_NOSE}.
     * @param points        List of position information.
     */
    public MLFaceShape(int faceShapeType, List<MLPosition> points) {
        // The array is sized and filled from points up front, so a null list throws here and a
        // null element throws inside the loop.
        this.coordinatePoints = new PointF[points.size()];
        for (int i = 0; i < points.size(); i++) {
            // Each element is copied into a new PointF, so coordinatePoints is a snapshot of
            // points taken at construction time.
            this.coordinatePoints[i] = new PointF(points.get(i).getX(), points.get(i).getY());
        }
        this.faceShapeType = faceShapeType;
        // The list is kept as passed, so changes the caller makes to it later show in getPoints()
        // and toString() but not in getCoordinatePoints().
        this.points = points;
    }

    /**
     * Obtain the type of the contour where the key point is located.
     * It includes {@link MLFaceShape#TYPE_FACE},
     * {@link MLFaceShape#TYPE_LEFT_EYE}, {@link MLFaceShape#TYPE_RIGHT_EYE},
     * {@link MLFaceShape#TYPE_BOTTOM_OF_LEFT_EYEBROW},
     * {@link MLFaceShape#TYPE_BOTTOM_OF_RIGHT_EYEBROW},
     * {@link MLFaceShape#TYPE_TOP_OF_LEFT_EYEBROW},
     * {@link MLFaceShape#TYPE_TOP_OF_RIGHT_EYEBROW},
     * {@link MLFaceShape#TYPE_BOTTOM_OF_LOWER_LIP},
     * {@link MLFaceShape#TYPE_TOP_OF_LOWER_LIP},
     * {@link MLFaceShape#TYPE_BOTTOM_OF_UPPER_LIP},
     * {@link MLFaceShape#TYPE_TOP_OF_UPPER_LIP},
     * {@link MLFaceShape#TYPE_BOTTOM_OF_NOSE},
     * {@link MLFaceShape#TYPE_BRIDGE_OF_NOSE}.
     *
     * @return Type of the contour where the key point is located.
     */
    public int getFaceShapeType() {
        return faceShapeType;
    }

    /**
     * Obtain the position information represented by the key point set.
     *
     * @return List of position information represented by the key point.
     */
    public List<MLPosition> getPoints() {
        return points;
    }

    /**
     * Obtain the position information represented by the key point set.
     *
     * @return position information.
     */
    public PointF[] getCoordinatePoints() {
        // Returns a copy of the array so callers cannot replace its entries. The PointF objects
        // inside are shared, though, and mutating one changes the stored value.
        if (coordinatePoints != null && coordinatePoints.length > 0) {
            return Arrays.copyOf(coordinatePoints, coordinatePoints.length);
        }
        // Used only when the snapshot is empty, for example when it was built from an empty list.
        // Null elements are skipped, so the matching array slots stay null.
        if (points != null && points.size() > 0) {
            PointF[] pf = new PointF[points.size()];
            for (int i = 0; i < points.size(); i++) {
                if (points.get(i) != null) {
                    pf[i] = new PointF(points.get(i).getX(), points.get(i).getY());
                }
            }
            return pf;
        }
        // A shape with no points gives an empty array rather than null.
        return new PointF[0];
    }

    @Override
    public String toString() {
        // Prints the live points list, which can differ from getCoordinatePoints() if the list was
        // changed after construction.
        return Objects.toStringHelper(this).attribute("type", faceShapeType).attribute("position", points).toString();
    }

    /**
     * Type of the contour where the key point is located.
     * <ul><li>{@link #TYPE_ALL}</li><ul/>
     * <ul><li>{@link #TYPE_FACE}</li><ul/>
     * <ul><li>{@link #TYPE_LEFT_EYE}</li><ul/>
     * <ul><li>{@link #TYPE_RIGHT_EYE}</li><ul/>
     * <ul><li>{@link #TYPE_BOTTOM_OF_LEFT_EYEBROW}</li><ul/>
     * <ul><li>{@link #TYPE_BOTTOM_OF_RIGHT_EYEBROW}</li><ul/>
     * <ul><li>{@link #TYPE_TOP_OF_LEFT_EYEBROW}</li><ul/>
     * <ul><li>{@link #TYPE_TOP_OF_RIGHT_EYEBROW}</li><ul/>
     * <ul><li>{@link #TYPE_BOTTOM_OF_LOWER_LIP}</li><ul/>
     * <ul><li>{@link #TYPE_TOP_OF_LOWER_LIP}</li><ul/>
     * <ul><li>{@link #TYPE_BOTTOM_OF_UPPER_LIP}</li><ul/>
     * <ul><li>{@link #TYPE_TOP_OF_UPPER_LIP}</li><ul/>
     * <ul><li>{@link #TYPE_BOTTOM_OF_NOSE}</li><ul/>
     * <ul><li>{@link #TYPE_BRIDGE_OF_NOSE}</li><ul/>
     *
     * @hide
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ShapeType {
    }
}
