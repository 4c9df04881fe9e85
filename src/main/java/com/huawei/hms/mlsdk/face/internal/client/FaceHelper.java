/*
 * Converts between the SDK's public face types and the parcel types exchanged with the detection
 * engine. create copies an analyzer setting into an options parcel, and toMLFace rebuilds a
 * detected face from a result parcel. toMLFace hands landmarks to toMLFaceKeyPoint and contours to
 * toMLFaceShape, and both of those go through toMLPoint, so landmark and contour points keep their
 * x, y and depth. The class holds no state: every method is static and each call builds fresh
 * objects.
 */
package com.huawei.hms.mlsdk.face.internal.client;

import android.graphics.PointF;

import com.huawei.hms.ml.common.face.FaceContourParcel;
import com.huawei.hms.ml.common.face.FaceDetectorOptionsParcel;
import com.huawei.hms.ml.common.face.FaceParcel;
import com.huawei.hms.ml.common.face.LandmarkParcel;
import com.huawei.hms.ml.common.face.MLVisionPointParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.huawei.hms.mlsdk.face.MLFaceEmotion;
import com.huawei.hms.mlsdk.face.MLFaceFeature;
import com.huawei.hms.mlsdk.face.MLFaceKeyPoint;
import com.huawei.hms.mlsdk.face.MLFaceShape;

import java.util.ArrayList;
import java.util.List;

/**
 * FaceHelper for {@link FaceDetectorOptionsParcel}
 */
public class FaceHelper {

    /**
     * create {@link FaceDetectorOptionsParcel} with MLFaceAnalyzerSetting.
     *
     * @param setting MLFaceAnalyzerSetting
     * @return FaceDetectorOptionsParcel
     */
    public static FaceDetectorOptionsParcel create(MLFaceAnalyzerSetting setting) {
        // A null setting yields this parcel with its fields left at the parcel's own defaults, so
        // callers get an object back rather than null.
        FaceDetectorOptionsParcel faceDetectorOptionsParcel = new FaceDetectorOptionsParcel();
        if (setting != null) {
            // The setting's names map onto the parcel's: key points become landmarks, shapes
            // become contours, features become classification, tracing becomes tracking, and
            // max-size-only becomes the prominent-face flag. Values are copied unchanged, so any
            // remapping must happen before this call, as convertSetting does.
            faceDetectorOptionsParcel.landmarkMode = setting.getKeyPointType();
            faceDetectorOptionsParcel.contourMode = setting.getShapeType();
            faceDetectorOptionsParcel.classificationMode = setting.getFeatureType();
            faceDetectorOptionsParcel.performanceMode = setting.getPerformanceType();
            faceDetectorOptionsParcel.poseDisabled = setting.isPoseDisabled();
            faceDetectorOptionsParcel.trackingEnabled = setting.isTracingAllowed();
            faceDetectorOptionsParcel.trackingMode = setting.getTracingMode();
            faceDetectorOptionsParcel.bProminentFaceOnly = setting.isMaxSizeFaceOnly();
            faceDetectorOptionsParcel.minFaceSize = setting.getMinFaceProportion();
        }
        return faceDetectorOptionsParcel;
    }

