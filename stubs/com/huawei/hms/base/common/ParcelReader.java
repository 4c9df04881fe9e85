// Stand-in for the vendor SDK's ParcelReader: reads the id-tagged fields ParcelWriter wrote; an
// absent id gives the default, a field written as null gives null.
package com.huawei.hms.base.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParcelReader {
    private final Parcel parcel;

    private final int end;

    private final Map<Integer, int[]> fields = new HashMap<>();

    public ParcelReader(Parcel parcel) {
        this.parcel = parcel;
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        end = start + size;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            int length = parcel.readInt();
            int position = parcel.dataPosition();
            fields.put(id, new int[] {position, length});
            parcel.setDataPosition(position + Math.max(length, 0));
        }
        parcel.setDataPosition(start);
    }

    /** Moves to the field's value; false when the id is absent or was written as null. */
    private boolean seek(int id) {
        int[] field = fields.get(id);
        if (field == null || field[1] < 0) {
            return false;
        }
        parcel.setDataPosition(field[0]);
        return true;
    }

    private boolean absent(int id) {
        return !fields.containsKey(id);
    }

    public void finish() {
        parcel.setDataPosition(end);
    }

    public int readInt(int id, int defaultValue) {
        return seek(id) ? parcel.readInt() : defaultValue;
    }

    public long readLong(int id, long defaultValue) {
        return seek(id) ? parcel.readLong() : defaultValue;
    }

    public float readFloat(int id, float defaultValue) {
        return seek(id) ? parcel.readFloat() : defaultValue;
    }

    public boolean readBoolean(int id, boolean defaultValue) {
        return seek(id) ? parcel.readInt() != 0 : defaultValue;
    }

    public Integer readIntegerObject(int id, Integer defaultValue) {
        return seek(id) ? Integer.valueOf(parcel.readInt()) : absent(id) ? defaultValue : null;
    }

    public Float readFloatObject(int id, Float defaultValue) {
        return seek(id) ? Float.valueOf(parcel.readFloat()) : absent(id) ? defaultValue : null;
    }

    public String createString(int id, String defaultValue) {
        return seek(id) ? parcel.readString() : absent(id) ? defaultValue : null;
    }

    public byte[] createByteArray(int id, byte[] defaultValue) {
        return seek(id) ? parcel.createByteArray() : absent(id) ? defaultValue : null;
    }

    public Bundle readBundle(int id, Bundle defaultValue) {
        return seek(id) ? parcel.readBundle(getClass().getClassLoader()) : absent(id) ? defaultValue : null;
    }

    public <T extends Parcelable> T readParcelable(int id, Parcelable.Creator<T> creator, T defaultValue) {
        return seek(id) ? creator.createFromParcel(parcel) : absent(id) ? defaultValue : null;
    }

    public <T> List<T> createTypedList(int id, Parcelable.Creator<T> creator, List<T> defaultValue) {
        return seek(id) ? parcel.createTypedArrayList(creator) : absent(id) ? defaultValue : null;
    }

    public <T> T[] createTypedArray(int id, Parcelable.Creator<T> creator, T[] defaultValue) {
        return seek(id) ? parcel.createTypedArray(creator) : absent(id) ? defaultValue : null;
    }
}
