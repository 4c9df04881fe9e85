/*
 * Stand-in for the location SDK's LocationClientOption: how LocationClient looks up the device's
 * location.
 */
package com.baidu.location;

/**
 * Location request settings.
 */
public class LocationClientOption {
    private boolean openGps;

    /**
     * The real option defaults to gcj02 when no coordinate type is set; this stub starts at wgs84.
     */
    private String coorType = "wgs84";

    private int scanSpan;

    private boolean needAddress;

    private boolean ignoreKillProcess = true;

    /**
     * Returns whether the GPS provider's fix may be used; other enabled providers always are.
     */
    public boolean isOpenGps() {
        return openGps;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public String getCoorType() {
        return coorType;
    }

    /**
     * Records the coordinate type asked for. No datum conversion is available here, so
     * coordinates are always the platform's WGS84.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    /**
     * Sets the interval of repeated look-ups while started, in milliseconds. Values below 1000
     * mean no repetition: one look-up per requestLocation.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    /**
     * Sets whether each result carries the address (city, province, code) of its fix.
     */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isIgnoreKillProcess() {
        return ignoreKillProcess;
    }

    /**
     * Recorded only: look-ups run in the app's own process, which stop() ends.
     */
    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }
}
