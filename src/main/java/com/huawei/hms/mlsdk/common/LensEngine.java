/*
 * Opens a camera chosen by a lens selector, streams its NV21 preview frames into a small pool of
 * reusable byte arrays, and hands each frame to an analyzer on a dedicated background thread. A
 * Creator fills a LensRequest with defaults and checked settings and builds the engine; run starts
 * preview through startLens, while close and release tear everything down. The camera's preview
 * callback and the analyzer thread share one pending-frame slot guarded by a lock, so at most one
 * frame waits for analysis and older ones go straight back to the camera. Buffers are found by
 * array identity through two maps that startLens fills and close clears.
 */
package com.huawei.hms.mlsdk.common;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.hms.common.size.Size;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlsdk.common.lens.LensRequest;
import com.huawei.hms.mlsdk.common.lens.LensResponse;
import com.huawei.hms.mlsdk.common.lens.MLLensSelector;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * LensEngine is a lens tool that interacts with MLAnalyzer to detect static images or dynamic video streams.
 */
public class LensEngine {
    /**
     * Key of {@link LensEngine} used for analytics timers and reports.
     */
    public static final String LENS_ENGINE_KEY = "MLKitLensEngine";

    /**
     * A back lens of device.
     */
    public static final int BACK_LENS = 0;

    /**
     * A front lens of device.
     */
    public static final int FRONT_LENS = 1;

    /**
     * A context for lens to select lens.
     */
    private Context context;

    /**
     * A selector to select camera to work.
     */
    private MLLensSelector lensSelector;

    /**
     * A camera requirement provided to selector.
     */
    private LensRequest lensRequest;

    /**
     * A device result recommended by selector.
     */
    private LensResponse lensResponse;

    /**
     * A thread to receive frame data and analyze.
     */
    private Thread analyzerThread;

    /**
     * Engine captured frame data thread, using to analyze data.
     */
    private LensAnalyzerRunable analyzerRunable;

    /**
     * Metadata of each camera frame buffer, keyed by the buffer array.
     */
    private Map<byte[], FrameMetadataHolder> frameMetadataHolders = new IdentityHashMap<>();

    /**
     * Byte buffers wrapping each camera frame array, keyed by the array.
     */
    private Map<byte[], ByteBuffer> frameBuffers = new IdentityHashMap<>();

    /**
     * Hands frames from the camera callback thread to the analyzer thread. processNextFrame fills
     * a single slot and run drains it. Both touch frameBuffer, timestamp and frameCount only while
     * holding lock, and setActive wakes a waiting thread so it can exit.
     */
    class LensAnalyzerRunable implements Runnable {
        private final Object lock = new Object();

        /**
         * Set when Creator.create builds the runnable, so frame timestamps count milliseconds from
         * engine creation, not from the start of preview.
         */
        private long startTime = SystemClock.elapsedRealtime();

        private long timestamp;

        private ByteBuffer frameBuffer;

        /**
         * Starts true. close reads it to decide whether there is anything to stop, and startLens
         * sets it true again before each new thread starts.
         */
        private boolean active = true;

        /**
         * Incremented for each accepted frame and used as the frame's item identity, so the first
         * frame offered for analysis has identity 1.
         */
        private int frameCount = 0;

        private MLAnalyzer<?> analyzer;

        public LensAnalyzerRunable(MLAnalyzer<?> analyzer) {
            this.analyzer = analyzer;
        }

        /**
         * Destroys the analyzer once; a second call finds it null and does nothing.
         * LensEngine.release calls it after close has joined the thread.
         */
        public void release() {
            if (analyzer != null) {
                analyzer.destroy();
                analyzer = null;
            }
        }

        /**
         * notifyAll makes a thread blocked in run's wait recheck the flag; without it close would
         * join a thread that never wakes.
         */
        public void setActive(boolean active) {
            synchronized (lock) {
                this.active = active;
                lock.notifyAll();
            }
        }

