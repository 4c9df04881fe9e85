/*
 * Stand-in for the scan kit's HmsScan: the parcelable scan result that ScanKitActivity returns
 * under "SCAN_RESULT", carrying the decoded text and the kind of code it came from.
 */
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One decoded code.
 */
public class HmsScan implements Parcelable {
    /**
     * Any code format the decoder knows. Callers pass it, or the literal 0, to scan for every
     * format.
     */
    public static final int ALL_SCAN_TYPE = 0;

    /**
     * QR code.
     */
    public static final int QRCODE_SCAN_TYPE = 1;

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel source) {
            String originalValue = source.readString();
            int scanType = source.readInt();
            return new HmsScan(originalValue, scanType);
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };

    private final String originalValue;

    private final int scanType;

    /**
     * @param originalValue the decoded text
     * @param scanType QRCODE_SCAN_TYPE for a QR code; ALL_SCAN_TYPE for any other format, which
     *     has no constant of its own here
     */
    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }

    /**
     * Returns the decoded text, exactly as the code carries it.
     */
    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        // The scan kit reports each format's own type, such as a barcode's, but this stub reads
        // every format other than QR as ALL_SCAN_TYPE.
        return scanType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
        dest.writeInt(scanType);
    }

    @Override
    public String toString() {
        return "HmsScan{scanType=" + scanType + ", originalValue=" + originalValue + "}";
    }
}
