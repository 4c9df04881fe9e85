/*
 * Carries one face contour across a Parcel: an integer type, an array of PointF positions and a
 * list of MLVisionPointParcel points. writeToParcel writes them as fields 2, 3 and 4 inside an
 * object header, and the Parcel constructor reads the same ids back, so the two must change
 * together. The setter and getter copy the positions array, while the points list is held by
 * reference.
 */
package com.huawei.hms.ml.common.face;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

import java.util.Arrays;
import java.util.List;

public class FaceContourParcel extends AbstractSafeParcelable {

    private int faceContourType;
    private PointF[] positions;
    private List<MLVisionPointParcel> points;

    public int getFaceContourType() {
        return faceContourType;
    }

    public void setFaceContourType(int faceContourType) {
        this.faceContourType = faceContourType;
    }

    /**
     * Hands back a copy so callers can't alter the stored array, and gives a new empty array
     * rather than null when nothing is set.
     */
    public PointF[] getPositions() {
        if (positions != null) {
            PointF[] result = Arrays.copyOf(positions, positions.length);
            return result;
        }
        return new PointF[0];
    }

    public void setPositions(PointF[] positions) {
        if (positions != null) {
            this.positions = Arrays.copyOf(positions, positions.length);
        } else {
            this.positions = null;
        }
    }

    public List<MLVisionPointParcel> getPoints() {
        return points;
    }

    public void setPoints(List<MLVisionPointParcel> points) {
        this.points = points;
    }

    public static final Parcelable.Creator<FaceContourParcel> CREATOR = new Parcelable.Creator<FaceContourParcel>() {
        @Override
        public FaceContourParcel createFromParcel(Parcel source) {
            return new FaceContourParcel(source);
        }

        @Override
        public FaceContourParcel[] newArray(int size) {
            return new FaceContourParcel[size];
        }
    };

    public FaceContourParcel() {
    }

    public FaceContourParcel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);

        faceContourType = reader.readInt(2, 0);
        // Stored as read, without the copy that setPositions makes; an absent field leaves null
        // here.
        positions = reader.createTypedArray(3, PointF.CREATOR, null);
        points = reader.createTypedList(4, MLVisionPointParcel.CREATOR, null);

        reader.finish();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int writeBegin;

        writeBegin = writer.beginObjectHeader();

        writer.writeInt(2, faceContourType);
        writer.writeTypedArray(3, positions, flags, false);
        writer.writeTypedList(4, points, false);

        writer.finishObjectHeader(writeBegin);
    }

}
