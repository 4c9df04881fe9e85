/*
 * Stand-in for the ML kit's LensRequest: what LensEngine asks of a camera (facing, frame rate,
 * display size, focus and flash modes).
 */
package com.huawei.hms.mlsdk.common.lens;

import com.huawei.hms.common.size.Size;

/**
 * Camera requirements handed to a {@link LensSelector}.
 */
public class LensRequest {
    private int lensType;

    private int fps;

    private Size displaySize;

    private String focusMode;

    private String flashMode;

    public int getLensType() {
        return lensType;
    }

    public void setLensType(int lensType) {
        this.lensType = lensType;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public Size getDisplaySize() {
        return displaySize;
    }

    public void setDisplaySize(Size displaySize) {
        this.displaySize = displaySize;
    }

    public String getFocusMode() {
        return focusMode;
    }

    public void setFocusMode(String focusMode) {
        this.focusMode = focusMode;
    }

    public String getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }
}
