package com.huawei.hms.ml.common.face;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * Parcel holding the coordinates of a vision point.
 *
 */
public class MLVisionPointParcel extends AbstractSafeParcelable {

    /**
     * Boxed so a coordinate can be absent; the two-argument constructor leaves z null.
     */
    private Float x;

    private Float y;

    private Float z;

    /**
     * Returns the x coordinate of the point
     */
    public Float getX() {
        return x;
    }

    /**
     * Returns the y coordinate of the point
     */
    public Float getY() {
        return y;
    }

    /**
     * Returns the z coordinate of the point
     */
    public Float getZ() {
        return z;
    }

    /**
     * Instantiates a point parcel with (x, y, z)
     */
    public MLVisionPointParcel(Float x, Float y, Float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public MLVisionPointParcel(Float x, Float y) {
        this(x, y, null);
    }

    public MLVisionPointParcel() {
    }

    /**
     * Primitive floats are boxed here; this form always sets all three values.
     */
    public MLVisionPointParcel(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static final Parcelable.Creator<MLVisionPointParcel> CREATOR = new Parcelable.Creator<MLVisionPointParcel>() {
        @Override
        public MLVisionPointParcel createFromParcel(Parcel source) {
            return new MLVisionPointParcel(source);
        }

        @Override
        public MLVisionPointParcel[] newArray(int size) {
            return new MLVisionPointParcel[size];
        }
    };

    public MLVisionPointParcel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);

        // A coordinate missing from the parcel reads back as null, so a null z written
        // out stays absent.
        x = reader.readFloatObject(2, null);
        y = reader.readFloatObject(3, null);
        z = reader.readFloatObject(4, null);

        reader.finish();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int writeBegin;

        writeBegin = writer.beginObjectHeader();
        // The false flag lets a null coordinate be written without failing.
        writer.writeFloatObject(2, x, false);
        writer.writeFloatObject(3, y, false);
        writer.writeFloatObject(4, z, false);

        writer.finishObjectHeader(writeBegin);
    }

}
