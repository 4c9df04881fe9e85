/*
 * Holds face detector settings as public fields and moves them across a Parcel. Callers build it
 * with one of the value constructors. The writer emits each setting under a fixed field id from 2
 * to 11 inside an object header, and the Parcel constructor reads the same ids back with a
 * fallback value for any missing field. Ids and their types must stay paired between writeToParcel
 * and the Parcel constructor.
 */
package com.huawei.hms.ml.common.face;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

public class FaceDetectorOptionsParcel extends AbstractSafeParcelable {

    public int landmarkMode;

    public int contourMode;

    public int classificationMode;

    public int performanceMode;

    public boolean bProminentFaceOnly;

    public float minFaceSize;

    public static final Parcelable.Creator<FaceDetectorOptionsParcel> CREATOR = new Parcelable.Creator<FaceDetectorOptionsParcel>() {
        @Override
        public FaceDetectorOptionsParcel createFromParcel(Parcel source) {
            return new FaceDetectorOptionsParcel(source);
        }

        @Override
        public FaceDetectorOptionsParcel[] newArray(int size) {
            return new FaceDetectorOptionsParcel[size];
        }
    };

    /**
     * Extra settings passed through as field 9; this is null when none was parceled.
     */
    public Bundle bundle;

    public boolean poseDisabled;

    public boolean trackingEnabled;

    public int trackingMode;

    public FaceDetectorOptionsParcel() {
    }

    /**
     * Shorter form that fills the two extra settings: poseDisabled becomes false and trackingMode
     * becomes 0.
     */
    public FaceDetectorOptionsParcel(int landmarkMode, int contourMode, int classificationMode, int performanceMode,
            boolean trackingEnabled, boolean bProminentFaceOnly, float minFaceSize, Bundle bundle) {
        this(landmarkMode, contourMode, classificationMode, performanceMode, false, trackingEnabled, 0, bProminentFaceOnly, minFaceSize, bundle);
    }

    public FaceDetectorOptionsParcel(int landmarkMode, int contourMode, int classificationMode, int performanceMode,
            boolean poseDisabled, boolean trackingEnabled, int trackingMode, boolean bProminentFaceOnly,
            float minFaceSize, Bundle bundle) {
        this.landmarkMode = landmarkMode;
        this.contourMode = contourMode;
        this.classificationMode = classificationMode;
        this.performanceMode = performanceMode;
        this.poseDisabled = poseDisabled;
        this.trackingEnabled = trackingEnabled;
        this.trackingMode = trackingMode;
        this.bProminentFaceOnly = bProminentFaceOnly;
        this.minFaceSize = minFaceSize;
        this.bundle = bundle;
    }

    /**
     * Reads fields by id; the second argument to each read is the value kept when that field is
     * absent.
     */
    public FaceDetectorOptionsParcel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);

        landmarkMode = reader.readInt(2, 0);
        contourMode = reader.readInt(3, 0);
        classificationMode = reader.readInt(4, 0);
        performanceMode = reader.readInt(5, 0);
        trackingEnabled = reader.readBoolean(6, false);
        bProminentFaceOnly = reader.readBoolean(7, false);
        minFaceSize = reader.readFloat(8, 0);
        bundle = reader.readBundle(9, null);
        // The fallback here is true, whereas the short value constructor sets false, so a parcel
        // without field 10 yields poseDisabled true.
        poseDisabled = reader.readBoolean(10, true);
        trackingMode = reader.readInt(11, 0);

        reader.finish();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int writeBegin;

        writeBegin = writer.beginObjectHeader();

        writer.writeInt(2, landmarkMode);
        writer.writeInt(3, contourMode);
        writer.writeInt(4, classificationMode);
        writer.writeInt(5, performanceMode);
        writer.writeBoolean(6, trackingEnabled);
        writer.writeBoolean(7, bProminentFaceOnly);
        writer.writeFloat(8, minFaceSize);
        writer.writeBundle(9, bundle, true);
        // Fields 10 and 11 are written after the bundle; their ids tie them to the matching reads
        // in the Parcel constructor.
        writer.writeBoolean(10, poseDisabled);
        writer.writeInt(11, trackingMode);

        writer.finishObjectHeader(writeBegin);
    }
}
