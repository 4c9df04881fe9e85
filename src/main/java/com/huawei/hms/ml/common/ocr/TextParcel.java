/*
 * Holds a full text recognition result and moves it across a Parcel: the overall text, confidence,
 * Rect, corner points, language and the list of TextBlockParcel blocks. It sits at the top of a
 * nesting where each block holds LineParcel lines and each line holds ElementParcel elements.
 * writeToParcel writes ids 2 to 7, and writeTypedList makes each block write its own lines and
 * elements in turn. The Parcel constructor reads the same ids in the same order and rebuilds the
 * nesting through TextBlockParcel.CREATOR.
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
 * Class defining a piece of text, where the characteristics include text (String),
 * text frame point (rect), vertex point (cornerPoint), and language.
 * It can be written to and read from a Parcel.
 */
public class TextParcel extends AbstractSafeParcelable
{
    public String text;
    public float confidence;
    private Rect textRect;
    private List<Point> cornerPoints;
    public String language;
    /**
     * Blocks of this result. Like cornerPoints, the getter returns the stored list itself rather
     * than a copy.
     */
    private List<TextBlockParcel> blocks;

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }

    public Rect getTextRect() {
        return textRect;
    }

    public List<Point> getCornerPoints() {
        return cornerPoints;
    }

    public String getLanguage() {
        return language;
    }

    public List<TextBlockParcel> getBlocks() {
        return blocks;
    }

    /**
     * Leaves every field null or 0, and there are no setters for the private fields, so such an
     * instance is written to a Parcel with those empty values.
     */
    public TextParcel(){}

    public TextParcel(String text, float confidence, Rect rect, List<Point> cornerPoints, String language, List<TextBlockParcel> blocks)
    {
        this.text = text;
        this.confidence = confidence;
        this.textRect = rect;
        this.cornerPoints = cornerPoints;
        this.language = language;
        this.blocks = blocks;
    }

    /**
     * Rebuilds the blocks, then the lines inside each block, then the elements inside each line,
     * each level through its own CREATOR.
     */
    public TextParcel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        this.text = reader.createString(2, null);
        this.confidence = reader.readFloat(3, 0.0F);
        this.textRect = reader.readParcelable(4, Rect.CREATOR, null);
        this.cornerPoints = reader.createTypedList(5, Point.CREATOR, null);
        this.language = reader.createString(6, null);
        this.blocks = reader.createTypedList(7, TextBlockParcel.CREATOR, null);
        reader.finish();
    }

    public void writeToParcel(Parcel out, int flags) {
        ParcelWriter writer = new ParcelWriter(out);
        int objectHeaderPos = writer.beginObjectHeader();
        writer.writeString(2, this.text, false);
        writer.writeFloat(3, this.confidence);
        writer.writeParcelable(4, this.textRect, flags, false);
        writer.writeTypedList(5, this.cornerPoints, false);
        writer.writeString(6, this.language, false);
        // Blocks go last, so every nested line and element is written before finishObjectHeader
        // closes the header.
        writer.writeTypedList(7, this.blocks, false);
        writer.finishObjectHeader(objectHeaderPos);
    }

    public static final Parcelable.Creator<TextParcel> CREATOR = new Parcelable.Creator<TextParcel>() {
        public TextParcel createFromParcel(Parcel in) {
            return new TextParcel(in);
        }

        public TextParcel[] newArray(int size) {
            return new TextParcel[size];
        }
    };
}
