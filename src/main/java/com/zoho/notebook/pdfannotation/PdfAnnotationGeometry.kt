/*
 * Maps PDF model rects to Compose rects and back, and Compose offsets to PDF points, copying
 * coordinates unchanged without any scaling.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

import com.zoho.notebook.pdfannotator.data.models.PdfPoint
import com.zoho.notebook.pdfannotator.data.models.PdfRect

fun PdfRect.toComposeRect() = Rect(left, top, right, bottom)

fun Rect.toPdfRect() = PdfRect(left, top, right, bottom)

fun Offset.toPdfPoint() = PdfPoint(x, y)
