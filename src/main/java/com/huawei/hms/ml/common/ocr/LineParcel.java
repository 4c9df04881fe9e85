/*
 * Holds one recognized text line: its text, confidence, Rect, corner points, language, the
 * ElementParcel list inside it, a block id, a line number, a vertical flag and an angle.
 * writeToParcel writes ids 2 to 11, and the Parcel constructor reads them back in the same order.
 * The element list is written with writeTypedList, so each ElementParcel writes itself, and it is
 * read back with ElementParcel.CREATOR. LineParcel is in turn the item type of TextBlockParcel's
 * line list. The vertical flag has no getter and is reached only through its public field.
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
 * class define a text line
 * It can be written to and read from a Parcel.
 */
public class LineParcel extends AbstractSafeParcelable {
    public String text;
    public float confidence;
    private Rect lineRect;
    private List<Point> cornerPoints;
    public String language;
    /**
     * Child elements of this line; getElements returns this same list, not a copy.
     */
    private List<ElementParcel> elements;
    private int blockId;
    public int lineNum;
    public boolean vertical;
    public float angle;

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }

    public Rect getLineRect() {
        return lineRect;
    }

    public List<Point> getCornerPoints() {
        return cornerPoints;
    }

    public String getLanguage() {
        return language;
    }

    public List<ElementParcel> getElements() {
        return elements;
    }

    public int getBlockId() {
        return blockId;
    }

    public int getLineNum() {
        return lineNum;
    }

    public float getAngle() {
        return angle;
    }

    /**
     * Arguments must follow this order. blockId comes before lineNum and both are plain ints, so
     * swapping them still compiles.
     */
    public LineParcel(String text, float confidence, Rect rect, List<Point> cornerPoints, String language, List<ElementParcel> elements, int blockId,int lineNum,  boolean vertical, float angle) {
        this.text = text;
        this.confidence = confidence;
        this.lineRect = rect;
        this.cornerPoints = cornerPoints;
        this.language = language;
        this.elements = elements;
        this.blockId = blockId;
        this.lineNum = lineNum;
        this.vertical = vertical;
        this.angle = angle;
    }

    /**
     * Reads ids 2 to 11 in the order they were written. Nested elements are rebuilt through
     * ElementParcel.CREATOR, so ElementParcel's reader must match what its writeToParcel wrote.
     */
    public LineParcel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        this.text = reader.createString(2, null);
        this.confidence = reader.readFloat(3, 0.0F);
        this.lineRect = reader.readParcelable(4, Rect.CREATOR, null);
        this.cornerPoints = reader.createTypedList(5, Point.CREATOR, null);
        this.language = reader.createString(6, null);
        this.elements = reader.createTypedList(7, ElementParcel.CREATOR, null);
        this.blockId = reader.readInt(8, 0);
        this.lineNum = reader.readInt(9, 0);
        this.vertical = reader.readBoolean(10, false);
        this.angle = reader.readFloat(11, 0.0F);
        reader.finish();
    }

    public void writeToParcel(Parcel out, int flags) {
        ParcelWriter writer = new ParcelWriter(out);
        int objectHeaderPos = writer.beginObjectHeader();
        writer.writeString(2, this.text, false);
        writer.writeFloat(3, this.confidence);
        writer.writeParcelable(4, this.lineRect, flags, false);
        writer.writeTypedList(5, this.cornerPoints, false);
        writer.writeString(6, this.language, false);
        writer.writeTypedList(7, this.elements, false);
        writer.writeInt(8, this.blockId);
        writer.writeInt(9, this.lineNum);
        // Booleans and floats get fixed ids like every other field. A new field needs an id not
        // used here, written here and read under the same id in the Parcel constructor.
        writer.writeBoolean(10,this.vertical);
        writer.writeFloat(11, this.angle);
        writer.finishObjectHeader(objectHeaderPos);
    }

    public static final Parcelable.Creator<LineParcel> CREATOR = new Parcelable.Creator<LineParcel>() {
        public LineParcel createFromParcel(Parcel in) {
            return new LineParcel(in);
        }

        public LineParcel[] newArray(int size) {
            return new LineParcel[size];
        }
    };
}
