package com.huawei.hms.mlsdk.face;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * Face detection settings
 */
public class MLFaceAnalyzerSetting {
    /**
     * Detection type: precision, better accuracy, longer time.
     */
    public static final int TYPE_PRECISION = 1;
    /**
     * Detection type: speed, shorter time.
     */
    public static final int TYPE_SPEED = 2;
    /**
     * Detection type: No detection required
     */
    public static final int TYPE_UNSUPPORT_FEATURES = 2;
    /**
     * Detection type: detection of face's gender, age, sunglasses, hat
     */
    public static final int TYPE_FEATURES = 1;
    /**
     * Detection type: no contour key points required
     */
    public static final int TYPE_UNSUPPORT_SHAPES = 3;
    /**
     * Detect contour type: Detect only the contour of the face frame
     */
    public static final int TYPE_SHAPES = 2;
    /**
     * Detection type: no key points required
     */
    public static final int TYPE_UNSUPPORT_KEYPOINTS = 0;
    /**
     * Detection type: detect face, eyebrow, eye, nose, mouth, ear, cheek, chin, etc
     */
    public static final int TYPE_KEYPOINTS = 1;
    /**
     * The emotion information in the face image is to be detected
     */
    public static final int TYPE_FEATURE_EMOTION = 4;
    /**
     * The sunglasses information in face image is to be detected
     */
    public static final int TYPE_FEATURE_EYEGLASS = 8;
    /**
     * The age information in the face image is to be detected
     */
    public static final int TYPE_FEATURE_AGE = 256;
    /**
     * The face gender information is to be detected
     */
    public static final int TYPE_FEATURE_GENDAR = 128;
    /**
     * The beard information in the face need to be detected
     */
    public static final int TYPE_FEATURE_BEARD = 32;
    /**
     * The hat information in the face image is to be detected
     */
    public static final int TYPE_FEATURE_HAT = 16;
    /**
     * The eye openness information in the face image is to be detected
     */
    public static final int TYPE_FEATURE_OPENCLOSEEYE = 64;

    /**
     * Robust tracing mode
     */
    public static final int MODE_TRACING_ROBUST = 2;
    /**
     * Fast tracing mode
     */
    public static final int MODE_TRACING_FAST = 1;

    private final int keyPointType;
    private final int shapeType;
    private final int featureType;
    private final int performanceType;
    private final boolean isPoseDisabled;
    private final boolean isTracingAllowed;
    private final int tracingMode;
    private final float minFaceProportion;
    private final boolean isMaxSizeFaceOnly;

    /**
     * The constructor not including trackingMode
     */
    public MLFaceAnalyzerSetting(int keyPointType, int shapeType, int featureType,
                                 int performanceType, boolean isTracingAllowed, boolean onlyMaxFace, float minProportion) {
        // Pose detection stays enabled and tracing mode defaults to robust; the tracing mode is
        // stored even when tracing is off.
        this(keyPointType, shapeType, featureType, performanceType, false, isTracingAllowed,
                MODE_TRACING_ROBUST, onlyMaxFace, minProportion);
    }

    /**
     * No argument is validated here; range checks exist only in the deprecated analyzer factory.
     */
    public MLFaceAnalyzerSetting(int keyPointType, int shapeType, int featureType,
                                 int performanceType, boolean isPoseDisabled, boolean isTracingAllowed,
                                 int trackingMode, boolean onlyMaxFace, float minProportion) {
        this.keyPointType = keyPointType;
        this.shapeType = shapeType;
        this.featureType = featureType;
        this.performanceType = performanceType;
        this.isPoseDisabled = isPoseDisabled;
        this.isTracingAllowed = isTracingAllowed;
        this.tracingMode = trackingMode;
        this.isMaxSizeFaceOnly = onlyMaxFace;
        this.minFaceProportion = minProportion;
    }

    /**
     * Get keyPoint type of MLFaceAnalyzerSetting object.
     *
     * @return Detect the type, TYPE_UNSUPPORT_KEYPOINTS or TYPE_KEYPOINTS.
     */
    public int getKeyPointType() {
        return keyPointType;
    }

