package com.huawei.hms.mlsdk.face;

import com.huawei.hms.mlsdk.internal.client.Objects;

/**
 * Object for storing facial emotion detection results
 */
public class MLFaceEmotion {
    /**
     * Each value is stored as given; the documented range of 0 to 1 is not enforced, and a smiling
     * value of -1 is what MLFace describes as analysis failure.
     */
    private float smilingProbability;
    private float neutralProbability;
    private float angryProbability;
    private float disgustProbability;
    private float fearProbability;
    private float sadProbability;
    private float surpriseProbability;

    /**
     * Initialize the MLFaceEmotion object: probability value of an emotion type.
     * Score the degree of several expressions to judge the mood of the movement. Range [0, 1]
     * @param smilingProbability   Degree of happiness of a face.
     * @param neutralProbability   Degree of neutral of a face.
     * @param angryProbability     Degree of anger of a face.
     * @param disgustProbability   Degree of disgust of a face.
     * @param fearProbability Degree of fear of a face.
     * @param sadProbability  Degree of sadness of a face.
     * @param surpriseProbability  Degree of surprise of a face.
     */
    public MLFaceEmotion(float smilingProbability, float neutralProbability, float angryProbability,
                  float disgustProbability, float fearProbability, float sadProbability,
                  float surpriseProbability) {
        this.smilingProbability = smilingProbability;
        this.neutralProbability = neutralProbability;
        this.angryProbability = angryProbability;
        this.disgustProbability = disgustProbability;
        this.fearProbability = fearProbability;
        this.sadProbability = sadProbability;
        this.surpriseProbability = surpriseProbability;
    }

    public float getSmilingProbability() {
        return smilingProbability;
    }

    public float getNeutralProbability() {
        return neutralProbability;
    }

    public float getAngryProbability() {
        return angryProbability;
    }

    public float getDisgustProbability() {
        return disgustProbability;
    }

    public float getFearProbability() {
        return fearProbability;
    }

    public float getSadProbability() {
        return sadProbability;
    }

    public float getSurpriseProbability() {
        return surpriseProbability;
    }

    @Override
    public String toString() {
        // Prints the raw stored values in declaration order.
        return Objects.toStringHelper(this)
                .attribute("smilingProbability", smilingProbability)
                .attribute("neutralProbability", neutralProbability)
                .attribute("angryProbability", angryProbability)
                .attribute("disgustProbability", disgustProbability)
                .attribute("fearProbability", fearProbability)
                .attribute("sadProbability", sadProbability)
                .attribute("surpriseProbability", surpriseProbability)
                .toString();
    }
}
