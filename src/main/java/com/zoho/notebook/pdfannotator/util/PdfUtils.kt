/*
 * Burns a user's annotations into a copy of a PDF, and reads PDFs for display.
 * exportPdfWithAnnotations parses the source with PDFBox and can reorder its pages. For each page
 * it opens one appending content stream and passes it to a draw routine picked by the annotation's
 * subtype. Every routine converts bitmap pixels (origin top-left, Y down) to PDF points (origin
 * bottom-left, Y up) and sets its own colour and line width before painting. Text boxes, link
 * labels, dates and images become PNG image XObjects; shapes and strokes become vector paths.
 * getPageCount (platform PdfRenderer) and renderPage (PDFBox renderer) are separate readers that
 * share no state with the export.
 */
package com.zoho.notebook.pdfannotator.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log
import android.util.TypedValue
import com.tom_roush.pdfbox.cos.COSFloat
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.io.IOUtils
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.io.ScratchFile
import com.tom_roush.pdfbox.pdfparser.PDFParser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream.AppendMode
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink
import com.zoho.notebook.pdfannotator.data.models.Annotation
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.hypot
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Utility object for PDF operations.
 */
object PdfUtils {

    /**
     * Exports a PDF with annotations rendered onto it.
     */
    suspend fun exportPdfWithAnnotations(
        context: Context,
        sourceUri: Uri,
        pageOrder: List<Int>,
        annotations: List<Annotation>,
        pageBitmaps: Map<Int, Bitmap>,
        outputFile: File
    ): Result<Uri> = withContext(Dispatchers.IO) {
        // These four nullable handles track whatever is open at the moment, so the single catch
        // block can close exactly those after a failure. On success each is closed explicitly, and
        // the content stream handle is set back to null after every page.
        var openInput: java.io.InputStream? = null
        var openDocument: PDDocument? = null
        var openContentStream: PDPageContentStream? = null
        var openOutput: FileOutputStream? = null
        try {
            try {
                // The resource loader is looked up by name and invoked through reflection, so a
                // missing class or a failing init call only logs a warning and the export goes on.
                val loaderClass =
                    Class.forName("com.tom_roush.pdfbox.util.PDFBoxResourceLoader")
                val initMethod = loaderClass.getMethod("init", Context::class.java)
                initMethod.invoke(null, context.applicationContext)
            } catch (e: ClassNotFoundException) {
                Log.w("PdfUtils", "PDFBoxResourceLoader not found, fonts may not work: ${e.message}")
            } catch (e: Exception) {
                Log.w("PdfUtils", "Failed to initialize PDFBoxResourceLoader: ${e.message}")
            }
            // A null stream from the resolver ends the export at once with a failure result;
            // nothing has been opened yet, so nothing needs closing.
            val inputStream = context.contentResolver.openInputStream(sourceUri)
                ?: return@withContext Result.failure(Exception("Cannot open source PDF"))
            openInput = inputStream

            // Load PDF with PDFBox - ensure proper resource management
            val memSettings = MemoryUsageSetting.setupMainMemoryOnly()
            // The scratch file is set up for main memory only, so the parser buffers the whole
            // source PDF on the heap. If parsing throws an IOException, the scratch buffer is
            // closed here before the rethrow, because openDocument is still null and the outer
            // catch could not release it.
            val tempFile = ScratchFile(memSettings)
            val document: PDDocument = try {
                val memoryUsage = tempFile.createBuffer(inputStream)
                val parser = PDFParser(memoryUsage, tempFile)
                parser.parse()
                parser.pdDocument
            } catch (e: IOException) {
                IOUtils.closeQuietly(tempFile)
                throw e
            }
            openDocument = document

            // Reorder pages if needed
            val reorderedPages = if (pageOrder.isNotEmpty() && pageOrder.size == document.numberOfPages) {
                val pages = mutableListOf<PDPage>()
                for (i in pageOrder.indices) {
                    pages.add(document.getPage(pageOrder[i]))
                }
                // Remove all pages
                while (document.numberOfPages > 0) {
                    document.removePage(0)
                }
                // Add pages in new order
                pages.forEach { document.addPage(it) }
                pageOrder
            } else {
                (0 until document.numberOfPages).toList()
            }

            // Group annotations by page
            val annotationsByPage = annotations.groupBy { it.pageNumber }

            // Add annotations to each page
            for (pageIndex in 0 until document.numberOfPages) {
                // Each page gets its own stream and its own bitmap-to-page ratio, because page
                // sizes and bitmap sizes may differ from page to page.
                val page = document.getPage(pageIndex)
                val pageAnnotations = annotationsByPage[pageIndex] ?: emptyList()

                // The stream is opened in append mode, so annotations are painted over the
                // existing page content. The first boolean turns on compression. The second resets
                // the graphics context: the page's earlier content is wrapped, so any transform or
                // state it leaves behind does not shift the appended drawing.
                val contentStream = PDPageContentStream(
                    document,
                    page,
                    PDPageContentStream.AppendMode.APPEND,
                    true,
                    true
                )
                openContentStream = contentStream

                // Get actual PDF page dimensions
                val mediaBox = page.mediaBox
                // The media box size is the PDF-point target of every conversion below; for a US
                // Letter page it is 612 by 792.
                val pdfWidth = mediaBox.width
                val pdfHeight = mediaBox.height

                // Bitmap dimensions provide the coordinate-space reference used by canvas coordinates.
                val bitmap = pageBitmaps[pageIndex]
                // With no bitmap for the page, the canvas size falls back to the page size. Every
                // ratio is then 1, and annotation coordinates are used as PDF points. Worked
                // example: a 1224 by 1584 bitmap on a 612 by 792 page halves every coordinate, so
                // a point at (300, 400) maps to x 150 and y 792 - 200 = 592.
                val canvasWidth = bitmap?.width?.toFloat() ?: pdfWidth
                val canvasHeight = bitmap?.height?.toFloat() ?: pdfHeight

                // Annotations are drawn in list order, so later ones paint over earlier ones. Some
                // routines catch their own errors, but an exception that escapes a routine aborts
                // the whole export through the outer catch.
                for (annotation in pageAnnotations) {
                    // Canvas uses top-left origin (Y down), PDF uses bottom-left origin (Y up).
                    when (annotation) {
                        is Annotation.Drawing -> drawDrawingAnnotation(
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.Highlight -> drawHighlightAnnotation(
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.Circle -> drawCircleAnnotation(
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.Square -> drawSquareAnnotation(
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.Triangle -> drawTriangleAnnotation(
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.Star -> drawStarAnnotation(
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.Hexagon -> drawHexagonAnnotation(
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.Arrow -> drawArrowAnnotation(
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.Cross -> drawCrossAnnotation(
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.Tick -> drawTickAnnotation(
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.Whiteout -> drawWhiteoutAnnotation(
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.TextComment -> drawTextComment(
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.Date -> drawDateAnnotation(
                            context,
                            document,
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.Image -> drawImageAnnotation(
                            context,
                            document,
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.TextBox -> drawTextBox(
                            context,
                            document,
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                        is Annotation.Link -> drawLinkAnnotation(
                            context,
                            document,
                            page,
                            contentStream,
                            annotation,
                            pdfWidth,
                            pdfHeight,
                            canvasWidth,
                            canvasHeight
                        )
                    }
                }
                // Closing the stream finishes this page's appended content. Clearing the handle
                // keeps the catch block from closing it a second time.
                contentStream.close()
                openContentStream = null
            }

            // Save to output file
            val output = FileOutputStream(outputFile)
            openOutput = output
            // Saving happens only after every page is processed. The document, the output and then
            // the input are closed before the file URI is wrapped in a success result.
            document.save(output)
            document.close()
            output.close()
            inputStream.close()

            Result.success(Uri.fromFile(outputFile))
        } catch (e: Exception) {
            // Every failure ends up here, including parse errors rethrown above and exceptions
            // that escape the draw routines. closeQuietly skips null handles and swallows close
            // errors, so whatever was open is released before the failure is returned.
            e.printStackTrace()
            IOUtils.closeQuietly(openContentStream)
            IOUtils.closeQuietly(openDocument)
            IOUtils.closeQuietly(openOutput)
            IOUtils.closeQuietly(openInput)
            Result.failure(e)
        }
    }

    suspend fun getPageCount(context: Context, uri: Uri): Int = withContext(Dispatchers.IO) {
        // The page count comes from the platform PdfRenderer, and any failure gives 0, so callers
        // cannot tell an unreadable file from an empty one. The three handles are declared outside
        // the try so the finally block can release them on every exit, including the early returns
        // from withContext.
        var renderer: PdfRenderer? = null
        var fileDescriptor: ParcelFileDescriptor? = null
        var tempFile: File? = null

        try {
            val resolver = context.contentResolver

            // Try to get file descriptor directly first
            fileDescriptor = try {
                // Opening a read-only descriptor directly avoids copying. An exception here is
                // logged and treated like a null result, so the copy path below still gets a try.
                resolver.openFileDescriptor(uri, "r")
            } catch (e: Exception) {
                Log.w("PdfUtils", "Failed to open file descriptor directly: ${e.message}")
                null
            }

            // If direct access failed, copy to temp file
            if (fileDescriptor == null) {
                // Fallback path: the content is copied to a file in the app cache directory and a
                // descriptor is opened on that copy. The finally block deletes the copy whatever
                // the outcome.
                Log.w("PdfUtils", "File descriptor is null, trying to copy to temp file")
                val inputStream = resolver.openInputStream(uri)
                if (inputStream == null) {
                    Log.e("PdfUtils", "Cannot open input stream - permission may not be granted")
                    return@withContext 0
                }

                // Create temp file for copying
                tempFile = File(context.cacheDir, "temp_pdf_${System.currentTimeMillis()}.pdf")

                // Copy content from URI to temp file
                try {
                    // use closes the output even if copyTo throws, and the finally below closes
                    // the source stream on the same failure.
                    FileOutputStream(tempFile).use { output ->
                        inputStream.copyTo(output, bufferSize = 8192)
                    }
                } finally {
                    inputStream.close()
                }

                // Open the temp file
                fileDescriptor = ParcelFileDescriptor.open(
                    tempFile,
                    ParcelFileDescriptor.MODE_READ_ONLY
                )
            }

            if (fileDescriptor == null) {
                Log.e("PdfUtils", "Failed to get file descriptor")
                return@withContext 0
            }

            // The renderer reads from the descriptor. It is closed in the finally block before the
            // descriptor it depends on.
            renderer = PdfRenderer(fileDescriptor)
            val count = renderer.pageCount

            // A count of zero or less is only logged; the value is still returned unchanged.
            if (count <= 0) {
                Log.e("PdfUtils", "WARNING: PDF reports 0 pages but file exists. File size: ${fileDescriptor.statSize}")
                Log.e("PdfUtils", "This might indicate: 1) PDF is corrupted, 2) Permission issue, 3) File format issue")
            }

            count
        } catch (e: SecurityException) {
            // The three catch branches differ only in their log message; each returns 0.
            Log.e("PdfUtils", "SecurityException getting page count: ${e.message}", e)
            e.printStackTrace()
            0
        } catch (e: IllegalArgumentException) {
            Log.e("PdfUtils", "IllegalArgumentException - PDF might be corrupted or invalid: ${e.message}", e)
            e.printStackTrace()
            0
        } catch (e: Exception) {
            Log.e("PdfUtils", "Exception getting page count: ${e.javaClass.simpleName}: ${e.message}", e)
            e.printStackTrace()
            0
        } finally {
            // Each close sits in its own try, so a failure closing the renderer still lets the
            // descriptor close and the temp copy be deleted.
            try {
                renderer?.close()
            } catch (e: Exception) {
                Log.e("PdfUtils", "Error closing renderer", e)
            }
            try {
                fileDescriptor?.close()
            } catch (e: Exception) {
                Log.e("PdfUtils", "Error closing file descriptor", e)
            }
            // Clean up temp file if we created one
            tempFile?.let {
                try {
                    it.delete()
                } catch (e: Exception) {
                    Log.e("PdfUtils", "Error deleting temp file", e)
                }
            }
        }
    }

    fun initPdfBox(context: Context) {
    }

    private fun drawImageAnnotation(
        context: Context,
        doc: PDDocument,
        cs: PDPageContentStream,
        img: Annotation.Image,
        pageWidth: Float,
        pageHeight: Float,
        bitmapWidth: Float,
        bitmapHeight: Float
    ) {
        // The image is decoded from its URI, re-encoded as PNG and embedded as an XObject. It is
        // then drawn into the box set by position, width and height in bitmap pixels. A missing
        // stream or an undecodable image returns without drawing. Any exception is caught and
        // logged, so a bad image never fails the export.
        try {
            // Load the bitmap from URI
            val inputStream = context.contentResolver.openInputStream(img.imageUri)
            if (inputStream == null) {
                Log.e("PdfUtils", "Cannot open input stream for image URI: ${img.imageUri}")
                return
            }

            val imageBitmap = inputStream.use { stream ->
                BitmapFactory.decodeStream(stream)
            }

            if (imageBitmap == null) {
                return
            }

            // Convert bitmap coordinates to PDF coordinates
            val x = (img.position.x / bitmapWidth) * pageWidth
            // position is the box's top-left corner, so y is the top edge in PDF space, and the
            // draw call subtracts the height because drawImage takes the lower-left corner.
            // Example: bitmap 1000 by 1000, page 500 by 500, position (100, 200), size 300 by 100
            // gives x 50, y 400, width 150, height 50, so the image spans 350 to 400 vertically.
            val y = pageHeight - ((img.position.y / bitmapHeight) * pageHeight)
            val width = (img.width / bitmapWidth) * pageWidth
            val height = (img.height / bitmapHeight) * pageHeight

            // Convert bitmap to byte array
            val baos = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument has no effect. PDFBox detects the format
            // from the bytes when building the XObject.
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val imageBytes = baos.toByteArray()

            // Create PDImageXObject from bytes
            val pdImage = PDImageXObject.createFromByteArray(doc, imageBytes, "image")

            // Draw the image on the PDF
            cs.drawImage(pdImage, x, y - height, width, height)

        } catch (e: Exception) {
            Log.e("PdfUtils", "Error drawing image annotation: ${e.message}", e)
        }
    }

    private fun drawLinkAnnotation(
        context: Context,
        doc: PDDocument,
        page: PDPage,
        cs: PDPageContentStream,
        link: Annotation.Link,
        pageWidth: Float,
        pageHeight: Float,
        bitmapWidth: Float,
        bitmapHeight: Float
    ) {
        // Unlike the image routine, y already has the height subtracted here. It is the lower-left
        // corner, shared by the label image and the clickable PDF rectangle below.
        val x = (link.position.x / bitmapWidth) * pageWidth
        val wPdf = (link.width / bitmapWidth) * pageWidth
        val hPdf = (link.height / bitmapHeight) * pageHeight
        val y = pageHeight - ((link.position.y / bitmapHeight) * pageHeight) - hPdf

        try {
            // The label is rendered at four times the annotation's pixel size, then shrunk into
            // the PDF rectangle, which makes it sharper. Sizes are floored at 1 pixel and the
            // bitmap at 2 by 2, so createBitmap never gets zero.
            val widthPx = link.width.coerceAtLeast(1f)
            val heightPx = link.height.coerceAtLeast(1f)
            val scale = 4f
            val bw = (widthPx * scale).toInt().coerceAtLeast(2)
            val bh = (heightPx * scale).toInt().coerceAtLeast(2)
            val bmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            // The font size is treated as sp and converted with the device's display metrics, then
            // multiplied by the same factor of 4, so the text keeps its on-screen size relative to
            // the box. The integer copy, floored at 8, is what the HTML codec gets.
            val textSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                link.fontSize,
                context.resources.displayMetrics
            ) * scale
            val textSizeBitmap = textSizePx.toInt().coerceAtLeast(8)
            // The inset is 4 dp in pixels, raised to at least 6% of the shorter side, times 4,
            // then clamped between 2 and half the shorter bitmap side. Example at density 2 with a
            // 200 by 100 link: 8 px beats 6 px, times 4 is 32; with bw 800 and bh 400 the cap is
            // 200, so the inset stays 32.
            val inset = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                context.resources.displayMetrics
            ).coerceAtLeast(minOf(widthPx * 0.06f, heightPx * 0.06f)) * scale)
                .toInt()
                .coerceIn(2, (minOf(bw, bh) / 2).coerceAtLeast(2))
            // innerW is the wrap width for every block, floored at 1 so StaticLayout never gets a
            // zero or negative width. In the example above it is 800 - 64 = 736.
            val innerW = (bw - 2 * inset).coerceAtLeast(1)

            val textColorInt = link.textColor.toInt()
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = textColorInt
                textSize = textSizePx
                typeface = Typeface.DEFAULT
            }

            // parseBlocks returns blocks that each carry styled text and an alignment; the plain
            // display text and colour are passed alongside the HTML. Blocks are stacked top to
            // bottom from the inset, each laid out at the full inner width.
            val blocks = PdfTextBoxHtmlCodec.parseBlocks(link.richTextHtml, link.displayText, textColorInt, textSizeBitmap)
            var curY = inset.toFloat()
            for (block in blocks) {
                // Empty blocks are skipped, so they add no height to the stack.
                if (block.spanned.isEmpty()) continue
                val layout = StaticLayout.Builder
                    .obtain(block.spanned, 0, block.spanned.length, paint, innerW)
                    .setAlignment(block.alignment)
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .apply {
                        // Line spacing from fallback fonts needs API 28 and justification mode
                        // needs API 26, so each is set only on devices that have it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            setUseLineSpacingFromFallbacks(true)
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            setJustificationMode(Layout.JUSTIFICATION_MODE_NONE)
                        }
                    }
                    .build()
                // save and restore keep the translate local to this block, so the next block is
                // placed from the untranslated canvas at its own curY.
                canvas.save()
                canvas.translate(inset.toFloat(), curY)
                layout.draw(canvas)
                canvas.restore()
                curY += layout.height
                // Once the running height passes the bottom inset, the remaining blocks are
                // dropped. The block that crossed the line is still drawn and is cut off at the
                // bitmap edge.
                if (curY > bh - inset) break
            }

            val baos = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val imageBytes = baos.toByteArray()
            // The bitmap is recycled once its PNG bytes exist, since only the bytes are used from
            // here on.
            bmp.recycle()

            val pdImage = PDImageXObject.createFromByteArray(doc, imageBytes, "pdf_link_label")
            cs.drawImage(pdImage, x, y, wPdf, hPdf)
        } catch (e: Exception) {
            Log.e("PdfUtils", "Error rendering link label: ${e.message}", e)
        }

        // The clickable part is added apart from the label. If the URL is blank after normalising,
        // only the drawn label remains. Label and link each have their own catch, so a failure in
        // one still lets the other run.
        val urlNorm = normalizePdfLinkUri(link.url)
        if (urlNorm.isBlank()) return
        try {
            // The link's Rect is written straight into its dictionary, using the same lower-left
            // corner and size as the label. A URI action is attached under the A key, and the link
            // is appended to the page's annotation list.
            val pdLink = PDAnnotationLink()
            val dict = pdLink.cosObject
            val rect = PDRectangle(x, y, wPdf, hPdf)
            dict.setItem(COSName.RECT, rect.cosArray)
            val action = PDActionURI()
            action.uri = urlNorm
            dict.setItem(COSName.A, action)
            page.annotations.add(pdLink)
        } catch (e: Exception) {
            Log.e("PdfUtils", "Error adding PDF link annotation: ${e.message}", e)
        }
    }

    private fun drawTextComment(cs: PDPageContentStream, tc: Annotation.TextComment, pageWidth: Float, pageHeight: Float, bitmapWidth: Float, bitmapHeight: Float) {
        // Convert coordinates
        val x = (tc.position.x / bitmapWidth) * pageWidth
        // position marks the start of the text baseline: newLineAtOffset puts the baseline there,
        // so the glyphs rise above the point. The font size stays at 12 points whatever the
        // bitmap-to-page ratio.
        val y = pageHeight - ((tc.position.y / bitmapHeight) * pageHeight)

        // Set text color
        cs.setNonStrokingColor(
            android.graphics.Color.red(tc.color.toInt()) / 255f,
            android.graphics.Color.green(tc.color.toInt()) / 255f,
            android.graphics.Color.blue(tc.color.toInt()) / 255f
        )

        // Draw text
        cs.beginText()
        // Standard Helvetica only encodes WinAnsi characters, so showText throws on text outside
        // that set; that comment is then logged and skipped.
        try {
            // Only the RGB channels of the Long colour are used: toInt keeps its low 32 bits for
            // the Color helpers, and alpha is ignored.
            cs.setFont(PDType1Font.HELVETICA, 12f)
            cs.newLineAtOffset(x, y)
            cs.showText(tc.text)
        } catch (e: Exception) {
            Log.e("PdfUtils", "Error drawing text comment: ${e.message}", e)
        } finally {
            // endText runs in finally, so the text object is always closed and the shared content
            // stream stays usable for later annotations.
            cs.endText()
        }
    }

    private fun drawTextBox(
        context: Context,
        doc: PDDocument,
        cs: PDPageContentStream,
        tb: Annotation.TextBox,
        pageWidth: Float,
        pageHeight: Float,
        bitmapWidth: Float,
        bitmapHeight: Float
    ) {
        // As with links, y is the lower-left corner of the box, so the background, the border and
        // the text image all share one rectangle.
        val x = (tb.position.x / bitmapWidth) * pageWidth
        val w = (tb.width / bitmapWidth) * pageWidth
        val h = (tb.height / bitmapHeight) * pageHeight
        val y = pageHeight - ((tb.position.y / bitmapHeight) * pageHeight) - h

        // The fill and the 1-point border are drawn only when their colour's alpha byte is
        // nonzero. For example, 0x80FFFF00 has alpha 0x80 and is painted as opaque yellow, because
        // only RGB reaches the stream; 0x00FFFF00 is skipped.
        if ((tb.backgroundColor shr 24 and 0xFFL) != 0L) {
            cs.setNonStrokingColor(
                android.graphics.Color.red(tb.backgroundColor.toInt()) / 255f,
                android.graphics.Color.green(tb.backgroundColor.toInt()) / 255f,
                android.graphics.Color.blue(tb.backgroundColor.toInt()) / 255f
            )
            cs.addRect(x, y, w, h)
            cs.fill()
        }
        if ((tb.borderColor shr 24 and 0xFFL) != 0L) {
            cs.setStrokingColor(
                android.graphics.Color.red(tb.borderColor.toInt()) / 255f,
                android.graphics.Color.green(tb.borderColor.toInt()) / 255f,
                android.graphics.Color.blue(tb.borderColor.toInt()) / 255f
            )
            cs.setLineWidth(1f)
            cs.addRect(x, y, w, h)
            cs.stroke()
        }

        // The text goes through the same steps and numbers as the link label: a 4x bitmap, an
        // sp-based font size, a clamped inset, stacked HTML blocks, and a stop past the bottom
        // inset. Only the text source and the image name differ. A failure is logged and leaves
        // the background and border already drawn.
        try {
            val widthPx = tb.width.coerceAtLeast(1f)
            val heightPx = tb.height.coerceAtLeast(1f)
            val scale = 4f
            val bw = (widthPx * scale).toInt().coerceAtLeast(2)
            val bh = (heightPx * scale).toInt().coerceAtLeast(2)
            val bmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            val textSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                tb.fontSize,
                context.resources.displayMetrics
            ) * scale
            val textSizeBitmap = textSizePx.toInt().coerceAtLeast(8)
            val inset = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                context.resources.displayMetrics
            ).coerceAtLeast(minOf(widthPx * 0.06f, heightPx * 0.06f)) * scale)
                .toInt()
                .coerceIn(2, (minOf(bw, bh) / 2).coerceAtLeast(2))
            val innerW = (bw - 2 * inset).coerceAtLeast(1)

            val textColorInt = tb.textColor.toInt()
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = textColorInt
                textSize = textSizePx
                typeface = Typeface.DEFAULT
            }

            val blocks = PdfTextBoxHtmlCodec.parseBlocks(tb.richTextHtml, tb.text, textColorInt, textSizeBitmap)
            var curY = inset.toFloat()
            for (block in blocks) {
                if (block.spanned.isEmpty()) continue
                val layout = StaticLayout.Builder
                    .obtain(block.spanned, 0, block.spanned.length, paint, innerW)
                    .setAlignment(block.alignment)
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            setUseLineSpacingFromFallbacks(true)
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            setJustificationMode(Layout.JUSTIFICATION_MODE_NONE)
                        }
                    }
                    .build()
                canvas.save()
                canvas.translate(inset.toFloat(), curY)
                layout.draw(canvas)
                canvas.restore()
                curY += layout.height
                if (curY > bh - inset) break
            }

            val baos = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val imageBytes = baos.toByteArray()
            bmp.recycle()

            val pdImage = PDImageXObject.createFromByteArray(doc, imageBytes, "textbox_text")
            // The 4x bitmap is shrunk to w by h, so the text scales with the box rather than with
            // the font metrics of the PDF.
            cs.drawImage(pdImage, x, y, w, h)
        } catch (e: Exception) {
            Log.e("PdfUtils", "Error rendering textbox text as image: ${e.message}", e)
        }
    }

    private fun drawDateAnnotation(
        context: Context,
        doc: PDDocument,
        cs: PDPageContentStream,
        da: Annotation.Date,
        pageWidth: Float,
        pageHeight: Float,
        bitmapWidth: Float,
        bitmapHeight: Float
    ) {
        // Convert coordinates
        val x = (da.position.x / bitmapWidth) * pageWidth
        // y is the top edge of the text area in PDF space; the image is later placed below it.
        val y = pageHeight - ((da.position.y / bitmapHeight) * pageHeight)

        try {
            // Create a bitmap with the date text
            val scaledFontSize = ((12f * pageWidth) / bitmapWidth).coerceAtLeast(10f)
            val textWidth = (da.text.length * scaledFontSize * 0.6f * 2).toInt().coerceAtLeast(100)
            val textHeight = (scaledFontSize * 2 * 1.5f).toInt().coerceAtLeast(30)

            val bitmap = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(android.graphics.Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR)

            // Draw the text
            val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                color = da.color.toInt()
                textSize = scaledFontSize * 2f
                typeface = android.graphics.Typeface.DEFAULT
            }
            // The baseline sits one font height below the bitmap top; the 1.5 factor in the bitmap
            // height leaves room for descenders.
            canvas.drawText(da.text, 0f, scaledFontSize * 2f, paint)

            // Convert bitmap to PDImageXObject
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val imageBytes = baos.toByteArray()
            bitmap.recycle()

            val pdImage = com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
                .createFromByteArray(doc, imageBytes, "date_text")

            // Draw the text image
            val imageWidth = textWidth / 2f
            val imageHeight = textHeight / 2f
            cs.drawImage(pdImage, x, y - imageHeight, imageWidth, imageHeight)
        } catch (e: Exception) {
            // If the bitmap path throws, the date is written as plain Helvetica text at 12 points,
            // with its baseline at (x, y). An error in this fallback is only logged.
            Log.e("PdfUtils", "Error drawing date annotation: ${e.message}", e)
            // Fallback to text drawing with proper coordinate conversion
            try {
                // Set text color
                cs.setNonStrokingColor(
                    android.graphics.Color.red(da.color.toInt()) / 255f,
                    android.graphics.Color.green(da.color.toInt()) / 255f,
                    android.graphics.Color.blue(da.color.toInt()) / 255f
                )

                // Draw text with proper state management
                cs.beginText()
                cs.setFont(com.tom_roush.pdfbox.pdmodel.font.PDType1Font.HELVETICA, 12f)
                cs.newLineAtOffset(x, y)
                cs.showText(da.text)
                cs.endText()
            } catch (fallbackError: Exception) {
                Log.e("PdfUtils", "Fallback text drawing also failed: ${fallbackError.message}", fallbackError)
            }
        }
    }

    private fun drawSquareAnnotation(cs: PDPageContentStream, sq: Annotation.Square, pageWidth: Float, pageHeight: Float, bitmapWidth: Float, bitmapHeight: Float) {
        // rect is in bitmap pixels with a top-left origin, and y is its top edge in PDF space, so
        // both rectangles start at y - h. The fill is painted before the outline, so the stroke
        // sits on top. The outline is always drawn, with its width scaled by pageWidth over
        // bitmapWidth.
        val x = (sq.rect.left / bitmapWidth) * pageWidth
        val y = pageHeight - ((sq.rect.top / bitmapHeight) * pageHeight)
        val w = (sq.rect.width / bitmapWidth) * pageWidth
        val h = (sq.rect.height / bitmapHeight) * pageHeight

        if (shapeFillColorVisible(sq.fillColor)) {
            setNonStrokingRgbFromLong(cs, sq.fillColor)
            cs.addRect(x, y - h, w, h)
            cs.fill()
        }

        applyStroke(cs, sq.color, sq.strokeWidth, pageWidth, bitmapWidth)
        cs.addRect(x, y - h, w, h)
        cs.stroke()
    }

    private fun drawCircleAnnotation(cs: PDPageContentStream, c: Annotation.Circle, pageWidth: Float, pageHeight: Float, bitmapWidth: Float, bitmapHeight: Float) {
        // The centre and radius come from the rect; the radius uses the shorter side and is scaled
        // by the horizontal ratio only. Example: a 100 by 60 rect on a 1000-wide bitmap and a
        // 500-wide page gives a radius of 30 * 0.5 = 15 points.
        val centerX = (c.rect.left + c.rect.width / 2) / bitmapWidth * pageWidth
        val centerY = pageHeight - ((c.rect.top + c.rect.height / 2) / bitmapHeight * pageHeight)
        val radius = (Math.min(c.rect.width, c.rect.height) / 2) / bitmapWidth * pageWidth

        if (shapeFillColorVisible(c.fillColor)) {
            setNonStrokingRgbFromLong(cs, c.fillColor)
            appendCircleBezierPath(cs, centerX, centerY, radius)
            cs.fill()
        }

        cs.setStrokingColor(
            android.graphics.Color.red(c.color.toInt()) / 255f,
            android.graphics.Color.green(c.color.toInt()) / 255f,
            android.graphics.Color.blue(c.color.toInt()) / 255f
        )
        cs.setLineWidth(c.strokeWidth / bitmapWidth * pageWidth)

        appendCircleBezierPath(cs, centerX, centerY, radius)
        cs.stroke()
    }

    private fun drawTriangleAnnotation(cs: PDPageContentStream, t: Annotation.Triangle, pageWidth: Float, pageHeight: Float, bitmapWidth: Float, bitmapHeight: Float) {
        // y1 is the top and y2 the bottom in PDF space. The apex sits at the top centre, and the
        // base runs along the bottom edge between the two corners.
        val x1 = (t.rect.left / bitmapWidth) * pageWidth
        val y1 = pageHeight - ((t.rect.top / bitmapHeight) * pageHeight)
        val x2 = (t.rect.right / bitmapWidth) * pageWidth
        val y2 = pageHeight - ((t.rect.bottom / bitmapHeight) * pageHeight)

        if (shapeFillColorVisible(t.fillColor)) {
            cs.moveTo((x1 + x2) / 2, y1)
            cs.lineTo(x1, y2)
            cs.lineTo(x2, y2)
            cs.closePath()
            setNonStrokingRgbFromLong(cs, t.fillColor)
            cs.fill()
        }

        applyStroke(cs, t.color, t.strokeWidth, pageWidth, bitmapWidth)
        cs.moveTo((x1 + x2) / 2, y1)
        cs.lineTo(x1, y2)
        cs.lineTo(x2, y2)
        cs.closePath()
        cs.stroke()
    }

    private fun drawStarAnnotation(cs: PDPageContentStream, st: Annotation.Star, pageWidth: Float, pageHeight: Float, bitmapWidth: Float, bitmapHeight: Float) {
        val x1 = (st.rect.left / bitmapWidth) * pageWidth
        val y1 = pageHeight - ((st.rect.top / bitmapHeight) * pageHeight)
        val x2 = (st.rect.right / bitmapWidth) * pageWidth
        val y2 = pageHeight - ((st.rect.bottom / bitmapHeight) * pageHeight)

        // The star is centred in the box, and its outer radius is half the shorter side, since y1
        // - y2 is the height in Y-up space. Example: a 100 by 80 point box gives outerR 40 and
        // innerR 18. The first vertex, at 90 degrees, points straight up on the page.
        val cx = (x1 + x2) / 2
        val cy = (y1 + y2) / 2
        val outerR = Math.min(x2 - x1, y1 - y2) / 2
        val innerR = outerR * 0.45f

        if (shapeFillColorVisible(st.fillColor)) {
            for (i in 0 until 10) {
                val r = if (i % 2 == 0) outerR else innerR
                // Ten vertices 36 degrees apart, switching between outer and inner radius, with
                // the first point at 90 degrees.
                val a = (90.0 + i * 36) * Math.PI / 180.0
                val px = cx + (r * Math.cos(a)).toFloat()
                val py = cy + (r * Math.sin(a)).toFloat()
                if (i == 0) cs.moveTo(px, py) else cs.lineTo(px, py)
            }
            cs.closePath()
            setNonStrokingRgbFromLong(cs, st.fillColor)
            cs.fill()
        }

        applyStroke(cs, st.color, st.strokeWidth, pageWidth, bitmapWidth)
        for (i in 0 until 10) {
            val r = if (i % 2 == 0) outerR else innerR
            val a = (90.0 + i * 36) * Math.PI / 180.0
            val px = cx + (r * Math.cos(a)).toFloat()
            val py = cy + (r * Math.sin(a)).toFloat()
            if (i == 0) cs.moveTo(px, py) else cs.lineTo(px, py)
        }
        cs.closePath()
        cs.stroke()
    }

    private fun drawHexagonAnnotation(cs: PDPageContentStream, h: Annotation.Hexagon, pageWidth: Float, pageHeight: Float, bitmapWidth: Float, bitmapHeight: Float) {
        val x1 = (h.rect.left / bitmapWidth) * pageWidth
        val y1 = pageHeight - ((h.rect.top / bitmapHeight) * pageHeight)
        val x2 = (h.rect.right / bitmapWidth) * pageWidth
        val y2 = pageHeight - ((h.rect.bottom / bitmapHeight) * pageHeight)

        val cx = (x1 + x2) / 2
        val cy = (y1 + y2) / 2
        // r is half the shorter side. The vertices sit at 30, 90, ... 330 degrees, so one vertex
        // points straight up, and the left and right sides are vertical. The local helper lets the
        // fill and the stroke trace identical vertices; closePath is left to the caller.
        val r = Math.min(x2 - x1, y1 - y2) / 2

        fun addHexPath() {
            for (i in 0 until 6) {
                val a = (i * 60.0 + 30.0) * Math.PI / 180.0
                val px = cx + (r * Math.cos(a)).toFloat()
                val py = cy + (r * Math.sin(a)).toFloat()
                if (i == 0) cs.moveTo(px, py) else cs.lineTo(px, py)
            }
        }

        if (shapeFillColorVisible(h.fillColor)) {
            addHexPath()
            cs.closePath()
            setNonStrokingRgbFromLong(cs, h.fillColor)
            cs.fill()
        }

        applyStroke(cs, h.color, h.strokeWidth, pageWidth, bitmapWidth)
        addHexPath()
        cs.closePath()
        cs.stroke()
    }

    private fun drawCrossAnnotation(cs: PDPageContentStream, cr: Annotation.Cross, pageWidth: Float, pageHeight: Float, bitmapWidth: Float, bitmapHeight: Float) {
        val x1 = (cr.rect.left / bitmapWidth) * pageWidth
        val y1 = pageHeight - ((cr.rect.top / bitmapHeight) * pageHeight)
        val x2 = (cr.rect.right / bitmapWidth) * pageWidth
        val y2 = pageHeight - ((cr.rect.bottom / bitmapHeight) * pageHeight)

        // Set stroke properties
        cs.setStrokingColor(
            android.graphics.Color.red(cr.color.toInt()) / 255f,
            android.graphics.Color.green(cr.color.toInt()) / 255f,
            android.graphics.Color.blue(cr.color.toInt()) / 255f
        )
        // The line width is scaled by the horizontal ratio. Both diagonals are separate subpaths
        // painted by the single stroke below.
        cs.setLineWidth(cr.strokeWidth / bitmapWidth * pageWidth)

        // Draw cross (X shape) - two diagonal lines
        // Top-left to bottom-right
        cs.moveTo(x1, y1)
        cs.lineTo(x2, y2)
        
        // Bottom-left to top-right
        cs.moveTo(x1, y2)
        cs.lineTo(x2, y1)
        
        cs.stroke()
    }

    private fun drawTickAnnotation(cs: PDPageContentStream, tk: Annotation.Tick, pageWidth: Float, pageHeight: Float, bitmapWidth: Float, bitmapHeight: Float) {
        val x1 = (tk.rect.left / bitmapWidth) * pageWidth
        val y1 = pageHeight - ((tk.rect.top / bitmapHeight) * pageHeight)
        val x2 = (tk.rect.right / bitmapWidth) * pageWidth
        val y2 = pageHeight - ((tk.rect.bottom / bitmapHeight) * pageHeight)

        // w and h are positive because y1 is the top in PDF space. The check runs through three
        // points as fractions of the box. For a 100 by 100 box they are (20, 50 below the top),
        // (40, 80 below) and (80, 20 below), so the short left stroke drops and the long right
        // stroke rises.
        val w = x2 - x1
        val h = y1 - y2

        // Set stroke properties
        cs.setStrokingColor(
            android.graphics.Color.red(tk.color.toInt()) / 255f,
            android.graphics.Color.green(tk.color.toInt()) / 255f,
            android.graphics.Color.blue(tk.color.toInt()) / 255f
        )
        cs.setLineWidth(tk.strokeWidth / bitmapWidth * pageWidth)
        // A round cap smooths the two open ends of the check.
        cs.setLineCapStyle(1) // Round line cap

        // Draw tick mark (checkmark) - single three-point path
        cs.moveTo(x1 + w * 0.2f, y1 - h * 0.5f)
        cs.lineTo(x1 + w * 0.4f, y1 - h * 0.8f)
        cs.lineTo(x2 - w * 0.2f, y1 - h * 0.2f)
        cs.stroke()
    }

    private fun drawArrowAnnotation(cs: PDPageContentStream, a: Annotation.Arrow, pageWidth: Float, pageHeight: Float, bitmapWidth: Float, bitmapHeight: Float) {
        val ra = a.rect
        val bmL = ra.left
        val bmR = ra.right
        val bmT = ra.top
        val bmB = ra.bottom
        // Box sides are floored at 1 pixel, so the fractions below never collapse to zero.
        val wPx = (bmR - bmL).coerceAtLeast(1f)
        val hPx = (bmB - bmT).coerceAtLeast(1f)
        // Interior diagonal, inset from the rect edges.
        val inFrac = 0.1f
        // The shaft runs from near the bottom-left corner to near the top-right, each end inset by
        // 10% of the box. For a 200 by 100 box at (0, 0) the start is (20, 90) and the tip is
        // (180, 10) in bitmap pixels.
        val startBmX = bmL + wPx * inFrac
        val startBmY = bmB - hPx * inFrac
        val tipBmX = bmR - wPx * inFrac
        val tipBmY = bmT + hPx * inFrac

        val x1 = bmToPdfX(bitmapWidth, pageWidth, startBmX)
        val y1 = bmToPdfY(pageHeight, bitmapHeight, startBmY)
        val x2 = bmToPdfX(bitmapWidth, pageWidth, tipBmX)
        val y2 = bmToPdfY(pageHeight, bitmapHeight, tipBmY)

        val dx = x2 - x1
        val dy = y2 - y1
        // The segment length is floored at 0.001 so the unit direction never divides by zero when
        // both ends coincide.
        val segLen = hypot(dx.toDouble(), dy.toDouble()).toFloat().coerceAtLeast(0.001f)
        val ux = dx / segLen
        val uy = dy / segLen

        // The head length is 32% of the box's shorter side in points, and its half-width is 42% of
        // that. With a 1:1 scale and the 200 by 100 box: 32 points long, 13.44 points either side
        // of the shaft.
        val headLen = min(wPx / bitmapWidth * pageWidth, hPx / bitmapHeight * pageHeight) * 0.32f
        val halfHead = headLen * 0.42f

        // The shaft stops one head length short of the tip, so its round cap stays hidden under
        // the head.
        val shaftEndX = x2 - ux * headLen
        val shaftEndY = y2 - uy * headLen

        applyStroke(cs, a.color, a.strokeWidth, pageWidth, bitmapWidth)
        cs.setLineCapStyle(1)
        cs.moveTo(x1, y1)
        cs.lineTo(shaftEndX, shaftEndY)
        cs.stroke()
        // The cap is set back to butt so the head outline gets square line ends.
        cs.setLineCapStyle(0)

        // Closed triangular head, filled and then stroked.
        val fillArgb = if (shapeFillColorVisible(a.fillColor)) a.fillColor else a.color
        setNonStrokingRgbFromLong(cs, fillArgb)
        // (px, py) is the shaft direction turned 90 degrees. The two base corners of the head lie
        // halfHead to either side of the shaft end along it.
        val px = -uy
        val py = ux
        cs.moveTo(x2, y2)
        cs.lineTo(shaftEndX + px * halfHead, shaftEndY + py * halfHead)
        cs.lineTo(shaftEndX - px * halfHead, shaftEndY - py * halfHead)
        cs.closePath()
        cs.fill()

        applyStroke(cs, a.color, a.strokeWidth, pageWidth, bitmapWidth)
        cs.moveTo(x2, y2)
        cs.lineTo(shaftEndX + px * halfHead, shaftEndY + py * halfHead)
        cs.lineTo(shaftEndX - px * halfHead, shaftEndY - py * halfHead)
        cs.closePath()
        cs.stroke()
    }

    private fun drawWhiteoutAnnotation(cs: PDPageContentStream, wo: Annotation.Whiteout, pageWidth: Float, pageHeight: Float, bitmapWidth: Float, bitmapHeight: Float) {
        val x = (wo.rect.left / bitmapWidth) * pageWidth
        // As with the square, y is the top edge and the filled rectangle starts at y - h.
        val y = pageHeight - ((wo.rect.top / bitmapHeight) * pageHeight)
        val w = (wo.rect.width / bitmapWidth) * pageWidth
        val h = (wo.rect.height / bitmapHeight) * pageHeight

        // Opaque white covering the area (underlying content is not erased in exported file).
        cs.setNonStrokingColor(1f, 1f, 1f)
        cs.addRect(x, y - h, w, h)
        cs.fill()
    }

    private fun drawDrawingAnnotation(cs: PDPageContentStream, drawing: Annotation.Drawing, pageWidth: Float, pageHeight: Float, bitmapWidth: Float, bitmapHeight: Float) {
        // An empty path draws nothing and leaves the stream untouched.
        if (drawing.path.isEmpty()) return

        cs.setStrokingColor(
            android.graphics.Color.red(drawing.color.toInt()) / 255f,
            android.graphics.Color.green(drawing.color.toInt()) / 255f,
            android.graphics.Color.blue(drawing.color.toInt()) / 255f
        )
        // The width ratio is floored at 0.5, so strokes never shrink below half their bitmap
        // width. Example: a 2000-wide bitmap on a 595-wide page gives 0.2975, raised to 0.5, so a
        // 6-pixel stroke becomes 3 points.
        cs.setLineWidth(drawing.strokeWidth * (pageWidth / bitmapWidth).coerceAtLeast(0.5f))

        val first = drawing.path.first()
        // Each point is converted on its own with the page ratios, and the whole path is painted
        // by one stroke.
        cs.moveTo(first.x / bitmapWidth * pageWidth, pageHeight - first.y / bitmapHeight * pageHeight)
        for (i in 1 until drawing.path.size) {
            val pt = drawing.path[i]
            cs.lineTo(pt.x / bitmapWidth * pageWidth, pageHeight - pt.y / bitmapHeight * pageHeight)
        }
        cs.stroke()
    }

    /**
     * Bits 24 to 31 of the Long hold alpha. Any nonzero alpha counts as visible; the fill is then
     * painted fully opaque, since only RGB reaches the stream.
     */
    private fun shapeFillColorVisible(rgba: Long): Boolean = (rgba shr 24 and 0xFFL) != 0L

    private fun appendCircleBezierPath(cs: PDPageContentStream, centerX: Float, centerY: Float, radius: Float) {
        // 0.5522848 times the radius is the standard control-point offset that makes one cubic
        // Bezier closely approximate a quarter circle. For radius 10, the control points sit about
        // 5.52 from each quarter's end along its tangent. The four curves run counter-clockwise
        // from the rightmost point and end back there.
        val c = 0.5522848f * radius
        cs.moveTo(centerX + radius, centerY)
        cs.curveTo(centerX + radius, centerY + c, centerX + c, centerY + radius, centerX, centerY + radius)
        cs.curveTo(centerX - c, centerY + radius, centerX - radius, centerY + c, centerX - radius, centerY)
        cs.curveTo(centerX - radius, centerY - c, centerX - c, centerY - radius, centerX, centerY - radius)
        cs.curveTo(centerX + c, centerY - radius, centerX + radius, centerY - c, centerX + radius, centerY)
    }

    /** Bitmap pixel X → PDF user space X (origin bottom-left). */
    private fun bmToPdfX(bitmapWidth: Float, pageWidth: Float, bmX: Float): Float =
        (bmX / bitmapWidth) * pageWidth

    /** Bitmap pixel Y (origin top) → PDF user space Y. */
    private fun bmToPdfY(pageHeight: Float, bitmapHeight: Float, bmY: Float): Float =
        pageHeight - (bmY / bitmapHeight) * pageHeight

    private fun setNonStrokingRgbFromLong(cs: PDPageContentStream, rgba: Long) {
        // Only the low 32 bits are kept, and the Color helpers pull out red, green and blue. Alpha
        // is dropped, as in the stroking version below.
        val ia = rgba.toInt()
        cs.setNonStrokingColor(
            android.graphics.Color.red(ia) / 255f,
            android.graphics.Color.green(ia) / 255f,
            android.graphics.Color.blue(ia) / 255f
        )
    }

    private fun setStrokingRgbFromLong(cs: PDPageContentStream, rgba: Long) {
        val ia = rgba.toInt()
        cs.setStrokingColor(
            android.graphics.Color.red(ia) / 255f,
            android.graphics.Color.green(ia) / 255f,
            android.graphics.Color.blue(ia) / 255f
        )
    }

    private fun applyStroke(cs: PDPageContentStream, color: Long, strokeWidthBitmap: Float, pageWidth: Float, bitmapWidth: Float) {
        // The stroke width is scaled by the horizontal ratio only, the same way the shape routines
        // scale it.
        setStrokingRgbFromLong(cs, color)
        cs.setLineWidth(strokeWidthBitmap / bitmapWidth * pageWidth)
    }

    // ── HIGHLIGHT — drawn with reduced opacity using ExtGState
    //    (42% stroking alpha for paths, 30% fill alpha for rects)
    private fun drawHighlightAnnotation(
        cs: PDPageContentStream, hl: Annotation.Highlight,
        pageWidth: Float, pageHeight: Float,
        bitmapWidth: Float, bitmapHeight: Float
    ) {
        // A path with two or more points is drawn as a stroke. A single point or an empty path
        // falls through to the rect form, and a null rect draws nothing.
        if (hl.path.size > 1) {
            // The alpha lives in the saved graphics state. restoreGraphicsState removes it, so
            // later annotations on the page are drawn at full opacity.
            cs.saveGraphicsState()
            try {
                val extGState = PDExtendedGraphicsState()
                extGState.cosObject.setItem(COSName.CA, COSFloat(0.42f))
                // If the graphics state cannot be set, the highlight is still drawn, only without
                // transparency.
                cs.setGraphicsStateParameters(extGState)
            } catch (e: Exception) {
                Log.w("PdfUtils", "Could not set stroking alpha for highlight path: ${e.message}", e)
            }
            val hlColor = hl.color.toInt()
            cs.setStrokingColor(
                android.graphics.Color.red(hlColor) / 255f,
                android.graphics.Color.green(hlColor) / 255f,
                android.graphics.Color.blue(hlColor) / 255f
            )
            // Round caps and joins give the marker stroke soft ends and corners.
            cs.setLineCapStyle(1)
            cs.setLineJoinStyle(1)
            cs.setLineWidth(hl.strokeWidth * pageWidth / bitmapWidth)
            val first = hl.path.first()
            cs.moveTo(first.x / bitmapWidth * pageWidth, pageHeight - first.y / bitmapHeight * pageHeight)
            for (i in 1 until hl.path.size) {
                val pt = hl.path[i]
                cs.lineTo(pt.x / bitmapWidth * pageWidth, pageHeight - pt.y / bitmapHeight * pageHeight)
            }
            cs.stroke()
            cs.setLineCapStyle(0)
            cs.setLineJoinStyle(0)
            cs.restoreGraphicsState()
            return
        }

        // The rect is in bitmap pixels with a top-left origin; the fill starts at y - h, as in the
        // square routine.
        val rect = hl.rect ?: return
        val x = rect.left / bitmapWidth * pageWidth
        val y = pageHeight - (rect.top / bitmapHeight * pageHeight)
        val w = rect.width / bitmapWidth * pageWidth
        val h = rect.height / bitmapHeight * pageHeight

        // Save graphics state
        cs.saveGraphicsState()

        try {
            // Create ExtGState for opacity
            val extGState = com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState()
            extGState.cosObject.setItem(COSName.CA_NS, COSFloat(0.3f))

            // Apply the graphics state
            cs.setGraphicsStateParameters(extGState)
        } catch (e: Exception) {
            Log.w("PdfUtils", "Could not set graphics state for transparency: ${e.message}", e)
        }

        // Draw the highlight
        val hlColor = hl.color.toInt()
        cs.setNonStrokingColor(
            android.graphics.Color.red(hlColor) / 255f,
            android.graphics.Color.green(hlColor) / 255f,
            android.graphics.Color.blue(hlColor) / 255f
        )
        cs.addRect(x, y - h, w, h)
        cs.fill()

        // Restore graphics state
        cs.restoreGraphicsState()
    }

    private fun normalizePdfLinkUri(raw: String): String {
        // Trimming drops every character at or below a space, which covers control characters as
        // well as whitespace. An empty result means no link.
        var s = raw.trim { it <= ' ' }
        if (s.isEmpty()) {
            return ""
        }
        // A bare scheme counts as an empty link.
        if (s.equals("http://", ignoreCase = true)) {
            return ""
        }
        if (!s.startsWith("http://", ignoreCase = true) && !s.startsWith("https://", ignoreCase = true)) {
            s = "https://$s"
        }
        return s
    }

    // ── Util: render a single page to bitmap (for viewer) ─────────────────
    suspend fun renderPage(
        context: Context,
        uri: Uri,
        pageIndex: Int,
        width: Int = 1000
    ): Bitmap? = withContext(Dispatchers.IO) {
        // The whole document is parsed again on every call, then one page is rendered. Any
        // failure, including an out-of-range pageIndex or a null stream, is logged and gives null.
        var inputStream: java.io.InputStream? = null
        var document: PDDocument? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            document = PDDocument.load(inputStream)
            val renderer = com.tom_roush.pdfbox.rendering.PDFRenderer(document)
            val page = document.getPage(pageIndex)
            // The scale maps the page width to the requested pixel width. A 612-point page with
            // width 1000 gives a scale of about 1.634, and the height follows in proportion.
            val scale = width / page.mediaBox.width
            val bitmap = renderer.renderImage(pageIndex, scale)
            document.close()
            inputStream?.close()
            bitmap
        } catch (e: Exception) {
            Log.e("PdfUtils", "Error rendering page $pageIndex: ${e.message}", e)
            null
        } finally {
            // The finally block releases the document and the stream on the failure path;
            // closeQuietly also skips nulls and ignores close errors.
            IOUtils.closeQuietly(document)
            IOUtils.closeQuietly(inputStream)
        }
    }
}
