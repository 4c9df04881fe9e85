package com.huawei.hms.mlsdk.face;

import android.graphics.PointF;

import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.internal.client.Objects;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class represents the facial key point in a human face detection result.
 */
public class MLFaceKeyPoint {
    /**
     * Indicates bottom of mouth.
     */
    public static final int TYPE_BOTTOM_OF_MOUTH = 1;

    /**
     * Indicates left cheek.
     */
    public static final int TYPE_LEFT_CHEEK = 2;

    /**
     * Indicates left ear.
     */
    public static final int TYPE_LEFT_EAR = 3;

    /**
     * Indicates the tip of left ear.
     */
    public static final int TYPE_TIP_OF_LEFT_EAR = 4;

    /**
     * Indicates left eye.
     */
    public static final int TYPE_LEFT_EYE = 5;

    /**
     * Indicates the left side of mouth.
     */
    public static final int TYPE_LEFT_SIDE_OF_MOUTH = 6;

    /**
     * Indicates tip of nose.
     */
    public static final int TYPE_TIP_OF_NOSE = 7;

    /**
     * Indicates right cheek.
     */
    public static final int TYPE_RIGHT_CHEEK = 8;

    /**
     * Indicates right ear.
     */
    public static final int TYPE_RIGHT_EAR = 9;

    /**
     * Indicates the tip of right ear.
     */
    public static final int TYPE_TIP_OF_RIGHT_EAR = 10;

    /**
     * Indicates right eye.
     */
    public static final int TYPE_RIGHT_EYE = 11;

    /**
     * Indicates the right side of mouth.
     */
    public static final int TYPE_RIGHT_SIDE_OF_MOUTH = 12;

    /**
     * Kept alongside coordinatePoint so callers can choose either the SDK position type or an
     * Android PointF for the same location.
     */
    private MLPosition point;

    private PointF coordinatePoint;

    /**
     * Holds whatever int the caller passed; no check limits it to the TYPE_ constants above.
     */
    private int type;

    /**
     * Constructor of MLFaceKeyPoint. The position information and key point type can be used to create
     * an object of MLFaceKeyPoint.
     *
     * @param point The position information.
     * @param type  Key point type information, including {@link MLFaceKeyPoint#TYPE_BOTTOM_OF_MOUTH},
     *              {@link MLFaceKeyPoint#TYPE_LEFT_CHEEK}, {@link MLFaceKeyPoint#TYPE_LEFT_EAR},
     *              {@link MLFaceKeyPoint#TYPE_TIP_OF_LEFT_EAR}, {@link MLFaceKeyPoint#TYPE_LEFT_EYE},
     *              {@link MLFaceKeyPoint#TYPE_LEFT_SIDE_OF_MOUTH}, {@link MLFaceKeyPoint#TYPE_TIP_OF_NOSE},
     *              {@link MLFaceKeyPoint#TYPE_RIGHT_CHEEK}, {@link MLFaceKeyPoint#TYPE_RIGHT_EAR},
     *              {@link MLFaceKeyPoint#TYPE_TIP_OF_RIGHT_EAR}, {@link MLFaceKeyPoint#TYPE_RIGHT_EYE},
     *              {@link MLFaceKeyPoint#TYPE_RIGHT_SIDE_OF_MOUTH}.
     */
    public MLFaceKeyPoint(MLPosition point, int type) {
        // The PointF copy is taken once here, so later changes to the MLPosition are not reflected
        // in getCoordinatePoint(). A null point throws NullPointerException before any field is
        // set.
        this.coordinatePoint = new PointF(point.getX(), point.getY());
        this.point = point;
        this.type = type;
    }

    /**
     * Obtain the position information represented by the key point.
     *
     * @return MLPosition object.
     */
    public MLPosition getPoint() {
        return point;
    }

    /**
     * Obtains the position information represented by the key point.
     *
     * @return PointF object.
     */
    public PointF getCoordinatePoint() {
        // Returns the stored PointF itself, not a copy, so a caller that mutates it changes what
        // every later call sees.
        return coordinatePoint;
    }

    /**
     * Obtain the key point type.
     * it includes {@link MLFaceKeyPoint#TYPE_BOTTOM_OF_MOUTH},
     * {@link MLFaceKeyPoint#TYPE_LEFT_CHEEK}, {@link MLFaceKeyPoint#TYPE_LEFT_EAR},
     * {@link MLFaceKeyPoint#TYPE_TIP_OF_LEFT_EAR}, {@link MLFaceKeyPoint#TYPE_LEFT_EYE},
     * {@link MLFaceKeyPoint#TYPE_LEFT_SIDE_OF_MOUTH}, {@link MLFaceKeyPoint#TYPE_TIP_OF_NOSE},
     * {@link MLFaceKeyPoint#TYPE_RIGHT_CHEEK}, {@link MLFaceKeyPoint#TYPE_RIGHT_EAR},
     * {@link MLFaceKeyPoint#TYPE_TIP_OF_RIGHT_EAR},
     * {@link MLFaceKeyPoint#TYPE_RIGHT_EYE}, {@link MLFaceKeyPoint#TYPE_RIGHT_SIDE_OF_MOUTH}.
     *
     * @return Key point type ID.
     */
    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Only type and point are printed; coordinatePoint is left out because it always holds the
        // same x and y as point.
        return Objects.toStringHelper(this).attribute("type", type).attribute("position", point).toString();
    }

    /**
     * Key point type
     *
     * @hide
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Type {
    }
}
