package com.huawei.hms.mlkit.ocr.impl;

/**
 * Holds only static tuning values for detection and tracking, so no instance is ever needed.
 */
public class Constants {
    // Make the constructor private to avoid instantiation
    private Constants() {
    }

    // Scale factor for the image which is sent to the tracker
    // One pixel in the current scaled image corresponds to this number of pixels in the last detected bitmap
    public static final float TRACKING_IMAGE_SCALE = 2.0f;

    // Threshold for the percentage coverage of a box to be tracked
    // If the coverage drops below this number, a new detection will be executed
    public static final double COVERAGE_LEFT_THRESHOLD = 0.35;

    // Number of values per return rectangle.
    public static final int VALS_PER_RECT = 5;

    // Image width and height used by OCR localization model
    public static final int DETECT_IMAGE_WIDTH = 544;
    /**
     * Square input size, matching the square shape that getFinetuneSize picks when the image
     * aspect ratio is closest to 1.0.
     */
    public static final int DETECT_IMAGE_HEIGHT = 544;

    // Give up finding rects with an angle greater than this number
    public static final double ANGLE_THRESHOLD = 20.0;

    // Minimum ratio of text to valid frame for taking a photo
    public static final double SUCCESS_RATE = 0.5;

    // Value to adjust the threshold of DISTANCE for rectangle finding
    // This number changes with different resolutions
    public static final double DISTANCE_THRESHOLD = 0.25;

    // Value to adjust the threshold of SCALE for rectangle finding
    // This number changes with different resolutions
    public static final double SCALE_THRESHOLD = 2.40;

    // The minimum width/height in the image for rectangle finding
    public static final int MIN_INPAINT_SIZE = 4;

    // Max rotation angle correction, in degrees.
    public static final double MAX_ANGLE_ADJUSTMENT = 3.0;
}
