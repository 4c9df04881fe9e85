/*
 * Carries one object detection result across a Parcel: a Rect, an optional tracking id, an
 * optional confidence and an int category. writeToParcel writes these under ids 2 to 5, and the
 * Parcel constructor reads the same ids in the same order. CREATOR plugs that constructor into
 * Android's Parcelable mechanism.
 */
package com.huawei.hms.ml.common.object;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * class used to carry the detection result.
 * It can be written to and read from a Parcel.
 */
public class ObjectDetectorParcel implements Parcelable {
    public Rect rect;
    /**
     * The tracking id and confidence are boxed Integer and Float, so a result can carry neither
     * value; both may be null, and the Parcel constructor passes null as their fallback.
     */
    public final Integer trackingId;
    public final Float confidence;
    public final int category;

    /**
     * Stores rect by reference. Only rect stays reassignable after construction, because the other
     * three fields are final.
     */
    public ObjectDetectorParcel(Rect rect, Integer trackingId, Float confidence, int category) {
        this.rect = rect;
        this.trackingId = trackingId;
        this.confidence = confidence;
        this.category = category;
    }

    public ObjectDetectorParcel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        this.rect = reader.readParcelable(2, android.graphics.Rect.CREATOR, null);
        this.trackingId = reader.readIntegerObject(3, null);
        this.confidence = reader.readFloatObject(4, null);
        this.category = reader.readInt(5, 0);
        reader.finish();
    }

    public void writeToParcel(Parcel out, int flags) {
        ParcelWriter writer = new ParcelWriter(out);
        int objectHeaderPos = writer.beginObjectHeader();
        writer.writeParcelable(2, this.rect, flags, false);
        writer.writeIntegerObject(3, this.trackingId, false);
        writer.writeFloatObject(4, this.confidence, false);
        writer.writeInt(5, this.category);
        writer.finishObjectHeader(objectHeaderPos);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<ObjectDetectorParcel> CREATOR = new Creator<ObjectDetectorParcel>() {
        public ObjectDetectorParcel createFromParcel(Parcel in) {
            return new ObjectDetectorParcel(in);
        }

        public ObjectDetectorParcel[] newArray(int size) {
            return new ObjectDetectorParcel[size];
        }
    };
}
