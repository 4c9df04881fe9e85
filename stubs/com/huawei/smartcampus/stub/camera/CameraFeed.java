/*
 * Stand-in for what a camera sees. A camera is a device: here the scene in front of it is the text
 * file named by the system property "camera.scene", read again for each frame, whose lines are the
 * lines of text in view. A preview frame carries that text in its image data (fill), which is what
 * the text analyzer stand-in reads back (textOf), since no text recognizer is available here.
 */
package com.huawei.smartcampus.stub.camera;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Writes the scene into preview frames and reads it back from them.
 */
public final class CameraFeed {
    /**
     * The system property naming the scene's text file.
     */
    public static final String SCENE_PROPERTY = "camera.scene";

    /**
     * Starts the image data of a frame that carries text; a plain picture does not start so.
     */
    private static final byte[] MARK = {'T', 'E', 'X', 'T'};

    /**
     * Bytes before the text: the mark and the text's length.
     */
    private static final int HEADER = MARK.length + 4;

    private CameraFeed() {
    }

    /**
     * Fills a preview frame with the scene as it is now: a mid-grey picture whose image data starts
     * with the mark, the length of the text (four bytes, big-endian) and the text in UTF-8, cut to
     * what the frame holds. Without a scene, or when its file cannot be read, the frame is plain
     * grey and shows no text.
     *
     * @param frame the frame's image data
     */
    public static void fill(byte[] frame) {
        Arrays.fill(frame, (byte) 0x80);
        String scene = System.getProperty(SCENE_PROPERTY);
        if (scene == null || frame.length < HEADER) {
            return;
        }
        byte[] text;
        try {
            text = Files.readAllBytes(Paths.get(scene));
        } catch (IOException e) {
            return;
        }
        int length = Math.min(text.length, frame.length - HEADER);
        ByteBuffer.wrap(frame).put(MARK).putInt(length).put(text, 0, length);
    }

    /**
     * Returns the text a frame carries, or null for image data that carries none.
     *
     * @param data the frame's image data
     * @return the text, lines separated by line breaks
     */
    public static String textOf(ByteBuffer data) {
        ByteBuffer frame = data.duplicate();
        frame.rewind();
        if (frame.remaining() < HEADER) {
            return null;
        }
        byte[] mark = new byte[MARK.length];
        frame.get(mark);
        int length = frame.getInt();
        if (!Arrays.equals(mark, MARK) || length < 0 || length > frame.remaining()) {
            return null;
        }
        byte[] text = new byte[length];
        frame.get(text);
        return new String(text, StandardCharsets.UTF_8);
    }
}