        /**
         * Runs on the camera's preview callback. If the analyzer has not yet taken the previous
         * frame, that buffer is cleared and handed back to the camera at once, so a slow analyzer
         * sees only the latest frame and the camera does not run short of buffers.
         */
        public void processNextFrame(byte data[], Camera camera) {
            synchronized (lock) {
                ByteBuffer inputBuffer;
                if ((inputBuffer = this.frameBuffer) != null) {
                    this.frameBuffer = null;
                    ((Buffer) inputBuffer).clear();
                    camera.addCallbackBuffer(inputBuffer.array());
                }
                // Arrays not made by createFrameBuffer, or frames delivered after close cleared
                // the map, are neither stored nor returned to the camera here.
                if (frameBuffers.containsKey(data)) {
                    long curTime = SystemClock.elapsedRealtime();
                    // For example, a frame arriving 1500 ms after the runnable was built gets
                    // timestamp 1500.
                    timestamp = curTime - startTime;
                    frameCount++;
                    frameBuffer = frameBuffers.get(data);
                    lock.notifyAll();
                }
            }
        }

        @Override
        public void run() {
            // Built once per thread start and reused as the analytics bundle for every frame.
            Bundle bundle = MLApplication.initialize(context).toBundle();
            // One pass per frame: open an analytics record, wait for a frame or for deactivation,
            // wrap the frame under the lock, then analyze and recycle the buffer outside it.
            while (true) {
                HianalyticsLog apiImpl = null;
                // Do not report analytics if this call is forbidden.
                if (!HianalyticsLogProvider.getInstance().sdkForbiddenHiLog(LensEngine.this.context)) {
                    apiImpl = HianalyticsLogProvider.getInstance().logBegin(
                            LensEngine.this.context, bundle).setModuleName(LENS_ENGINE_KEY).
                            setApiName(LENS_ENGINE_KEY).setApkVersion("2.0.1.300");
                }
                MLFrame frame;
                ByteBuffer capturedFrameBuffer;
                synchronized (lock) {
                    // The loop guards against spurious wakeups and exits only when a frame is
                    // pending or the engine is being closed.
                    while (active && frameBuffer == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            SmartLog.e("LensAnalyzerRunable", "Frame analyzing interrupted.", e);
                            return;
                        }
                    }
                    // Deactivation wins even when a frame is pending, so close can join this
                    // thread promptly. The pending buffer is dropped, not returned, because close
                    // is about to release the camera.
                    if (!active) {
                        // Release resources.
                        frameBuffer = null;
                        return;
                    }
                    // Zoom and preview size are read from the live camera, so each frame carries
                    // the parameters in effect now, including any change made by doZoom.
                    Camera.Parameters parameters = lensResponse.getLens().getParameters();
                    MLFrame.Property.Ext ext = new MLFrame.Property.Ext.Creator()
                            .setZoom(parameters.getZoom())
                            .setMaxZoom(parameters.getMaxZoom()).build();
                    frame = new MLFrame.Creator()
                            .writeByteBufferData(frameBuffer, parameters.getPreviewSize().width, parameters.getPreviewSize().height, ImageFormat.NV21)
                            .setItemIdentity(frameCount)
                            .setTimestamp(timestamp)
                            .setQuadrant(lensResponse.getQuadrant())
                            .setFramePropertyExt(ext).create();
                    // The slot is emptied while still under the lock, so processNextFrame can
                    // store the next frame while this one is analyzed outside the lock.
                    capturedFrameBuffer = frameBuffer;
                    frameBuffer = null;
                }

                try {
                    // Validate captured frame.
                    Camera.Size previewSize = lensResponse.getLens().getParameters().getPreviewSize();
                    int quadrant = lensResponse.getQuadrant();
                    // NV21 uses 12 bits per pixel, so this equals createFrameBuffer's size: for
                    // 640x480, 640*480*3/2+1 = 460801 bytes.
                    int requiredSize = previewSize.width * previewSize.height * 3 / 2 + 1;
                    // A frame reaches the analyzer only if its buffer was made for the current
                    // lens facing, preview size and quadrant; a mismatched frame is skipped but
                    // still recycled in finally.
                    FrameMetadataHolder metadataHolder = frameMetadataHolders.get(capturedFrameBuffer.array());
                    if (active && metadataHolder != null &&
                            metadataHolder.facing == lensRequest.getLensType() &&
                            metadataHolder.width == previewSize.width &&
                            metadataHolder.height == previewSize.height &&
                            metadataHolder.quadrant == quadrant && capturedFrameBuffer.array().length == requiredSize) {
                        analyzer.obtainPicture(frame);
                    }
                } catch (Throwable t) {
                    // Analyzer failures are logged and swallowed so the loop keeps serving later
                    // frames.
                    SmartLog.e("LensAnalyzerRunable", "Exception thrown from receiver.", t);
                } finally {
                    ((Buffer) capturedFrameBuffer).clear();
                    // Runs whether or not the frame was analyzed, so each buffer taken from the
                    // slot returns to the camera's queue and the pool stays at four.
                    lensResponse.getLens().addCallbackBuffer(capturedFrameBuffer.array());
                    if (apiImpl != null){
                        HianalyticsLogProvider.getInstance().logEnd(apiImpl);
                    }
                }
            }
        }
    }

    /**
     * Records the camera configuration a buffer was allocated for; run compares it with the live
     * configuration before analyzing a frame in that buffer.
     */
    static class FrameMetadataHolder {
        public int width;

        public int height;

        public int quadrant;

        public int facing;
    }

    /**
     * Registered through setPreviewCallbackWithBuffer, so the camera fills only arrays previously
     * queued with addCallbackBuffer, and each one must be queued again after use.
     */
    class LensPreviewer implements Camera.PreviewCallback {
        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {
            analyzerRunable.processNextFrame(data, cam);
        }
    }

    /**
     * Defined a listener for {@link Camera.ShutterCallback}.
     */
    public interface ShutterListener {
        /**
         * Shutter event
         */
        void clickShutter();
    }

    /**
     * Shutter listener whose callback does nothing.
     */
    static class LensShutterListener implements ShutterListener {
        @Override
        public void clickShutter() {

        }
    }

    /**
     * Adapts the platform shutter callback to ShutterListener; with a null listener the shutter
     * event is ignored.
     */
    static class LensShutter implements Camera.ShutterCallback {
        private ShutterListener listener;

        LensShutter(ShutterListener listener) {
            this.listener = listener;
        }

        @Override
        public void onShutter() {
            if (listener != null) {
                listener.clickShutter();
            }
        }
    }

    /**
     * Defined a listener for {@link Camera.PictureCallback}.
     */
    public interface PhotographListener {
        /**
         * take photograph
         */
        void takenPhotograph(byte[] nativePicture);
    }

    /**
     * Photograph listener that ignores the picture data.
     */
    static class LensPhotographListener implements PhotographListener {
        @Override
        public void takenPhotograph(byte[] nativePicture) {

        }
    }

    /**
     * Passed to takePicture as the JPEG callback. After forwarding the data it restarts preview,
     * since the platform camera stops preview when a picture is taken; without the restart no more
     * frames would reach the analyzer.
     */
    class LensPhotograph implements Camera.PictureCallback {
        private PhotographListener listener;

        LensPhotograph(PhotographListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPictureTaken(byte[] nativePicture, Camera camera) {
            if (listener != null) {
                listener.takenPhotograph(nativePicture);
            }
            // If close has run in the meantime the lens is null and preview is not restarted.
            if (lensResponse.getLens() != null) {
                lensResponse.getLens().startPreview();
            }
        }
    }

    /**
     * Carries one of the two preview targets to startLens; each run overload sets just one, and
     * startLens uses getSurfaceType to choose setPreviewDisplay or setPreviewTexture.
     */
    static class SurfaceWrapper {
        private SurfaceTexture surfaceTexture;

        private SurfaceHolder surfaceHolder;

        /**
         * Returns 1 for a surface holder, 2 for a surface texture.
         */
        public int getSurfaceType() {
            if (surfaceHolder != null) {
                return 1;
            }
            return 2;
        }

        public SurfaceHolder getSurfaceHolder() {
            return surfaceHolder;
        }

        public void setSurfaceHolder(SurfaceHolder holder) {
            this.surfaceHolder = holder;
        }

        public SurfaceTexture getSurfaceTexture() {
            return surfaceTexture;
        }

        public void setSurfaceTexture(SurfaceTexture surface) {
            this.surfaceTexture = surface;
        }
    }

    /**
     * Private so engines are built only through Creator, which sets the fields and creates the
     * analyzer runnable.
     */
    private LensEngine() {
    }

    /**
     * Configure and get an lens engine received frame data form camera and analyze.
     */
    public static class Creator {
        /**
         * Created in the constructor and changed in place by each setter; create returns this same
         * instance every time.
         */
        private LensEngine engine;

        private MLAnalyzer<?> analyzer;

        public Creator(Context context, MLAnalyzer<?> analyzer) {
            this(context, analyzer, null, null);
        }

        public Creator(Context context, MLAnalyzer<?> analyzer, LensRequest request) {
            this(context, analyzer, request, null);
        }

        /**
         * Creates {@link Creator} by input context, analyzer and request.
         */
        public Creator(Context context, MLAnalyzer<?> analyzer, LensRequest request, MLLensSelector selector) {
            if (context == null) {
                throw new IllegalArgumentException("Not any context specified.");
            }
            if (analyzer == null) {
                throw new IllegalArgumentException("Not any analyzer specified.");
            }

            // With no request the defaults are the back lens, 20 fps, a 640x480 display,
            // continuous-video focus and automatic flash.
            if (request == null) {
                request = new LensRequest();
                request.setLensType(0);
                request.setFps(20);
                request.setDisplaySize(new Size(640, 480));
                request.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                request.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);

            }
            if (selector == null) {
                selector = new MLLensSelector();
            }

            engine = new LensEngine();
            engine.context = context;
            engine.lensRequest = request;
            engine.lensSelector = selector;
            this.analyzer = analyzer;
        }

        /**
         * Set frame rate
         */
        public Creator applyFps(float fps) {
            // The value is truncated to an int, so 29.97 is stored as 29.
            if (fps <= 0) {
                throw new IllegalArgumentException("Invalid fps: " + fps);
            }
            engine.lensRequest.setFps((int) fps);
            return this;
        }

        /**
         * Set display dimension
         */
        public Creator applyDisplayDimension(int width, int height) {
            // Each side must lie in 1..1000000; anything else throws before the request is
            // touched.
            if (width <= 0 || width > 1000000 || height <= 0 || height > 1000000) {
                throw new IllegalArgumentException("Invalid display dimension, width=" + width + ", height=" + height);
            }
            engine.lensRequest.setDisplaySize(new Size(width, height));
            return this;
        }

        /**
         * Set lens type
         */
        public Creator setLensType(int lensType) {
            if (lensType != FRONT_LENS && lensType != BACK_LENS) {
                throw new IllegalArgumentException("Invalid lens type: " + lensType);
            }
            engine.lensRequest.setLensType(lensType);
            return this;
        }

        /**
         * Set focus mode
         */
        public Creator setFocusMode(String mode) {
            // Only the two continuous focus modes are accepted; null or any other mode throws.
            if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(mode) ||
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO.equals(mode)) {
                engine.lensRequest.setFocusMode(mode);
                return this;
            } else {
                throw new IllegalArgumentException("Invalid focus mode: " + mode);
            }
        }

        /**
         * Set flash mode
         */
        public Creator setFlashMode(String mode) {
            if (Camera.Parameters.FLASH_MODE_AUTO.equals(mode) ||
                    Camera.Parameters.FLASH_MODE_ON.equals(mode) ||
                    Camera.Parameters.FLASH_MODE_OFF.equals(mode)) {
                engine.lensRequest.setFlashMode(mode);
                return this;
            } else {
                throw new IllegalArgumentException("Invalid flash mode: " + mode);
            }
        }

        /**
         * Auto focus
         */
        public Creator enableAutomaticFocus(boolean isAutomatic) {
            // Passing false leaves the current focus mode unchanged rather than turning automatic
            // focus off.
            if (isAutomatic) {
                engine.lensRequest.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            return this;
        }

        /**
         * Create lens engine.
         */
        public LensEngine create() {
            // The timer started here is reported and cancelled in release.
            HianalyticsLogProvider.getInstance().initTimer(LENS_ENGINE_KEY);
            // engine.new is needed because the runnable is an inner class that reads the engine's
            // context, lensResponse, lensRequest and buffer maps.
            engine.analyzerRunable = engine.new LensAnalyzerRunable(analyzer);
            return engine;
        }
    }

    /**
     * Release resources.
     */
    public synchronized void release() {
        // close runs only if a thread was started. The analyzer is released and the analytics
        // timer is reported in every case.
        if (analyzerThread != null) {
            close();
        }
        analyzerRunable.release();
        HianalyticsLogProvider.getInstance().reportAndCancelTimer(LENS_ENGINE_KEY);
    }

    /**
     * Start lens engine.
     *
     * @throws IOException if a lens of current selector was out of service.
     */
    public synchronized LensEngine run() throws IOException {
        // Uses an offscreen SurfaceTexture when the API level allows, so preview runs without a
        // visible view; otherwise a SurfaceView holder that belongs to no layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            SurfaceTexture surfaceTexture = new SurfaceTexture(100);
            return run(surfaceTexture);
        }
        SurfaceView surfaceView = new SurfaceView(context);
        return run(surfaceView.getHolder());
    }

    /**
     * Start lens engine.
     *
     * @param surface the preview surface holder to display.
     * @throws IOException if a lens of current selector is out of service.
     */
    public synchronized LensEngine run(SurfaceHolder surface) throws IOException {
        SurfaceWrapper wrapper = new SurfaceWrapper();
        wrapper.setSurfaceHolder(surface);
        return startLens(wrapper);
    }

    /**
     * Start lens engine with a preview surface.
     *
     * @param surface the preview surface to display, if the preview is required.
     * @throws IOException if a lens of current selector is out of service.
     */
    public synchronized LensEngine run(SurfaceTexture surface) throws IOException {
        SurfaceWrapper wrapper = new SurfaceWrapper();
        wrapper.setSurfaceTexture(surface);
        return startLens(wrapper);
    }

    /**
     * A second start while a lens is open returns at once. After close the lens is null, so a
     * fresh camera is selected and new buffers are made.
     */
    private LensEngine startLens(SurfaceWrapper wrapper) throws IOException {
        if (lensResponse != null && lensResponse.getLens() != null) {
            return this;
        }
        lensResponse = lensSelector.selectLens(context, lensRequest);
        if (lensResponse == null || lensResponse.getLens() == null) {
            throw new IOException("Failed to select a suitable lens");
        }
        // The callback is set before preview starts, so every preview frame goes through
        // processNextFrame.
        lensResponse.getLens().setPreviewCallbackWithBuffer(new LensPreviewer());
        Camera camera = lensResponse.getLens();
        Camera.Parameters parameters = camera.getParameters();
        // Four buffers let the camera keep filling arrays while one frame waits in the slot and
        // another is being analyzed.
        for (int i = 0; i < 4; ++i) {
            // createFrameBuffer records the array in frameBuffers and the holder is recorded here,
            // both keyed by the same array object.
            byte[] frameBuffer = createFrameBuffer(new Size(parameters.getPreviewSize().width, parameters.getPreviewSize().height));
            FrameMetadataHolder holder = new FrameMetadataHolder();
            holder.width = parameters.getPreviewSize().width;
            holder.height = parameters.getPreviewSize().height;
            holder.quadrant = lensResponse.getQuadrant();
            holder.facing = lensRequest.getLensType();
            frameMetadataHolders.put(frameBuffer, holder);
            camera.addCallbackBuffer(frameBuffer);
        }
        if (wrapper.getSurfaceType() == 1) {
            camera.setPreviewDisplay(wrapper.getSurfaceHolder());
        } else {
            camera.setPreviewTexture(wrapper.getSurfaceTexture());
        }
        camera.startPreview();

        // A new thread per start. setActive(true) comes before start so a runnable left inactive
        // by an earlier close does not exit at once.
        analyzerThread = new Thread(analyzerRunable);
        analyzerRunable.setActive(true);
        analyzerThread.start();
        return this;
    }

    /**
     * Stop lens.
     */
    public synchronized void close() {
        // Makes a repeated close a no-op.
        if(!analyzerRunable.active){
            return;
        }
        analyzerRunable.setActive(false);

        // Joining before stopping the camera means run no longer reads the camera or queues
        // buffers into it once it is released.
        if (analyzerThread != null) {
            try {
                analyzerThread.join();
            } catch (InterruptedException e) {
                SmartLog.e("LensEngine", "Analyse thread interrupted.");
            }
            analyzerThread = null;
        }
        if (lensResponse == null) {
            return;
        }
        Camera lens = lensResponse.getLens();
        if (lens != null) {
            lens.stopPreview();
            lens.setPreviewCallbackWithBuffer(null);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    lens.setPreviewTexture(null);
                } else {
                    lens.setPreviewDisplay(null);
                }
            } catch (IOException e) {
                SmartLog.e("LensEngine", "Failed to stop lens");
            }
            lens.release();
            // Nulling the lens makes getLens return null, makes doZoom and photograph do nothing,
            // and lets startLens select a camera again.
            lensResponse.setLens(null);
        }
        // Once the maps are empty, any frame delivered late is ignored by processNextFrame.
        frameBuffers.clear();
        frameMetadataHolders.clear();
    }

    /**
     * Returns the preview display size.
     */
    public Size getDisplayDimension() {
        // Falls back to 640x480, the default request size, when no camera is open.
        Camera camera = getLens();
        if (camera != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            return new Size(size.width, size.height);
        }
        return new Size(640, 480);
    }

    /**
     * Returns the lens type.
     */
    public int getLensType() {
        return lensRequest.getLensType();
    }

    /**
     * Size is ceil(width*height*bits/8)+1 with NV21 at 12 bits; 640x480 gives 460801 bytes, the
     * figure run checks before analysis.
     */
    private byte[] createFrameBuffer(Size previewSize) {
        int bufferStride = previewSize.getWidth();
        int bufferHeight = previewSize.getHeight();
        int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        byte[] byteArray = new byte[(int) Math.ceil((long) (bufferHeight * bufferStride * bitsPerPixel) / 8.0) + 1];
        ByteBuffer buffer = ByteBuffer.wrap(byteArray);
        // Frames are looked up by array identity, so the wrapper must be backed by this exact
        // array or the maps could never match a delivered frame.
        if (!buffer.hasArray() || buffer.array() != byteArray) {
            throw new IllegalStateException("Failed to create frame buffer with specified size.");
        }
        frameBuffers.put(byteArray, buffer);
        return byteArray;
    }

    /**
     * Returns current used Lens.
     */
    public Camera getLens() {
        // Null before run and after close.
        if (lensResponse != null) {
            return lensResponse.getLens();
        }
        return null;
    }

    /**
     * Zoom current display.
     */
    public synchronized int doZoom(float scale) {
        Camera camera = lensResponse.getLens();
        if (camera == null) {
            return 0;
        }
        Camera.Parameters params = lensResponse.getLens().getParameters();
        if (!params.isZoomSupported()) {
            return 0;
        }
        int currentZoom;
        int maxZoom = params.getMaxZoom();
        // Zoom is shifted up by one so a factor can work on a nonzero value. Scale above 1 adds
        // scale tenths of maxZoom; scale up to 1 multiplies. With maxZoom 30 and zoom 5: scale 2
        // gives 6+6=12, so zoom 11; scale 0.5 gives 3, so zoom 2; scale 1 leaves it at 5.
        currentZoom = params.getZoom() + 1;
        float newZoom;
        if (scale > 1.0f) {
            newZoom = currentZoom + scale * maxZoom / 10.0f;
        } else {
            newZoom = currentZoom * scale;
        }
        currentZoom = Math.round(newZoom) - 1;
        // The result is clamped to 0..maxZoom before it is applied.
        if (currentZoom < 0) {
            currentZoom = 0;
        } else if (currentZoom > maxZoom) {
            currentZoom = maxZoom;
        }
        params.setZoom(currentZoom);
        lensResponse.getLens().setParameters(params);
        // Returns the zoom index now applied; 0 is also returned when no camera is open or zoom is
        // unsupported.
        return currentZoom;
    }

    /**
     * Takes a picture with the current lens.
     */
    public void photograph(ShutterListener shutterCallback, PhotographListener pictureCallback) {
        // Nothing happens when no lens is open. Only the JPEG callback is passed; the raw and
        // postview callbacks are null.
        if (lensResponse != null && lensResponse.getLens() != null) {
            Camera.ShutterCallback shutter = new LensShutter(shutterCallback);
            Camera.PictureCallback photograph = new LensPhotograph(pictureCallback);
            lensResponse.getLens().takePicture(shutter, null, null, photograph);
        }
    }
}
