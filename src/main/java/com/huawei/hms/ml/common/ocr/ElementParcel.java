/*
 * Holds one recognized text element and moves it across a Parcel: its text, confidence, bounding
 * Rect, corner points and language. Fields are set through the main constructor or the setters,
 * and read through the getters or the public fields. writeToParcel writes ids 2 to 6, and the
 * Parcel constructor reads the same ids in the same order. An ElementParcel is the item type of
 * LineParcel's element list, which writes it and rebuilds it through CREATOR.
 */
package com.huawei.hms.ml.common.ocr;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

import java.util.List;

/**
 * class define an element of word
 * It can be written to and read from a Parcel.
 */
public class ElementParcel extends AbstractSafeParcelable {
    public String text;
    public float confidence;
    private Rect elementRect;
    /**
     * The getter returns this same list and the setter stores the caller's list, so changes made
     * on either side are shared with this object.
     */
    private List<Point> cornerPoints;
    public String language;

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }

    public Rect getElementRect() {
        return elementRect;
    }

    public List<Point> getCornerPoints() {
        return cornerPoints;
    }

    public String getLanguage() {
        return language;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setElementRect(Rect rect) {
        this.elementRect = rect;
    }

    public void setCornerPoints(List<Point> cornerPoints) {
        this.cornerPoints = cornerPoints;
    }

    public void setsLanguage(String language) {
        this.language = language;
    }

    public ElementParcel(String text, float confidence, Rect rect, List<Point> cornerPoints, String language) {
        this.text = text;
        this.confidence = confidence;
        this.elementRect = rect;
        this.cornerPoints = cornerPoints;
        this.language = language;
    }

    /**
     * Reads the fields in the id order writeToParcel uses, with null or 0.0 as fallbacks. The
     * corner points are rebuilt with Point.CREATOR.
     */
    public ElementParcel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        this.text = reader.createString(2, null);
        this.confidence = reader.readFloat(3, 0.0F);
        this.elementRect = reader.readParcelable(4, Rect.CREATOR, null);
        this.cornerPoints = reader.createTypedList(5, Point.CREATOR, null);
        this.language = reader.createString(6, null);
        reader.finish();
    }

    public void writeToParcel(Parcel out, int flags) {
        ParcelWriter writer = new ParcelWriter(out);
        int objectHeaderPos = writer.beginObjectHeader();
        writer.writeString(2, this.text, false);
        writer.writeFloat(3, this.confidence);
        writer.writeParcelable(4, this.elementRect, flags, false);
        // Point is Parcelable, so the list goes out through writeTypedList and comes back through
        // createTypedList with Point.CREATOR under the same id 5.
        writer.writeTypedList(5, this.cornerPoints, false);
        writer.writeString(6, this.language, false);
        writer.finishObjectHeader(objectHeaderPos);
    }

    /**
     * createFromParcel is the entry point LineParcel's reader uses, through ElementParcel.CREATOR,
     * to rebuild each element of its list.
     */
    public static final Parcelable.Creator<ElementParcel> CREATOR = new Parcelable.Creator<ElementParcel>() {
        public ElementParcel createFromParcel(Parcel in) {
            return new ElementParcel(in);
        }

        public ElementParcel[] newArray(int size) {
            return new ElementParcel[size];
        }
    };
}
