// Stand-in for the ML SDK's LandmarkParcel: one face landmark, its type and point.
package com.huawei.hms.ml.common.face;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

public class LandmarkParcel extends AbstractSafeParcelable {
    public int landmarkType;

    public MLVisionPointParcel point;

    public static final Parcelable.Creator<LandmarkParcel> CREATOR = new Parcelable.Creator<LandmarkParcel>() {
        @Override
        public LandmarkParcel createFromParcel(Parcel source) {
            LandmarkParcel parcel = new LandmarkParcel();
            ParcelReader reader = new ParcelReader(source);
            parcel.landmarkType = reader.readInt(2, 0);
            parcel.point = reader.readParcelable(3, MLVisionPointParcel.CREATOR, null);
            reader.finish();
            return parcel;
        }

        @Override
        public LandmarkParcel[] newArray(int size) {
            return new LandmarkParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int begin = writer.beginObjectHeader();
        writer.writeInt(2, landmarkType);
        writer.writeParcelable(3, point, flags, false);
        writer.finishObjectHeader(begin);
    }
}
