/*
 * Stand-in for the scan kit's HmsScanAnalyzerOptions: the code formats a scan looks for. Callers
 * pass its mode to ScanKitActivity as the "ScanFormatValue" extra.
 */
package com.huawei.hms.ml.scan;

/**
 * Scan options, built with {@link Creator}.
 */
public class HmsScanAnalyzerOptions {
    /**
     * The formats to scan for: HmsScan.ALL_SCAN_TYPE (0) for every format, otherwise the OR of the
     * requested type bits.
     */
    public final int mode;

    private HmsScanAnalyzerOptions(int mode) {
        this.mode = mode;
    }

    /**
     * Builds {@link HmsScanAnalyzerOptions}. Without setHmsScanTypes every format is scanned.
     */
    public static class Creator {
        private int mode = HmsScan.ALL_SCAN_TYPE;

        /**
         * Sets the formats to scan for. Any ALL_SCAN_TYPE among them means every format.
         */
        public Creator setHmsScanTypes(int type, int... moreTypes) {
            int combined = type;
            boolean all = type == HmsScan.ALL_SCAN_TYPE;
            if (moreTypes != null) {
                for (int moreType : moreTypes) {
                    combined |= moreType;
                    all |= moreType == HmsScan.ALL_SCAN_TYPE;
                }
            }
            mode = all ? HmsScan.ALL_SCAN_TYPE : combined;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode);
        }
    }
}
