package com.zoho.notebook.pdfannotator.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.tom_roush.pdfbox.io.IOUtils
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.io.ScratchFile
import com.tom_roush.pdfbox.pdfparser.PDFParser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.zoho.notebook.pdfannotator.data.models.Annotation
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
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
        try {
            try {
                // The resource loader is looked up by reflection so that its absence only logs a
                // warning instead of failing the export. Text and font rendering may then be
                // unavailable.
                val loaderClass =
                    Class.forName("com.tom_roush.pdfbox.util.PDFBoxResourceLoader")
                val initMethod = loaderClass.getMethod("init", Context::class.java)
                // init is static, so no receiver is passed. The application context is used so the
                // loader does not hold on to a shorter-lived context.
                initMethod.invoke(null, context.applicationContext)
            } catch (e: ClassNotFoundException) {
                Log.w("PdfUtils", "PDFBoxResourceLoader not found, fonts may not work: ${e.message}")
            } catch (e: Exception) {
                Log.w("PdfUtils", "Failed to initialize PDFBoxResourceLoader: ${e.message}")
            }
            // A resolver that cannot open the URI returns null, which is reported as a failure
            // result instead of an exception.
            val inputStream = context.contentResolver.openInputStream(sourceUri)
                ?: return@withContext Result.failure(Exception("Cannot open source PDF"))

            // Load PDF with PDFBox - ensure proper resource management
            val memSettings = MemoryUsageSetting.setupMainMemoryOnly()
            // Main-memory-only buffering keeps the whole source PDF and its scratch data in RAM.
            // Memory use grows with the input size.
            val tempFile = ScratchFile(memSettings)
            val document: PDDocument = try {
                val memoryUsage = tempFile.createBuffer(inputStream)
                val parser = PDFParser(memoryUsage, tempFile)
                parser.parse()
                parser.pdDocument
            } catch (e: IOException) {
                // If parsing fails, no document exists yet to release the scratch buffers, so they
                // are closed here before the error propagates to the outer catch.
                IOUtils.closeQuietly(tempFile)
                throw e
            }

            // Reorder pages if needed
            val reorderedPages = if (pageOrder.isNotEmpty() && pageOrder.size == document.numberOfPages) {
                // The PDPage objects are collected before any removal, so they stay available to
                // be re-added after the page tree is emptied.
                val pages = mutableListOf<PDPage>()
                for (i in pageOrder.indices) {
                    pages.add(document.getPage(pageOrder[i]))
                }
                // Remove all pages
                while (document.numberOfPages > 0) {
                    // Always removing index 0 empties the tree regardless of its size, because
                    // each removal shifts the remaining pages down.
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
                val page = document.getPage(pageIndex)
                // Annotations are matched by their page number against the page's position in the
                // output document. This happens after reordering. For example, with pageOrder [2,
                // 0, 1], an annotation on page 0 lands on what was source page 2.
                val pageAnnotations = annotationsByPage[pageIndex] ?: emptyList()

                // Append mode keeps the existing page content and draws the annotations on top.
                // The last argument resets the graphics state, so transforms left open by the
                // original content stream do not shift or scale the annotations.
                val contentStream = PDPageContentStream(
                    document,
                    page,
                    PDPageContentStream.AppendMode.APPEND,
                    true,
                    true
                )

                // Get actual PDF page dimensions
                val mediaBox = page.mediaBox
                val pdfWidth = mediaBox.width
                val pdfHeight = mediaBox.height

                // Bitmap dimensions provide the coordinate-space reference used by canvas coordinates.
                val bitmap = pageBitmaps[pageIndex]
                // Without a bitmap for this page, the canvas size equals the PDF page size. The
                // canvas-to-PDF scale then becomes 1, and annotation coordinates are used as PDF
                // units.
                val canvasWidth = bitmap?.width?.toFloat() ?: pdfWidth
                val canvasHeight = bitmap?.height?.toFloat() ?: pdfHeight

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
                // Each page's stream must be closed before the next page is processed and before
                // saving. Otherwise its content is not written into the page.
                contentStream.close()
            }

            // Save to output file
            val output = FileOutputStream(outputFile)
            // The document is saved while still open. Closing it first would release the buffers
            // that saving reads from.
            document.save(output)
            document.close()
            output.close()
            // The source stream is closed only after saving, since parsing was done from a buffer
            // created from it.
            inputStream.close()

            // The returned URI is a file URI pointing at outputFile.
            Result.success(Uri.fromFile(outputFile))
        } catch (e: Exception) {
            e.printStackTrace()
            // Every failure, including I/O and parse errors, is returned as a failure result.
            // Callers receive a Result and no exception escapes this function.
            Result.failure(e)
        }
    }

}
