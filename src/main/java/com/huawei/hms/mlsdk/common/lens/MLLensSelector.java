/*
 * Opens the first camera whose facing matches the request and configures it in one pass. It reads
 * the camera's parameters and lets helpers pick the preview and picture size, frame-rate range,
 * rotation, focus mode and flash mode, then writes the parameters back once. The helpers read the
 * request and context that selectLens stores first, so they only work after those fields are set.
 * The response bundles the camera id, the opened camera and the rotation in quarter turns.
 */
package com.huawei.hms.mlsdk.common.lens;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.WindowManager;

import com.huawei.hms.common.size.Size;

import java.util.ArrayList;
import java.util.List;

public class MLLensSelector implements LensSelector {

    /**
     * Held so the private init helpers can read the current request; each selectLens call
     * overwrites it.
     */
    private LensRequest request;
    private Context context;

    @Override
    public LensResponse selectLens(Context context, LensRequest request) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }

        this.context = context;
        this.request = request;
        Camera lens = null;
        int lensId = -1;
        // Cameras are scanned in id order and only the first match is opened.
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == request.getLensType()) {
                lensId = i;
                lens = Camera.open(lensId);
                break;
            }
        }
        // No camera has the requested facing, so null is returned and nothing has been opened.
        if (lensId == -1) {
            return null;
        }

        Camera.Parameters params = lens.getParameters();
        initLensSize(params);
        initLensFpsRange(params);
        int quadrant = initLensOrientation(lensId, lens, params);
        initLensFocusMode(params);
        initLensFlashMode(params);

        // Zoom starts at level 0 and preview frames use NV21, whatever the request says.
        params.setZoom(0);
        params.setPreviewFormat(ImageFormat.NV21);
        lens.setParameters(params);

        LensResponse response = new LensResponse();
        response.setLensId(lensId);
        response.setLens(lens);
        response.setQuadrant(quadrant);
        return response;
    }

    /**
     * Among preview sizes whose aspect ratio matches some supported picture size within 0.01,
     * picks the one closest to the display size, measured as width difference plus height
     * difference, and applies that picture size too. Example: display 1920x1080 with matching
     * previews 1920x1080 and 1280x720 scores 0 and 1000, so 1920x1080 wins.
     */
    private void initLensSize(Camera.Parameters params) {
        Size displaySize = request.getDisplaySize();
        List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
        List<Camera.Size> pictureSizes = params.getSupportedPictureSizes();

        Camera.Size targetPictureSize = null;
        Camera.Size targetSize = null;
        int diff = Integer.MAX_VALUE;
        for (Camera.Size size : previewSizes) {
            float scale = size.width * 1.0f / size.height;
            for (Camera.Size pSize : pictureSizes) {
                float pScale = pSize.width * 1.0f / pSize.height;
                if (!(Math.abs(scale - pScale) < 0.01f)) {
                    continue;
                }
                int sDiff = Math.abs(size.width - displaySize.getWidth()) + Math.abs(size.height - displaySize.getHeight());
                if (sDiff < diff) {
                    diff = sDiff;
                    targetSize = size;
                    targetPictureSize = pSize;
                }
            }
        }
        if (targetSize != null) {
            params.setPreviewSize(targetSize.width, targetSize.height);
        } else {
            diff = Integer.MAX_VALUE;
            // If no compatible resolution are found, find the resolution that is closest to the screen resolution.
            for (Camera.Size size : previewSizes) {
                int sDiff = Math.abs(size.width - displaySize.getWidth()) + Math.abs(size.height - displaySize.getHeight());
                if (sDiff < diff) {
                    diff = sDiff;
                    targetSize = size;
                    targetPictureSize = null;
                }
            }
            if (targetSize != null) {
                params.setPreviewSize(targetSize.width, targetSize.height);
            }
        }
        // Only a ratio-matched pair sets a picture size; in the fallback case the camera keeps its
        // current picture size.
        if (targetPictureSize != null) {
            params.setPictureSize(targetPictureSize.width, targetPictureSize.height);
        }
    }

    /**
     * Ranges are in thousandths of a frame per second, hence the factor of 1000. Example: 30 fps
     * gives 30000; [15000, 30000] scores 15000 and [30000, 30000] scores 0, and a score of 0 stops
     * the scan.
     */
    private void initLensFpsRange(Camera.Parameters params) {
        int expectFps = request.getFps();
        List<int[]> fpsRanges = params.getSupportedPreviewFpsRange();
        int[] targetRange = null;
        int diff = Integer.MAX_VALUE;
        for (int[] fpsRange : fpsRanges) {
            if (diff <= 0) {
                break;
            }
            int sDiff = Math.abs(expectFps * 1000 - fpsRange[0]) + Math.abs(expectFps * 1000 - fpsRange[1]);
            if (sDiff < diff) {
                diff = sDiff;
                targetRange = fpsRange;
            }
        }
        if (targetRange != null) {
            params.setPreviewFpsRange(targetRange[0], targetRange[1]);
        }
    }

    /**
     * Combines the camera's mounting angle with the screen rotation (0 to 3, times 90) into the
     * picture rotation and the preview orientation. Front cameras add the screen angle and mirror
     * the display value; back cameras subtract it. Example: back camera at 90 with screen at 0
     * gives 90 and quadrant 1; front camera at 270 with screen at 90 gives 0.
     */
    private int initLensOrientation(int lensId, Camera lens, Camera.Parameters params) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenAngle = windowManager.getDefaultDisplay().getRotation() * 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(lensId, info);
        int rotation;
        int displayOrientation;
        if (Camera.CameraInfo.CAMERA_FACING_FRONT == info.facing) {
            rotation = ((info.orientation + screenAngle) % 360);
            displayOrientation = (360 - rotation) % 360; // compensate the mirror
        } else {
            rotation = ((info.orientation - screenAngle + 360) % 360);
            displayOrientation = rotation;
        }
        lens.setDisplayOrientation(displayOrientation);
        params.setRotation(rotation);
        return rotation / 90;
    }

    /**
     * The requested focus mode is applied only if the camera lists it; a null supported list
     * counts as empty, so the mode stays unchanged.
     */
    private void initLensFocusMode(Camera.Parameters params) {
        String targetFocusMode = request.getFocusMode();
        List<String> supportedFocusModels = params.getSupportedFocusModes();
        if (supportedFocusModels == null) {
            supportedFocusModels = new ArrayList<>();
        }
        if (targetFocusMode != null && supportedFocusModels.contains(targetFocusMode)) {
            params.setFocusMode(targetFocusMode);
        }

    }

    /**
     * The requested flash mode follows the same rule and is applied only when supported.
     */
    private void initLensFlashMode(Camera.Parameters params) {
        String targetFlashMode = request.getFlashMode();
        List<String> flashModes = params.getSupportedFlashModes();
        if (flashModes == null) {
            flashModes = new ArrayList<>();
        }
        if (targetFlashMode != null && flashModes.contains(targetFlashMode)) {
            params.setFlashMode(targetFlashMode);
        }
    }

}
