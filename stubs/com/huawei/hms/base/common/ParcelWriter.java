// Stand-in for the vendor SDK's ParcelWriter: writes id-tagged fields into a Parcel, each as
// (id, byte length, value) inside an object header that holds the object's byte length.
// A null value is left out unless writeNull is set; then it is written with length -1.
package com.huawei.hms.base.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {
    private final Parcel parcel;

    public ParcelWriter(Parcel parcel) {
        this.parcel = parcel;
    }

    public int beginObjectHeader() {
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public void finishObjectHeader(int begin) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(begin - 4);
        parcel.writeInt(end - begin);
        parcel.setDataPosition(end);
    }

    private int begin(int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private void end(int begin) {
        finishObjectHeader(begin);
    }

    private boolean skipNull(int id, Object value, boolean writeNull) {
        if (value != null) {
            return false;
        }
        if (writeNull) {
            parcel.writeInt(id);
            parcel.writeInt(-1);
        }
        return true;
    }

    public void writeInt(int id, int value) {
        int b = begin(id);
        parcel.writeInt(value);
        end(b);
    }

    public void writeLong(int id, long value) {
        int b = begin(id);
        parcel.writeLong(value);
        end(b);
    }

    public void writeFloat(int id, float value) {
        int b = begin(id);
        parcel.writeFloat(value);
        end(b);
    }

    public void writeBoolean(int id, boolean value) {
        writeInt(id, value ? 1 : 0);
    }

    public void writeIntegerObject(int id, Integer value, boolean writeNull) {
        if (!skipNull(id, value, writeNull)) {
            writeInt(id, value);
        }
    }

    public void writeFloatObject(int id, Float value, boolean writeNull) {
        if (!skipNull(id, value, writeNull)) {
            writeFloat(id, value);
        }
    }

    public void writeString(int id, String value, boolean writeNull) {
        if (!skipNull(id, value, writeNull)) {
            int b = begin(id);
            parcel.writeString(value);
            end(b);
        }
    }

    public void writeByteArray(int id, byte[] value, boolean writeNull) {
        if (!skipNull(id, value, writeNull)) {
            int b = begin(id);
            parcel.writeByteArray(value);
            end(b);
        }
    }

    public void writeBundle(int id, Bundle value, boolean writeNull) {
        if (!skipNull(id, value, writeNull)) {
            int b = begin(id);
            parcel.writeBundle(value);
            end(b);
        }
    }

    public void writeParcelable(int id, Parcelable value, int flags, boolean writeNull) {
        if (!skipNull(id, value, writeNull)) {
            int b = begin(id);
            value.writeToParcel(parcel, flags);
            end(b);
        }
    }

    public <T extends Parcelable> void writeTypedList(int id, List<T> value, boolean writeNull) {
        if (!skipNull(id, value, writeNull)) {
            int b = begin(id);
            parcel.writeTypedList(value);
            end(b);
        }
    }

    public <T extends Parcelable> void writeTypedArray(int id, T[] value, int flags, boolean writeNull) {
        if (!skipNull(id, value, writeNull)) {
            int b = begin(id);
            parcel.writeTypedArray(value, flags);
            end(b);
        }
    }
}
