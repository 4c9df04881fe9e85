// Stand-in for the vendor SDK's AbstractSafeParcelable: base of parcels written with ParcelWriter.
package com.huawei.hms.base.common;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
