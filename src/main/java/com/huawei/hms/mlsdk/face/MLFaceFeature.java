package com.huawei.hms.mlsdk.face;

import com.huawei.hms.mlsdk.internal.client.Objects;

/**
 * Object for storing facial features detection results
 */
public class MLFaceFeature {
    /**
     * Marker returned when moustache analysis was not done; it equals
     * MLFace.UNANALYZED_POSSIBILITY.
     */
    private static final float DEFAULT_PROBABILITY = -1f;
    private static final float DEFAULT_MAX_PROBABILITY = 1f;
    private float leftEyeOpenProbability;
    private float rightEyeOpenProbability;
    private float sunGlassProbability;
    private float sexProbability;
    private float hatProbability;
    private float moustacheProbability;
    private int age;

    /**
     * Instantiate the MLFaceFeature object: left eye open probability,
     * right eye open probability, sunGlass Probability, sex probability, age.
     *
     * @param leftEyeOpenProbability  Probability of the left eye being open.
     * @param rightEyeOpenProbability Probability of the right eye being open.
     * @param sunGlassProbability     Probability of the face with a sunglasses.
     * @param sexProbability          Probability of the face with a male.
     * @param hatProbability          Probability of hat.
     * @param moustacheProbability    Probability of moustache.
     * @param age                     Age of a face.
     */
    public MLFaceFeature(float leftEyeOpenProbability, float rightEyeOpenProbability,
                         float sunGlassProbability, float sexProbability, float hatProbability,
                         float moustacheProbability, int age) {
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.sunGlassProbability = sunGlassProbability;
        this.sexProbability = sexProbability;
        this.hatProbability = hatProbability;
        this.moustacheProbability = moustacheProbability;
        this.age = age;
    }

    /**
     * Get whether the left eye of a face is open.
     *
     * @return The probability that the left eye is open.
     */
    public float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    /**
     * Get whether the right eye of a face is open.
     *
     * @return The probability that the right eye is open.
     */
    public float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }

    /**
     * Obtain the probability that the face has sunglasses.
     *
     * @return Face has a probability of sunglasses, with a range of 0-1.
     * If unanalyzed MLFace.UNANALYZED_POSSIBILITY;
     */
    public float getSunGlassProbability() {
        // Any negative stored value is reported as -1, while values from 0 up pass through
        // unchanged.
        return (this.sunGlassProbability < 0.0f) ? MLFace.UNANALYZED_POSSIBILITY : this.sunGlassProbability;
    }

    /**
     * Get the probability that hold a look male
     *
     * @return Gender probability, this value is bigger,
     * the more likely it is to be a male.
     */
    public float getSexProbability() {
        return this.sexProbability;
    }

    /**
     * Obtain the probability that the face has a hat.
     *
     * @return Face has the probability of hats, with the range of 0-1.
     * If unanalyzed, the negative raw value is returned.
     */
    public float getHatProbability() {
        // Stored hat value is inverted: a stored 0.3 yields 0.7. A negative stored value is
        // returned unchanged rather than normalized to -1.
        return (this.hatProbability < 0.0f) ? this.hatProbability : DEFAULT_MAX_PROBABILITY - this.hatProbability;
    }

    /**
     * Obtain the probability that the face has a moustache.
     *
     * @return Face has the probability of moustache, with the range of 0-1.
     * If unanalyzed MLFace.UNANALYZED_POSSIBILITY;
     */
    public float getMoustacheProbability() {
        // Stored moustache value is inverted like the hat value: a stored 0.2 yields 0.8, while
        // any negative value becomes -1.
        return (this.moustacheProbability < 0.0f) ? DEFAULT_PROBABILITY : DEFAULT_MAX_PROBABILITY - this.moustacheProbability;
    }

    /**
     * Get the age of the face
     *
     * @return Age
     */
    public int getAge() {
        return this.age;
    }

    @Override
    public String toString() {
        // Mixes views: sunglasses and moustache go through their getters, but the hat value is
        // printed raw and not inverted.
        return Objects.toStringHelper(this)
                .attribute("leftEyeOpenProbability", leftEyeOpenProbability)
                .attribute("rightEyeOpenProbability", rightEyeOpenProbability)
                .attribute("sunGlassProbability", getSunGlassProbability())
                .attribute("sexProbability", sexProbability)
                .attribute("hatProbability", hatProbability)
                .attribute("moustacheProbability", getMoustacheProbability())
                .attribute("age", age)
                .toString();
    }
}
