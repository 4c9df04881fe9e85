/*
 * Carries the result for one detected face across a Parcel: tracking and id numbers, box size,
 * head Euler angles, a set of probabilities, age, position, landmarks, contours and a list of all
 * points. Values live in public fields that callers set directly. writeToParcel emits them under
 * ids 2 to 26 inside an object header, and the Parcel constructor reads the same ids back. Nested
 * landmarks and contours are rebuilt through their own CREATORs, so FaceContourParcel's field
 * layout is part of this one's.
 */
package com.huawei.hms.ml.common.face;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

import java.util.List;

public class FaceParcel extends AbstractSafeParcelable {
    /**
     * -1 is the start value here and also the reader's fallback for id 2, so a fresh object and a
     * parcel lacking the field agree.
     */
    public int trackingId = -1;

    public int mId;

    public float width;

    public float height;

    public float headEulerAngleX;

    public float headEulerAngleY;

    public float headEulerAngleZ;

    /**
     * These three probabilities start at -1, matching their fallbacks for ids 9 to 11; the other
     * probabilities start at 0 and also fall back to 0.
     */
    public float leftEyeOpenProbability = -1;

    public float rightEyeOpenProbability = -1;

    public float smilingProbability = -1;

    public float neutralProbability;

    public float angryProbability;

    public float disgustProbability;

    public float fearProbability;

    public float sadProbability;

    public float surpriseProbability;

    public float sunGlassProbability;

    public float hatProbability;

    public int age;

    public PointF position;

    public List<LandmarkParcel> landmarks;

    public List<FaceContourParcel> contours;

    public float moustacheProbability;

    public float sexProbability;

    public List<PointF> allPoints;

    public static final Parcelable.Creator<FaceParcel> CREATOR = new Parcelable.Creator<FaceParcel>() {
        @Override
        public FaceParcel createFromParcel(Parcel source) {
            return new FaceParcel(source);
        }

        @Override
        public FaceParcel[] newArray(int size) {
            return new FaceParcel[size];
        }
    };

    public FaceParcel() {
    }

    /**
     * Each read names the same id the writer used plus a fallback for an absent field; objects and
     * lists fall back to null.
     */
    public FaceParcel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);

        trackingId = reader.readInt(2, -1);
        mId = reader.readInt(3, 0);
        width = reader.readFloat(4, 0);
        height = reader.readFloat(5, 0);
        headEulerAngleX = reader.readFloat(6, 0);
        headEulerAngleY = reader.readFloat(7, 0);
        headEulerAngleZ = reader.readFloat(8, 0);
        leftEyeOpenProbability = reader.readFloat(9, -1);
        rightEyeOpenProbability = reader.readFloat(10, -1);
        smilingProbability = reader.readFloat(11, -1);
        neutralProbability = reader.readFloat(12, 0);
        angryProbability = reader.readFloat(13, 0);
        disgustProbability = reader.readFloat(14, 0);
        fearProbability = reader.readFloat(15, 0);
        sadProbability = reader.readFloat(16, 0);
        surpriseProbability = reader.readFloat(17, 0);
        sunGlassProbability = reader.readFloat(18, 0);
        hatProbability = reader.readFloat(19, 0);
        age = reader.readInt(20, 0);
        position = reader.readParcelable(21, PointF.CREATOR, null);
        landmarks = reader.createTypedList(22, LandmarkParcel.CREATOR, null);
        // Each contour element is built by FaceContourParcel's Parcel constructor, which reads its
        // own ids 2 to 4 inside a nested header.
        contours = reader.createTypedList(23, FaceContourParcel.CREATOR, null);
        moustacheProbability = reader.readFloat(24, 0);
        sexProbability = reader.readFloat(25, 0);
        allPoints = reader.createTypedList(26, PointF.CREATOR, null);

        reader.finish();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int writeBegin;

        writeBegin = writer.beginObjectHeader();

        writer.writeInt(2, trackingId);
        writer.writeInt(3, mId);
        writer.writeFloat(4, width);
        writer.writeFloat(5, height);
        writer.writeFloat(6, headEulerAngleX);
        writer.writeFloat(7, headEulerAngleY);
        writer.writeFloat(8, headEulerAngleZ);
        writer.writeFloat(9, leftEyeOpenProbability);
        writer.writeFloat(10, rightEyeOpenProbability);
        writer.writeFloat(11, smilingProbability);
        writer.writeFloat(12, neutralProbability);
        writer.writeFloat(13, angryProbability);
        writer.writeFloat(14, disgustProbability);
        writer.writeFloat(15, fearProbability);
        writer.writeFloat(16, sadProbability);
        writer.writeFloat(17, surpriseProbability);
        writer.writeFloat(18, sunGlassProbability);
        writer.writeFloat(19, hatProbability);
        writer.writeInt(20, age);
        writer.writeParcelable(21, position, flags, false);
        writer.writeTypedList(22, landmarks, false);
        writer.writeTypedList(23, contours, false);
        writer.writeFloat(24, moustacheProbability);
        writer.writeFloat(25, sexProbability);
        // allPoints is written as a typed list of PointF under id 26, the last field; a new field
        // needs an unused id in both this method and the constructor.
        writer.writeTypedList(26, allPoints, false);

        writer.finishObjectHeader(writeBegin);
    }

}