    /**
     * transform {@link FaceParcel} to MLFace object
     *
     * @param faceParcel FaceParcel
     * @return MLFace
     */
    public static MLFace toMLFace(FaceParcel faceParcel) {
        //landmarks
        List<MLFaceKeyPoint> mlFaceKeyPoints = new ArrayList<>();
        // faceParcel.landmarks must be non-null because the for-each dereferences it. Null entries
        // inside it are skipped, so the key point list can be shorter than the parcel's.
        for (LandmarkParcel landmarkParcel : faceParcel.landmarks) {
            if (landmarkParcel != null) {
                mlFaceKeyPoints.add(toMLFaceKeyPoint(landmarkParcel));
            }
        }

        //contours
        List<MLFaceShape> mlFaceShapes = new ArrayList<>();
        // Unlike landmarks, contour entries are not null-checked. Runtime exceptions, such as one
        // from a null contour list, are rethrown to the caller, and detectFromRemote catches them.
        // Other exceptions are logged, and the face keeps the shapes converted before the failure.
        try {
            for (FaceContourParcel contourParcel : faceParcel.contours) {
                mlFaceShapes.add(toMLFaceShape(contourParcel));
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            SmartLog.e("FaceHelper", "failed to translate Parcel to MLFaceShape:" + e.getMessage());
        }
        List<MLPosition> boundaryPoints = new ArrayList<>();
        // allPoints may be null, which gives an empty boundary list. These points are built from x
        // and y only, so, unlike landmark and contour points, they are given no depth value.
        if (faceParcel.allPoints != null) {
            for (PointF point : faceParcel.allPoints) {
                boundaryPoints.add(new MLPosition(point.x, point.y));
            }
        }
        // Emotion and feature probabilities are passed through in the constructors' argument
        // order; no range check or scaling is done here.
        MLFaceEmotion mlFaceEmotion = new MLFaceEmotion(faceParcel.smilingProbability,
                faceParcel.neutralProbability,
                faceParcel.angryProbability,
                faceParcel.disgustProbability,
                faceParcel.fearProbability,
                faceParcel.sadProbability,
                faceParcel.surpriseProbability);

        MLFaceFeature mlFaceFeature = new MLFaceFeature(
                faceParcel.leftEyeOpenProbability,
                faceParcel.rightEyeOpenProbability,
                faceParcel.sunGlassProbability,
                faceParcel.sexProbability,
                faceParcel.hatProbability,
                faceParcel.moustacheProbability,
                faceParcel.age);

        // The face is built from the parcel's id, position, size and three head Euler angles, plus
        // the three lists built above. Those lists may be empty but are never null.
        return new MLFace(faceParcel.mId,
                faceParcel.position,
                faceParcel.width,
                faceParcel.height,
                faceParcel.headEulerAngleX,
                faceParcel.headEulerAngleY,
                faceParcel.headEulerAngleZ,
                mlFaceKeyPoints,
                mlFaceShapes,
                mlFaceEmotion,
                mlFaceFeature,
                boundaryPoints
        );
    }

    /**
     * transform FaceContourParcel to MLFaceShape object
     *
     * @param faceContourParcel FaceContourParcel
     * @return MLFaceShape
     */
    static MLFaceShape toMLFaceShape(FaceContourParcel faceContourParcel) {
        List<MLPosition> points = new ArrayList<>();
        // Points keep the parcel's order. The shape type is taken straight from getFaceContourType
        // and is not checked against the MLFaceShape constants.
        for (MLVisionPointParcel point : faceContourParcel.getPoints()) {
            points.add(toMLPoint(point));
        }
        return new MLFaceShape(faceContourParcel.getFaceContourType(), points);
    }

    /**
     * transform MLVisionPointParcel to MLPosition object
     *
     * @param mlVisionPointParcel MLVisionPointParcel
     * @return MLPosition
     */
    static MLPosition toMLPoint(MLVisionPointParcel mlVisionPointParcel) {
        // The third MLPosition argument receives the depth value from getZ().
        return new MLPosition(mlVisionPointParcel.getX(),
                mlVisionPointParcel.getY(),
                mlVisionPointParcel.getZ());
    }

    /**
     * transform LandmarkParcel to MLFaceKeyPoint
     *
     * @param landmarkParcel LandmarkParcel
     * @return MLFaceKeyPoint
     */
    static MLFaceKeyPoint toMLFaceKeyPoint(LandmarkParcel landmarkParcel) {
        // landmarkParcel.point goes to toMLPoint as it is, so a null point fails there.
        // MLFaceKeyPoint then keeps the full position together with a PointF copy of only its x
        // and y.
        return new MLFaceKeyPoint(toMLPoint(landmarkParcel.point),
                landmarkParcel.landmarkType);
    }
}
