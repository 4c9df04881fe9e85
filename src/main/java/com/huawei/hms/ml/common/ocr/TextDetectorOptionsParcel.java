/*
 * Carries text detection settings across a Parcel: a hinted language, an int detect mode and a
 * Bundle of extra values. An instance can start empty and be filled through the public fields, or
 * be set all at once by the three-argument constructor. writeToParcel writes ids 2 to 4, and the
 * Parcel constructor reads them back in the same order with null or 0 fallbacks.
 */
package com.huawei.hms.ml.common.ocr;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * class defines the options for text detection.
 * Hinted language, detect mode and an extra bundle can be configured in Options.
 * It can be written to and read from a Parcel.
 */
public class TextDetectorOptionsParcel extends AbstractSafeParcelable
{
    public String hintedLanguage;

    /**
     * No range check is made on the mode, so any int is written and read back as is.
     */
    public int detectMode;

    public Bundle bundle;

    public TextDetectorOptionsParcel(){}

    public TextDetectorOptionsParcel(String language,int mode,Bundle bundle)
    {
        this.hintedLanguage = language;
        this.detectMode = mode;
        this.bundle = bundle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int objectHeaderPos = writer.beginObjectHeader();
        writer.writeString(2, this.hintedLanguage, false);
        writer.writeInt(3, this.detectMode);
        // The Bundle is written last under id 4 and read back by readBundle under the same id.
        writer.writeBundle(4, this.bundle,true);
        writer.finishObjectHeader(objectHeaderPos);
    }

    public TextDetectorOptionsParcel(Parcel in){
        ParcelReader reader = new ParcelReader(in);
        this.hintedLanguage = reader.createString(2,null);
        this.detectMode = reader.readInt(3, 0);
        this.bundle = reader.readBundle(4,null);
        reader.finish();
    }

    public static final  Parcelable.Creator<TextDetectorOptionsParcel> CREATOR = new Parcelable.Creator<TextDetectorOptionsParcel>() {
        public TextDetectorOptionsParcel createFromParcel(Parcel in) {
            return new TextDetectorOptionsParcel(in);
        }

        public TextDetectorOptionsParcel[] newArray(int size) {
            return new TextDetectorOptionsParcel[size];
        }
    };
}
