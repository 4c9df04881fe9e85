/*
 * Carries labeling settings across a Parcel: a float confidence threshold and an extra Bundle,
 * both public and mutable. The two constructors for direct use either leave them at 0.0 and null
 * or set them together. writeToParcel and the Parcel constructor use tag 2 for the threshold and
 * tag 3 for the bundle.
 */
package com.huawei.hms.ml.common.label;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * Image labeler detection configure option.
 *
 */

public class ImageLabelerOptionsParcel implements Parcelable {

    /**
     * 置信度阈值
     */

    public float confidenceThreshold;

    /**
     * 附加数据
     */
    public Bundle bundle;

    public ImageLabelerOptionsParcel() {
        super();
    }

    /**
     * The Bundle is kept by reference, so later changes the caller makes to it show up in this
     * object and in any later write.
     */
    public ImageLabelerOptionsParcel(float confidenceThreshold, Bundle bundle) {
        this.confidenceThreshold = confidenceThreshold;
        this.bundle = bundle;
    }

    /**
     * Keep readFloat paired with writeFloat on tag 2, and readBundle paired with writeBundle on
     * tag 3, so that each value is read back with the type it was written with.
     */
    public ImageLabelerOptionsParcel(Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        this.confidenceThreshold = reader.readFloat(2, 0);
        this.bundle = reader.readBundle(3, null);
        reader.finish();
    }

    public static final Creator<ImageLabelerOptionsParcel>
            CREATOR = new Creator<ImageLabelerOptionsParcel>() {
        @Override
        public ImageLabelerOptionsParcel createFromParcel(Parcel in) {
            return new ImageLabelerOptionsParcel(in);
        }

        @Override
        public ImageLabelerOptionsParcel[] newArray(int size) {
            return new ImageLabelerOptionsParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int header = writer.beginObjectHeader();
        writer.writeFloat(2, this.confidenceThreshold);
        writer.writeBundle(3, this.bundle, true);
        writer.finishObjectHeader(header);
    }
}
