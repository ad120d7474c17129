/*
 * Models each kind of PDF page annotation as an immutable data class under one sealed base. Every
 * subclass takes its own id and page and passes them up with a fixed AnnotationType, so code
 * holding a plain Annotation can read id, pageNumber and type without knowing the subclass. A when
 * over Annotation without an else branch must cover all sixteen subclasses. Positions and bounds
 * use PdfPoint and PdfRect, and colors are stored as Long values.
 */
package com.zoho.notebook.pdfannotator.data.models

import android.net.Uri

/**
 * The base fields are filled only from the subclass constructors. Because copy() on a data class
 * re-runs its constructor, a copy with a new annotationId or page also updates id and pageNumber.
 */
sealed class Annotation(
    val id: String,
    val pageNumber: Int,
    val type: AnnotationType
) {

    /**
     * The stroke is the ordered list of points in path, drawn with one color and strokeWidth.
     */
    data class Drawing(
        val annotationId: String,
        val page: Int,
        val path: List<PdfPoint>,
        val color: Long,
        val strokeWidth: Float
    ) : Annotation(annotationId, page, AnnotationType.DRAWING)

    /**
     * The shape can be given as a rect, a path, or both. With the defaults, a Highlight built from
     * only an id, a page and a color has neither a rect nor a path.
     */
    data class Highlight(
        val annotationId: String,
        val page: Int,
        val rect: PdfRect? = null,
        val path: List<PdfPoint> = emptyList(),
        val color: Long,
        val strokeWidth: Float = 12f
    ) : Annotation(annotationId, page, AnnotationType.HIGHLIGHT)

    /**
     * Both the plain text and richTextHtml are kept. When no HTML is passed, richTextHtml is an
     * empty string.
     */
    data class TextBox(
        val annotationId: String,
        val page: Int,
        val position: PdfPoint,
        val width: Float,
        val height: Float,
        val text: String,
        val textColor: Long,
        val backgroundColor: Long,
        val borderColor: Long,
        val fontSize: Float,
        val richTextHtml: String = ""
    ) : Annotation(annotationId, page, AnnotationType.TEXTBOX)

    data class TextComment(
        val annotationId: String,
        val page: Int,
        val position: PdfPoint,
        val text: String,
        val color: Long
    ) : Annotation(annotationId, page, AnnotationType.TEXT_COMMENT)

    /**
     * Only the image's Uri is stored, not its bytes. The Uri must still resolve when the image is
     * drawn.
     */
    data class Image(
        val annotationId: String,
        val page: Int,
        val position: PdfPoint,
        val imageUri: Uri,
        val width: Float,
        val height: Float
    ) : Annotation(annotationId, page, AnnotationType.IMAGE)

    data class Whiteout(
        val annotationId: String,
        val page: Int,
        val rect: PdfRect
    ) : Annotation(annotationId, page, AnnotationType.WHITEOUT)

    /**
     * The url is separate from displayText, so the visible label can differ from the target. The
     * textColor and fontSize defaults apply when none are given.
     */
    data class Link(
        val annotationId: String,
        val page: Int,
        val position: PdfPoint,
        val width: Float,
        val height: Float,
        val displayText: String,
        val url: String,
        val textColor: Long = 0xFF1565C0,
        val fontSize: Float = 16f,
        val richTextHtml: String = ""
    ) : Annotation(annotationId, page, AnnotationType.LINK)

    data class Date(
        val annotationId: String,
        val page: Int,
        val position: PdfPoint,
        val text: String,
        val color: Long
    ) : Annotation(annotationId, page, AnnotationType.DATE)

    /**
     * Tick, Cross and the shape classes below it share the same layout: a bounding rect, a stroke
     * color and a strokeWidth.
     */
    data class Tick(
        val annotationId: String,
        val page: Int,
        val rect: PdfRect,
        val color: Long,
        val strokeWidth: Float
    ) : Annotation(annotationId, page, AnnotationType.TICK)

    data class Cross(
        val annotationId: String,
        val page: Int,
        val rect: PdfRect,
        val color: Long,
        val strokeWidth: Float
    ) : Annotation(annotationId, page, AnnotationType.CROSS)

    /**
     * From Arrow through Star, each class adds a fillColor that defaults to 0L.
     */
    data class Arrow(
        val annotationId: String,
        val page: Int,
        val rect: PdfRect,
        val color: Long,
        val strokeWidth: Float,
        val fillColor: Long = 0L
    ) : Annotation(annotationId, page, AnnotationType.ARROW)

    data class Circle(
        val annotationId: String,
        val page: Int,
        val rect: PdfRect,
        val color: Long,
        val strokeWidth: Float,
        val fillColor: Long = 0L
    ) : Annotation(annotationId, page, AnnotationType.CIRCLE)

    data class Square(
        val annotationId: String,
        val page: Int,
        val rect: PdfRect,
        val color: Long,
        val strokeWidth: Float,
        val fillColor: Long = 0L
    ) : Annotation(annotationId, page, AnnotationType.SQUARE)

    data class Triangle(
        val annotationId: String,
        val page: Int,
        val rect: PdfRect,
        val color: Long,
        val strokeWidth: Float,
        val fillColor: Long = 0L
    ) : Annotation(annotationId, page, AnnotationType.TRIANGLE)

    data class Hexagon(
        val annotationId: String,
        val page: Int,
        val rect: PdfRect,
        val color: Long,
        val strokeWidth: Float,
        val fillColor: Long = 0L
    ) : Annotation(annotationId, page, AnnotationType.HEXAGON)

    data class Star(
        val annotationId: String,
        val page: Int,
        val rect: PdfRect,
        val color: Long,
        val strokeWidth: Float,
        val fillColor: Long = 0L
    ) : Annotation(annotationId, page, AnnotationType.STAR)
}
