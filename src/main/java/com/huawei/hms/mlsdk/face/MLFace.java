package com.huawei.hms.mlsdk.face;

import android.graphics.PointF;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.internal.client.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Value holder for one detected face; list getters return an empty list instead of null, but
 * emotions and features are returned as given.
 */
public class MLFace {
    /**
     * Face Smiling Rate Detection Failed if return -1.0
     */
    public static final float UNANALYZED_POSSIBILITY = -1.0f;
    private Rect border;
    private int trackingId;
    private PointF coordinatePoint;
    private float width;
    private float height;
    private float rotationAngleX;
    private float rotationAngleY;
    private float rotationAngleZ;
    private MLFaceEmotion emotions;
    private MLFaceFeature features;
    private List<MLFaceKeyPoint> keyPoints;
    private List<MLFaceShape> faceShapes;
    private List<MLPosition> allPoints;

    /**
     * Initialize the MLFace object: Context information, face region, face tracing ID
     * and up, down, left, and right rotation angles of the face
     *
     * @param trackingId    Face tracing ID
     * @param coordinatePoint   Top-left vertex coordinates of the face region
     * @param width  Width of the face region, in unit of pixel
     * @param height Height of the face region, in unit of pixel
     * @param rotationAngleX Up and down rotation angles, in degree
     * @param rotationAngleY Left and right rotation angles, in degree
     * @param rotationAngleZ Rotation angle of the face relative to a straight line perpendicular to the camera, in degree
     * @param keyPointList List of face key points in a face
     * @param emotions   Object containing facial emotion detection results
     * @param features   Object for storing facial features detection results
     * @param faceShapes List of face shapes in a face
     */
    public MLFace(int trackingId, PointF coordinatePoint, float width, float height, float rotationAngleX, float rotationAngleY,
                  float rotationAngleZ, List<MLFaceKeyPoint> keyPointList, List<MLFaceShape> faceShapes,
                  MLFaceEmotion emotions, MLFaceFeature features, List<MLPosition> allPoints) {
        this.trackingId = trackingId;
        this.coordinatePoint = coordinatePoint;
        this.width = width;
        this.height = height;
        this.rotationAngleX = rotationAngleX;
        this.rotationAngleY = rotationAngleY;
        this.rotationAngleZ = rotationAngleZ;
        this.keyPoints = keyPointList;
        this.faceShapes = faceShapes;
        this.emotions = emotions;
        this.features = features;
        this.allPoints = allPoints;
        // Border is derived once from the top-left point and size, truncating each edge toward
        // zero; for example x=10.7, width=20.6 gives left 10 and right 31. Later changes to
        // coordinatePoint do not update it.
        this.border = new Rect(((int) coordinatePoint.x)
                , ((int) coordinatePoint.y)
                , ((int) (coordinatePoint.x + width))
                , ((int) (coordinatePoint.y + height)));
    }

    /**
     * Throws NullPointerException when the face was built without features; the same holds for
     * opennessOfRightEye and for possibilityOfSmiling with emotions.
     */
    public float opennessOfLeftEye() {
        return features.getLeftEyeOpenProbability();
    }

    public float opennessOfRightEye() {
        return features.getRightEyeOpenProbability();
    }

    public float possibilityOfSmiling() {
        return emotions.getSmilingProbability();
    }

    /**
     * Never returns null: a missing, empty or unmatched shape list yields an empty shape of the
     * requested type. Otherwise the first shape whose type matches is returned.
     */
    public MLFaceShape getFaceShape(int faceShape) {
        if (faceShapes == null || faceShapes.size() == 0) {
            return new MLFaceShape(faceShape, new ArrayList<>());
        }
        // Type 0 merges the points of all face shapes
        if (faceShape == 0) {
            // Null shapes and shapes with null point lists are skipped, so the merged list may be
            // empty while faceShapes is not.
            List<MLPosition> faceshapePoints = new ArrayList<>();
            for (int index = 0; index < faceShapes.size(); index++) {
                if (faceShapes.get(index) != null && faceShapes.get(index).getPoints() != null) {
                    faceshapePoints.addAll(faceShapes.get(index).getPoints());
                }
            }
            return new MLFaceShape(faceShape, faceshapePoints);
        }
        for (int index = 0; index < faceShapes.size(); index++) {
            if (faceShapes.get(index) != null && (faceShapes.get(index).getFaceShapeType() == faceShape)) {
                return faceShapes.get(index);
            }
        }
        return new MLFaceShape(faceShape, new ArrayList<>());
    }