    public int getShapeType() {
        return shapeType;
    }

    /**
     * Get the feature detection type
     *
     * @return Feature detection type
     */
    public int getFeatureType() {
        return featureType;
    }

    /**
     * Get the detect type of detection speed or precision
     *
     * @return TYPE_PRECISION or TYPE_SPEED.
     */
    public int getPerformanceType() {
        return performanceType;
    }

    /**
     * Get whether pose detection is disabled
     *
     * @return True if pose detection is disabled
     */
    public boolean isPoseDisabled() {
        return isPoseDisabled;
    }

    /**
     * To obtain whether to enable face tracing.
     * <p>
     * true: indicates whether to use the face tracking function.<br>
     * false: indicates whether the face tracking function is not required.
     *
     * @return Set whether tracking is enabled.
     */
    public boolean isTracingAllowed() {
        return isTracingAllowed;
    }

    public int getTracingMode() {
        return tracingMode;
    }

    /**
     * Gets whether to use the maximum face only during analysis.
     * <p>
     * true: indicates that only the largest face in the image is detected.<br>
     * false: indicates that all faces in the image are to be detected.
     *
     * @return onlyMaxFace Whether to detect the largest face only
     */
    public boolean isMaxSizeFaceOnly() {
        return isMaxSizeFaceOnly;
    }

