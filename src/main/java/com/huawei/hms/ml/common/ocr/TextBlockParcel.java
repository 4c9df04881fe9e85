/*
 * Holds one recognized text block: its text, confidence, Rect, corner points and the LineParcel
 * list of lines inside it. writeToParcel writes ids 2 to 6, and the Parcel constructor reads them
 * back in the same order. The nested lines are written by writeTypedList and rebuilt through
 * LineParcel.CREATOR. TextBlockParcel is the item type of TextParcel's block list, so a full text
 * result is written level by level: text, blocks, lines, elements, each level calling the next
 * one's writer.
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
 * class define a text block
 * It can be written to and read from a Parcel.
 */
public class TextBlockParcel extends AbstractSafeParcelable {
    public String text;
    public float confidence;
    private Rect blockRect;
    private List<Point> cornerPoints;
    /**
     * Lines of this block. The getter hands out this same list, and there is no setter, so only
     * the two constructors assign it.
     */
    private List<LineParcel> lines;

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }

    public Rect getBlockRect() {
        return blockRect;
    }

    public List<Point> getCornerPoints() {
        return cornerPoints;
    }

    public List<LineParcel> getLines() {
        return lines;
    }

    public TextBlockParcel(String text, float confidence, Rect rect, List<Point> cornerPoints, List<LineParcel> lines)
    {
        this.text = text;
        this.confidence = confidence;
        this.blockRect = rect;
        this.cornerPoints = cornerPoints;
        this.lines = lines;
    }

    /**
     * Reads ids 2 to 6 with null or 0.0 fallbacks. Reading the line list also reads every
     * LineParcel and, inside each, every ElementParcel, so one block read pulls in its whole
     * subtree.
     */
    public TextBlockParcel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        this.text = reader.createString(2, null);
        this.confidence = reader.readFloat(3, 0.0F);
        this.blockRect = reader.readParcelable(4, Rect.CREATOR, null);
        this.cornerPoints = reader.createTypedList(5, Point.CREATOR, null);
        this.lines = reader.createTypedList(6, LineParcel.CREATOR, null);
        reader.finish();
    }

    public void writeToParcel(Parcel out, int flags) {
        ParcelWriter writer = new ParcelWriter(out);
        int objectHeaderPos = writer.beginObjectHeader();
        writer.writeString(2, this.text, false);
        writer.writeFloat(3, this.confidence);
        writer.writeParcelable(4, this.blockRect, flags, false);
        writer.writeTypedList(5, this.cornerPoints, false);
        writer.writeTypedList(6, this.lines, false);
        writer.finishObjectHeader(objectHeaderPos);
    }

    public static final Parcelable.Creator<TextBlockParcel> CREATOR = new Parcelable.Creator<TextBlockParcel>() {
        public TextBlockParcel createFromParcel(Parcel in) {
            return new TextBlockParcel(in);
        }

        public TextBlockParcel[] newArray(int size) {
            return new TextBlockParcel[size];
        }
    };
}
