/*
 * Stand-in for the scan kit's ScanUtil: buildBitmap encodes text as a QR code image. The
 * encoding is done by zxing's QRCodeWriter.
 */
package com.huawei.hms.hmsscankit;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.EnumMap;
import java.util.Map;

/**
 * Code image utilities.
 */
public class ScanUtil {
    private ScanUtil() {
    }

    /**
     * Encodes content as a black-on-white code bitmap of exactly width by height pixels.
     *
     * @param content the text to encode, as UTF-8
     * @param type the code format; only HmsScan.QRCODE_SCAN_TYPE can be built
     * @param option the margin, in modules; null means a margin of 1
     * @throws WriterException if the content is empty, the type or size is unsupported, or the
     *     content does not fit in a code
     */
    public static Bitmap buildBitmap(String content, int type, int width, int height,
            HmsBuildBitmapOption option) throws WriterException {
        if (content == null || content.isEmpty()) {
            throw new WriterException("Content is empty");
        }
        // The scan kit also builds other formats, such as barcodes and Data Matrix codes; this
        // stub rejects every type but QR.
        if (type != HmsScan.QRCODE_SCAN_TYPE) {
            throw new WriterException("Unsupported scan type for building: " + type);
        }
        if (width <= 0 || height <= 0) {
            throw new WriterException("Invalid bitmap size: " + width + "x" + height);
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, option == null ? 1 : option.getBitmapMargin());
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException("Failed to encode content: " + e.getMessage(), e);
        }
        // The writer scales the code up to the requested size, so the matrix is width by height.
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                // Colors are fixed to black on white here, whereas the scan kit's
                // HmsBuildBitmapOption can also set the code and background colors.
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }
}