    public float getMinFaceProportion() {
        return minFaceProportion;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MLFaceAnalyzerSetting)) {
            return false;
        }
        MLFaceAnalyzerSetting that = ((MLFaceAnalyzerSetting) object);
        // Floats are compared by bit pattern so equals agrees with hashCode and treats NaN as
        // equal to itself; 0.0 and -0.0 differ.
        return Float.floatToIntBits(minFaceProportion) == Float.floatToIntBits(that.minFaceProportion)
                && this.keyPointType == that.keyPointType
                && this.shapeType == that.shapeType
                && this.featureType == that.featureType
                && this.isPoseDisabled == that.isPoseDisabled
                && this.isTracingAllowed == that.isTracingAllowed
                && this.tracingMode == that.tracingMode
                && this.performanceType == that.performanceType
                && this.isMaxSizeFaceOnly == that.isMaxSizeFaceOnly;
    }

    @Override
    public int hashCode() {
        // Must cover exactly the fields compared in equals, because settings are used as part of
        // the analyzer cache key.
        return Objects.hash(
                Float.floatToIntBits(minFaceProportion),
                keyPointType, shapeType, featureType, isPoseDisabled,
                isTracingAllowed, tracingMode, isMaxSizeFaceOnly, performanceType);
    }

    @Override
    public String toString() {
        return com.huawei.hms.mlsdk.internal.client.Objects.toStringHelper(this)
                .attribute("keyPointType", keyPointType)
                .attribute("shapeMode", shapeType)
                .attribute("featureType", featureType)
                .attribute("performanceType", performanceType)
                .attribute("isPoseDisabled", isPoseDisabled)
                .attribute("isTracingAllowed", isTracingAllowed)
                .attribute("tracingMode", tracingMode)
                .attribute("minFaceProportion", minFaceProportion)
                .attribute("isMaxSizeFaceOnly", isMaxSizeFaceOnly)
                .toString();
    }

    /**
     * Detection contour type:
     * <p>
     * Do not detect the key points of facial features <br>
     * Detect face, eyebrow, eye, nose, mouth, ear, cheek, chin, etc
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface KeyPointType {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface ShapeType {
    }

    /**
     * Feature detection type
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface FeatureType {
    }

    /**
     * Detection type: TYPE_PRECISION or TYPE_SPEED
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface PerformanceType {
    }

    public static class Factory {
        /**
         * Defaults turn on key points, shapes and features, precision mode, no tracing, and a
         * minimum face proportion of 0.1.
         */
        private int keyPointType = TYPE_KEYPOINTS;

        private int shapeType = TYPE_SHAPES;

        private int featureType = TYPE_FEATURES;

        private int performanceType = TYPE_PRECISION;

        private boolean isPoseDisabled = false;

        private boolean isTracingAllowed = false;

        private int tracingMode = MODE_TRACING_ROBUST;

        private float minFaceProportion = 0.1f;

        private boolean isMaxSizeFaceOnly = false;

        public Factory setKeyPointType(int points) {
            this.keyPointType = points;
            return this;
        }

        public Factory setShapeType(int shapes) {
            this.shapeType = shapes;
            return this;
        }

        public Factory setFeatureType(int features) {
            this.featureType = features;
            return this;
        }

        /**
         * Set the tracing mode with MODE_TRACING_ROBUST.
         *
         * @return Call this method to set MODE_TRACING_ROBUST.
         */
        public Factory allowTracing() {
            return allowTracing(MODE_TRACING_ROBUST);
        }

        /**
         * Set the tracing mode with specified mode.
         *
         * @return Call this method to set the tracing mode.
         */
        public Factory allowTracing(int mode) {
            // Turns tracing on with the given mode; the mode value is not checked.
            this.isTracingAllowed = true;
            this.tracingMode = mode;
            return this;
        }

        /**
         * Set whether to perform face tracking in video streams.
         *
         * @param isTracingAllowed Whether to perform face tracking.
         * @return Set whether to perform face tracking in the video stream,
         * default is the image mode and don't need tracking.
         */
        public Factory setTracingAllowed(boolean isTracingAllowed) {
            return setTracingAllowed(isTracingAllowed, MODE_TRACING_ROBUST);
        }

        /**
         * Set whether to perform face tracking in video streams with specified mode.
         *
         * @param isTracingAllowed Whether to perform face tracking.
         * @param tracingMode      Tracing mode
         * @return Set whether to perform face tracking in the video stream,
         * default is the image mode and don't need tracking.
         */
        public Factory setTracingAllowed(boolean isTracingAllowed, int tracingMode) {
            this.isTracingAllowed = isTracingAllowed;
            // Turning tracing off keeps the previously set mode, so a later allowTracing() call
            // replaces it while setTracingAllowed(true) alone restores robust.
            if (isTracingAllowed) {
                this.tracingMode = tracingMode;
            }
            return this;
        }

        /**
         * set speed or accuracy of the detection.
         *
         * @param performanceType TYPE_PRECISION or TYPE_SPEED.
         * @return Call this method to set speed or accuracy.
         */
        public Factory setPerformanceType(int performanceType) {
            this.performanceType = performanceType;
            return this;
        }

        /**
         * Set whether pose detection is disabled.
         *
         * @param isPoseDisabled If true, it will be disabled.
         * @return This factory.
         */
        public Factory setPoseDisabled(boolean isPoseDisabled) {
            this.isPoseDisabled = isPoseDisabled;
            return this;
        }

        /**
         * set minimum proportional of a continuous detection.
         *
         * @param minProportion (0.0~1.0).
         * @return Call this method to set minimum proportional.
         */
        public Factory setMinFaceProportion(float minProportion) {
            // No range check here, unlike the deprecated analyzer factory, which rejects values
            // outside 0 to 1.
            this.minFaceProportion = minProportion;
            return this;
        }

        /**
         * set MaxSizeFaceOnly is true or false
         *
         * @param isMaxSizeFaceOnly Whether to detect the largest face only
         * @return Call this method Whether to detect the largest face only
         */
        public Factory setMaxSizeFaceOnly(boolean isMaxSizeFaceOnly) {
            this.isMaxSizeFaceOnly = isMaxSizeFaceOnly;
            return this;
        }

        /**
         * Obtain the new MLFaceAnalyzerSettings instance based
         * on the input parameters
         *
         * @return MLFaceAnalyzerSetting instance
         */
        public MLFaceAnalyzerSetting create() {
            return new MLFaceAnalyzerSetting(
                    this.keyPointType, this.shapeType, this.featureType, this.performanceType,
                    this.isPoseDisabled, this.isTracingAllowed, this.tracingMode,
                    this.isMaxSizeFaceOnly, this.minFaceProportion);
        }
    }

}
