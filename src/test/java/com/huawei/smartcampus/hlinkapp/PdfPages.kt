/*
 * Robolectric shadows for PdfRenderer and its Page, so PDF screens can open files without the
 * native engine. The renderer's constructor reads the whole descriptor and keeps one width and
 * height per page object found in the text. openPage builds a Page through its constructor, which
 * Robolectric routes to PdfPage, and PdfPage copies its size from the renderer's list by index.
 */
package com.huawei.smartcampus.hlinkapp

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * PdfRenderer where the platform's PDF engine is missing (Robolectric): the pages are the file's
 * page objects, sized by their MediaBox, and each renders as a blank white page. Use with
 * [PdfPage] as shadows.
 */
@Implements(PdfRenderer::class)
class PdfPages {
    @RealObject
    private lateinit var renderer: PdfRenderer

    /**
     * Internal so PdfPage can read a page's size; it stays empty until the constructor has parsed
     * the file.
     */
    internal var sizes: List<Pair<Int, Int>> = emptyList()

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        // Not closed: the stream does not own the caller's descriptor.
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        // ISO-8859-1 maps every byte to one character, so the binary parts of the file cannot
        // break decoding or shift the regex match.
        sizes = PAGE.findAll(text).map { match ->
            val (left, bottom, right, top) = match.destructured
            // For "/MediaBox [0 0 595.5 842]" the page is 595 by 842; each difference is truncated
            // toward zero.
            Pair((right.toFloat() - left.toFloat()).toInt(), (top.toFloat() - bottom.toFloat()).toInt())
        }.toList()
    }

    @Implementation
    protected fun getPageCount(): Int = sizes.size

    /**
     * Calling the Page constructor lands in PdfPage's __constructor__, which takes the renderer
     * and the index.
     */
    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java, ClassParameter(PdfRenderer::class.java, renderer), ClassParameter(Int::class.java, index))

    @Implementation
    protected fun close() = Unit

    private companion object {
        /**
         * The \b after "Page" rejects "/Pages" nodes. [^>]*? keeps the match inside one
         * dictionary, so only a page whose own entries give a MediaBox before any '>' is counted.
         */
        val PAGE = Regex("""/Type\s*/Page\b[^>]*?/MediaBox\s*\[\s*(\S+)\s+(\S+)\s+(\S+)\s+(\S+)\s*]""")
    }
}

/** A page of a [PdfPages] document. */
@Implements(PdfRenderer.Page::class)
class PdfPage {
    private var size = Pair(0, 0)

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) {
        // An index outside the parsed pages throws from the list lookup.
        size = Shadow.extract<PdfPages>(renderer).sizes[index]
    }

    @Implementation
    protected fun getWidth(): Int = size.first

    @Implementation
    protected fun getHeight(): Int = size.second

    @Implementation
    protected fun render(destination: Bitmap, clip: Rect?, transform: Matrix?, renderMode: Int) {
        // The clip, transform and mode are ignored; the whole bitmap becomes white.
        destination.eraseColor(Color.WHITE)
    }

    @Implementation
    protected fun close() = Unit
}
