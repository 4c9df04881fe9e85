/*
 * Stand-in for the PDF viewer library's PDFView: a view that shows every page of a PDF file one
 * after another, scrolled by dragging or flinging. Pages are drawn by the platform's PdfRenderer,
 * each only while it is on screen or next to it.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.io.File;
import java.io.IOException;

/**
 * Shows a PDF file, loaded with {@code fromFile(file)...load()}.
 */
public class PDFView extends View {
    private static final String TAG = "PDFView";

    /**
     * Longest side, in pixels, a page is rendered at; larger pages are drawn scaled up from that.
     */
    private static final int MAX_BITMAP_SIDE = 4096;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private final Rect pageRect = new Rect();

    private final OverScroller scroller;

    private VelocityTracker velocityTracker;

    private float lastTouch;

    private ParcelFileDescriptor descriptor;

    private PdfRenderer renderer;

    private boolean swipeHorizontal;

    private int spacingPx;

    /**
     * Page sizes in points, as the file gives them.
     */
    private int[] pageWidths = new int[0];

    private int[] pageHeights = new int[0];

    /**
     * Rendered pages, null where not rendered.
     */
    private Bitmap[] pageBitmaps = new Bitmap[0];

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }

    /**
     * Starts configuring the view to show the given file.
     */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Returns the number of pages of the loaded file, 0 when none is loaded.
     */
    public int getPageCount() {
        return pageWidths.length;
    }

    /**
     * Closes the loaded file and frees the rendered pages.
     */
    public void recycle() {
        freeBitmaps();
        pageWidths = new int[0];
        pageHeights = new int[0];
        pageBitmaps = new Bitmap[0];
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                Log.w(TAG, "Failed to close file: " + e);
            }
            descriptor = null;
        }
    }

    /**
     * Unlike the library, which decodes the file in a background task and reports failure to an
     * error listener, this stub opens it synchronously on the calling thread and only logs a
     * failure.
     */
    private void load(File file, boolean horizontal, int spacingDp) {
        recycle();
        swipeHorizontal = horizontal;
        spacingPx = Math.round(spacingDp * getResources().getDisplayMetrics().density);
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            int count = renderer.getPageCount();
            pageWidths = new int[count];
            pageHeights = new int[count];
            pageBitmaps = new Bitmap[count];
            for (int i = 0; i < count; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                pageWidths[i] = Math.max(page.getWidth(), 1);
                pageHeights[i] = Math.max(page.getHeight(), 1);
                page.close();
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot open PDF " + file + ": " + e);
            recycle();
        }
        scroller.forceFinished(true);
        scrollTo(0, 0);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Pages are rendered for the view's size, so a new size renders them again.
        freeBitmaps();
        scrollToPosition(clamp(swipeHorizontal ? getScrollX() : getScrollY()));
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    /**
     * Returns the scale from points to pixels that fits a page in the view: to the width when
     * scrolling vertically, wholly inside the view when scrolling horizontally.
     */
    private float pageScale(int index) {
        float widthScale = getWidth() / (float) pageWidths[index];
        if (!swipeHorizontal) {
            return widthScale;
        }
        return Math.min(widthScale, getHeight() / (float) pageHeights[index]);
    }

    /**
     * Sets pageRect to where the page is drawn, in content coordinates, given the offset of its
     * leading edge along the scroll axis.
     */
    private void pageRect(int index, int offset) {
        float scale = pageScale(index);
        int width = Math.round(pageWidths[index] * scale);
        int height = Math.round(pageHeights[index] * scale);
        if (swipeHorizontal) {
            int top = (getHeight() - height) / 2;
            pageRect.set(offset, top, offset + width, top + height);
        } else {
            pageRect.set(0, offset, width, offset + height);
        }
    }

    private int contentLength() {
        int length = 0;
        for (int i = 0; i < pageWidths.length; i++) {
            pageRect(i, 0);
            length += (swipeHorizontal ? pageRect.width() : pageRect.height()) + (i > 0 ? spacingPx : 0);
        }
        return length;
    }

    private int clamp(int position) {
        int viewport = swipeHorizontal ? getWidth() : getHeight();
        return Math.max(0, Math.min(position, contentLength() - viewport));
    }

    private void scrollToPosition(int position) {
        if (swipeHorizontal) {
            scrollTo(position, 0);
        } else {
            scrollTo(0, position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int viewStart = swipeHorizontal ? getScrollX() : getScrollY();
        int viewport = swipeHorizontal ? getWidth() : getHeight();
        int offset = 0;
        for (int i = 0; i < pageWidths.length; i++) {
            pageRect(i, offset);
            int start = swipeHorizontal ? pageRect.left : pageRect.top;
            int end = swipeHorizontal ? pageRect.right : pageRect.bottom;
            offset = end + spacingPx;
            // Pages within one viewport of the screen are kept rendered; others are freed.
            boolean visible = end > viewStart && start < viewStart + viewport;
            boolean near = end > viewStart - viewport && start < viewStart + 2 * viewport;
            if (!near) {
                freeBitmap(i);
                continue;
            }
            if (pageBitmaps[i] == null) {
                // Whole pages are rendered here on the UI thread during onDraw, whereas the
                // library renders parts of pages on a background thread.
                pageBitmaps[i] = renderPage(i, pageRect.width(), pageRect.height());
            }
            if (visible && pageBitmaps[i] != null) {
                canvas.drawBitmap(pageBitmaps[i], null, pageRect, bitmapPaint);
            }
        }
    }

    private Bitmap renderPage(int index, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        float shrink = Math.min(1f, MAX_BITMAP_SIDE / (float) Math.max(width, height));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(width * shrink)),
                Math.max(1, Math.round(height * shrink)), Bitmap.Config.ARGB_8888);
        // PDF pages are transparent where nothing is printed, so paper white goes first.
        bitmap.eraseColor(Color.WHITE);
        PdfRenderer.Page page = renderer.openPage(index);
        try {
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } finally {
            page.close();
        }
        return bitmap;
    }

    private void freeBitmap(int index) {
        if (pageBitmaps[index] != null) {
            pageBitmaps[index].recycle();
            pageBitmaps[index] = null;
        }
    }

    private void freeBitmaps() {
        for (int i = 0; i < pageBitmaps.length; i++) {
            freeBitmap(i);
        }
    }

    /**
     * Only dragging and flinging along the scroll axis are handled; the library's pinch and
     * double-tap zoom are absent here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (renderer == null) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float position = swipeHorizontal ? event.getX() : event.getY();
        int current = swipeHorizontal ? getScrollX() : getScrollY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouch = position;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollToPosition(clamp(current + Math.round(lastTouch - position)));
                lastTouch = position;
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = Math.round(swipeHorizontal ? velocityTracker.getXVelocity()
                        : velocityTracker.getYVelocity());
                int max = clamp(Integer.MAX_VALUE);
                if (swipeHorizontal) {
                    scroller.fling(current, 0, -velocity, 0, 0, max, 0, 0);
                } else {
                    scroller.fling(0, current, 0, -velocity, 0, 0, 0, max);
                }
                postInvalidateOnAnimation();
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToPosition(clamp(swipeHorizontal ? scroller.getCurrX() : scroller.getCurrY()));
            postInvalidateOnAnimation();
        }
    }

    /**
     * Options for showing a file; {@link #load()} applies them.
     */
    public class Configurator {
        private final File file;

        /**
         * The library's Configurator takes many more options, such as a default page and
         * listeners; only page direction and spacing exist in this stub.
         */
        private boolean swipeHorizontal;

        private int spacing;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Lays pages out left to right and scrolls sideways when true; top to bottom otherwise.
         */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /**
         * Sets the gap between pages, in dp.
         */
        public Configurator spacing(int spacing) {
            this.spacing = Math.max(spacing, 0);
            return this;
        }

        /**
         * Opens the file and shows its first page. A file that cannot be opened shows nothing.
         */
        public void load() {
            PDFView.this.load(file, swipeHorizontal, spacing);
        }
    }
}