    /**
     * Obtain the height of the detected face, in unit of pixel.
     *
     * @return Face height.
     */
    public float getHeight() {
        return height;
    }

    /**
     * Obtain the width of the detected face, in unit of pixel.
     *
     * @return Face width.
     */
    public float getWidth() {
        return width;
    }

    /**
     * Obtain the rectangle bounding the detected face.
     *
     * @return Face rectangle.
     */
    public Rect getBorder() {
        return border;
    }

    /**
     * Obtain the face ID, which is used to track the face position in multiple images.
     *
     * @return Face ID.
     */
    public int getTracingIdentity() {
        return trackingId;
    }

    /**
     * Obtain the coordinates of the top-left vertex of the face relative to the original image.
     *
     * @return Coordinates of the top-left vertex.
     */
    public PointF getCoordinatePoint() {
        return coordinatePoint;
    }

    /**
     * Obtain the key point of a specified type in the face.
     *
     * @param faceKeyPointType Target face key point type
     * @return Face key point, or null if none matches.
     */
    public MLFaceKeyPoint getFaceKeyPoint(int faceKeyPointType) {
        if (keyPoints != null && keyPoints.size() > 0) {
            for (int index = 0; index < keyPoints.size(); index++) {
                MLFaceKeyPoint faceKeyPoint = keyPoints.get(index);
                if (faceKeyPoint != null && faceKeyPoint.getType() == faceKeyPointType) {
                    return faceKeyPoint;
                }
            }
        }
        return null;
    }

    /**
     * Obtain the pitch angle of the face.
     * This value indicates the angle of rotating the face around the x-axis of the three-dimensional Euler space.
     *
     * @return Pitch angle of the face.
     */
    public float getRotationAngleX() {
        return rotationAngleX;
    }

    /**
     * Obtain the yaw angle of the face.
     * This value indicates the angle of rotating the face around the y-axis of the three-dimensional Euler space.
     *
     * @return Yaw angle of the face.
     */
    public float getRotationAngleY() {
        return rotationAngleY;
    }

    /**
     * Obtain the roll angle of the face.
     * This value indicates the angle of rotating the face around the z-axis of the three-dimensional Euler space.
     *
     * @return Roll angle of the face.
     */
    public float getRotationAngleZ() {
        return rotationAngleZ;
    }

    /**
     * Obtain the emotion information contained in the face.
     *
     * @return Emotion information of the face.
     */
    public MLFaceEmotion getEmotions() {
        return emotions;
    }

    /**
     * Obtain the face features of the face.
     *
     * @return Feature information of the face.
     */
    public MLFaceFeature getFeatures() {
        return features;
    }

    /**
     * Obtain all face key points in the face.
     *
     * @return All face key points on the face.
     */
    public List<MLFaceKeyPoint> getFaceKeyPoints() {
        // The fallback list is new on each call, so adding to it does not change this face; when a
        // list is present, the stored list itself is returned.
        return this.keyPoints != null ? this.keyPoints : new ArrayList<>();
    }

    /**
     * Obtain all face shape key points in the face.
     *
     * @return All face contour key points on the face.
     */
    public List<MLFaceShape> getFaceShapeList() {
        return this.faceShapes != null ? this.faceShapes : new ArrayList<>();
    }

    /**
     * Obtains all detection points.
     *
     * @return All detection points on the face.
     */
    public List<MLPosition> getAllPoints() {
        return this.allPoints != null ? this.allPoints : new ArrayList<>();
    }

    @Override
    public String toString() {
        // allPoints, width, height and coordinatePoint are not part of this text.
        return Objects.toStringHelper(this)
                .attribute("boundingBox", this.border)
                .attribute("trackingId", this.trackingId)
                .attribute("emotions", this.emotions)
                .attribute("features", this.features)
                .attribute("eulerX", this.rotationAngleX)
                .attribute("eulerY", this.rotationAngleY)
                .attribute("eulerZ", this.rotationAngleZ)
                .attribute("keyPoints", this.keyPoints)
                .attribute("faceShapes", this.faceShapes)
                .toString();
    }
}
