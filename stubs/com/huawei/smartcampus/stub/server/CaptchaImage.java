/*
 * Stand-in for the campus server's captcha images: draws a code of digits as a grayscale PNG, with
 * a small bitmap font and the JDK's zlib, so no imaging library is needed. Its PNG encoder also
 * serves the lamp server's floor drawings.
 */
package com.huawei.smartcampus.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Renders captcha codes.
 */
final class CaptchaImage {
    /**
     * Digits 0 to 9 in a 3 by 5 font, one row of three bits a string.
     */
    private static final String[][] DIGITS = {
        {"111", "101", "101", "101", "111"}, {"010", "110", "010", "010", "111"},
        {"111", "001", "111", "100", "111"}, {"111", "001", "111", "001", "111"},
        {"101", "101", "111", "001", "001"}, {"111", "100", "111", "001", "111"},
        {"111", "100", "111", "101", "111"}, {"111", "001", "001", "001", "001"},
        {"111", "101", "111", "101", "111"}, {"111", "101", "111", "001", "111"},
    };

    private static final int SCALE = 6;

    private static final int MARGIN = 10;

    private static final int GAP = SCALE;

    private CaptchaImage() {
    }

    /**
     * Draws the digits of code dark on white.
     *
     * @param code digits only
     * @return the PNG file's bytes
     */
    static byte[] png(String code) {
        int glyphWidth = 3 * SCALE;
        int width = 2 * MARGIN + code.length() * glyphWidth + (code.length() - 1) * GAP;
        int height = 2 * MARGIN + 5 * SCALE;
        byte[][] pixels = new byte[height][width];
        for (byte[] row : pixels) {
            java.util.Arrays.fill(row, (byte) 0xFF);
        }
        for (int i = 0; i < code.length(); i++) {
            String[] glyph = DIGITS[code.charAt(i) - '0'];
            int left = MARGIN + i * (glyphWidth + GAP);
            for (int y = 0; y < 5 * SCALE; y++) {
                for (int x = 0; x < glyphWidth; x++) {
                    if (glyph[y / SCALE].charAt(x / SCALE) == '1') {
                        pixels[MARGIN + y][left + x] = (byte) 0x28;
                    }
                }
            }
        }
        return encode(pixels);
    }

    /**
     * Encodes rows of 8-bit grey pixels, all of one width, as a PNG file.
     *
     * @param pixels the rows, top first
     * @return the PNG file's bytes
     */
    static byte[] encode(byte[][] pixels) {
        int width = pixels[0].length;
        int height = pixels.length;
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream headerData = new DataOutputStream(header);
            headerData.writeInt(width);
            headerData.writeInt(height);
            // Bit depth 8, grayscale, deflate, no filter method, no interlace.
            headerData.write(new byte[] {8, 0, 0, 0, 0});
            chunk(png, "IHDR", header.toByteArray());
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(image)) {
                for (byte[] row : pixels) {
                    // Filter type 0: the row as it is.
                    deflater.write(0);
                    deflater.write(row);
                }
            }
            chunk(png, "IDAT", image.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
