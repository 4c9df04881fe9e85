package com.huawei.hms.mlkit.ocr.impl.tracking;

/**
 * Tracking states exchanged as strings of the form "tracking_state_N". parseTrackerState and
 * trackerStateToString must map the same pairs, so every constant round-trips.
 */
public enum TrackerState {
    /**
     * waiting for recording images since it has not start recoding images yet.
     */
    WAITING_RECORDING_IMAGES,

    /**
     * waiting for ocr result while NeedOcr flag of trackThread is set to be true.
     */
    WAITING_OCR_RESULT,

    /**
     * tracking work going, non result ready yet.
     */
    TRACKING_WORKING,

    /**
     * ocr result is ready. Now bbox moving variation is above set threshold.
     */
    TRACKING_RESULT_BBOX_SIGNIFICANT_VARIATION,

    /**
     * ocr result is ready. Now bbox moving away from Image Lot and out of sight.
     */
    TRACKING_RESULT_BBOX_MOVE_OUT_OF_SIGHT_LOT,

    /**
     * ocr result is ready. Now something wrong when calculating bbox movement. There is non result need to be update yet.
     */
    TRACKING_NO_RESULT_YET,

    /**
     * unknow tracking state.
     */
    UNKNOW;

    /**
     * These codes are the external form. Mapping goes through the switches, not through ordinal(),
     * so reordering the constants does not change any code. Changing one of these strings does.
     */
    private static final String STATE_WAITING_RECORDING_IMAGES = "tracking_state_0";
    private static final String STATE_WAITING_OCR_RESULT = "tracking_state_1";
    private static final String STATE_TRACKING_WORKING = "tracking_state_2";
    private static final String STATE_TRACKING_RESULT_BBOX_SIGNIFICANT_VARIATION = "tracking_state_3";
    private static final String STATE_TRACKING_RESULT_BBOX_MOVE_OUT_OF_SIGHT_LOT = "tracking_state_4";
    private static final String STATE_TRACKING_NO_RESULT_YET = "tracking_state_5";
    private static final String STATE_UNKNOW = "tracking_state_6";

    public static TrackerState parseTrackerState(String strTrackerState) {
        // A switch on a null String throws NullPointerException. Any string that does not match
        // maps to UNKNOW, including "tracking_state_6".
        switch (strTrackerState) {
            case STATE_WAITING_RECORDING_IMAGES:
                return TrackerState.WAITING_RECORDING_IMAGES;
            case STATE_WAITING_OCR_RESULT:
                return TrackerState.WAITING_OCR_RESULT;
            case STATE_TRACKING_WORKING:
                return TrackerState.TRACKING_WORKING;
            case STATE_TRACKING_RESULT_BBOX_SIGNIFICANT_VARIATION:
                return TrackerState.TRACKING_RESULT_BBOX_SIGNIFICANT_VARIATION;
            case STATE_TRACKING_RESULT_BBOX_MOVE_OUT_OF_SIGHT_LOT:
                return TrackerState.TRACKING_RESULT_BBOX_MOVE_OUT_OF_SIGHT_LOT;
            case STATE_TRACKING_NO_RESULT_YET:
                return TrackerState.TRACKING_NO_RESULT_YET;

            default:
                return TrackerState.UNKNOW;
        }
    }

    /**
     * turn a trackerState object into a string.
     */
    public static String trackerStateToString(TrackerState state) {
        // A null state throws NullPointerException here. UNKNOW has no case of its own and falls
        // through to the default, giving "tracking_state_6".
        switch (state) {
            case WAITING_RECORDING_IMAGES:
                return STATE_WAITING_RECORDING_IMAGES;
            case WAITING_OCR_RESULT:
                return STATE_WAITING_OCR_RESULT;
            case TRACKING_WORKING:
                return STATE_TRACKING_WORKING;
            case TRACKING_RESULT_BBOX_SIGNIFICANT_VARIATION:
                return STATE_TRACKING_RESULT_BBOX_SIGNIFICANT_VARIATION;
            case TRACKING_RESULT_BBOX_MOVE_OUT_OF_SIGHT_LOT:
                return STATE_TRACKING_RESULT_BBOX_MOVE_OUT_OF_SIGHT_LOT;
            case TRACKING_NO_RESULT_YET:
                return STATE_TRACKING_NO_RESULT_YET;

            default:
                return STATE_UNKNOW;

        }
    }
}
