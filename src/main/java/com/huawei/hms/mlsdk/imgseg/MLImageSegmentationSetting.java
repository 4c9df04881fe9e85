/*
 * Immutable value object holding the analyzer type, the accuracy flag and the scene, built through
 * the nested Factory. Unless the Factory's setters override them, the defaults are accuracy on,
 * type 0 (BODY_SEG) and scene 0. Equality and hashing cover all three fields, which lets a setting
 * serve inside the analyzer cache key.
 */
package com.huawei.hms.mlsdk.imgseg;

import java.util.Arrays;

public class MLImageSegmentationSetting {
    public static final int BODY_SEG = 0;

    public static final int IMAGE_SEG = 1;

    private final boolean isExact;

    private final int analyzerType;

    private final int scene;

    private MLImageSegmentationSetting(int analyzerType, boolean isExact, int scene) {
        this.analyzerType = analyzerType;
        this.isExact = isExact;
        this.scene = scene;
    }

    public int getAnalyzerType() {
        return analyzerType;
    }

    public boolean isExact() {
        return isExact;
    }

    public int getScene() {
        return scene;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MLImageSegmentationSetting)) {
            return false;
        }
        MLImageSegmentationSetting compare = (MLImageSegmentationSetting) obj;
        // Equal only when all three fields match, and a null argument fails the instanceof test.
        return compare.analyzerType == analyzerType && compare.isExact == isExact && compare.scene == scene;

    }

    @Override
    public int hashCode() {
        // Hashes the boxed values of the same three fields that equals compares, which keeps the
        // two consistent.
        return Arrays.hashCode(new Object[] {analyzerType, isExact, scene});
    }

    public static class Factory {
        private boolean isExact = true;

        private int analyzerType = 0;

        private int scene = 0;

        /**
         * Set whether to enable image segmentation accuracy.
         *
         * @param isExact true or false
         */
        public Factory setExact(boolean isExact) {
            this.isExact = isExact;
            return this;
        }

        /**
         * Set the mode of the analyzer.
         * BODY_SEG: Portrait segmentation.
         * IMAGE_SEG: Image segmentation.
         *
         * @param analyzerType BODY_SEG or IMAGE_SEG
         */
        public Factory setAnalyzerType(int analyzerType) {
            // No range check is made, so any int is passed through to the options parcel.
            this.analyzerType = analyzerType;
            return this;
        }

        /**
         * Set the scene of the analyzer.
         *
         * @param scene scene value
         */
        public Factory setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(analyzerType, isExact, scene);
        }
    }
}
