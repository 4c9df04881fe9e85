// Stand-in for the ML SDK's text conversions: a frame to a frame parcel, a text parcel to blocks.
package com.huawei.hms.mlsdk.text.internal.client;

import android.graphics.Rect;
import android.util.SparseArray;

import com.huawei.hms.ml.common.ocr.LineParcel;
import com.huawei.hms.ml.common.ocr.TextBlockParcel;
import com.huawei.hms.ml.common.ocr.TextDetectorFrameParcel;
import com.huawei.hms.ml.common.ocr.TextParcel;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLText;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

final class TextUtils {
    private TextUtils() {
    }

    static TextDetectorFrameParcel convert(MLFrame frame) {
        TextDetectorFrameParcel parcel = new TextDetectorFrameParcel();
        MLFrame.Property property = frame.acquireProperty();
        parcel.width = property.getWidth();
        parcel.height = property.getHeight();
        parcel.format = property.getFormatType();
        parcel.rotation = property.getQuadrant();
        ByteBuffer buffer = frame.getByteBuffer();
        if (buffer != null) {
            parcel.bytes = new byte[buffer.remaining()];
            buffer.duplicate().get(parcel.bytes);
        }
        return parcel;
    }

    static SparseArray<MLText.Block> textParcelToBlock(TextParcel text) {
        SparseArray<MLText.Block> blocks = new SparseArray<>();
        if (text == null || text.getBlocks() == null) {
            return blocks;
        }
        for (TextBlockParcel block : text.getBlocks()) {
            List<MLText.TextLine> lines = new ArrayList<>();
            if (block.getLines() != null) {
                for (LineParcel line : block.getLines()) {
                    lines.add(new MLText.TextLine(line.getText(), line.getLineRect()));
                }
            }
            Rect rect = block.getBlockRect();
            blocks.put(blocks.size(), new MLText.Block(block.getText(), rect, lines));
        }
        return blocks;
    }
}
