/*
 * Decides, by annotation type, whether an eraser touch at a point removes the whole annotation.
 * Depending on the type, it tests circle overlap, containment in a rect or box, or distance to an
 * anchor point.
 */
@file:JvmName("DrawingPathEraseKt")

package com.zoho.notebook.pdfannotation

import com.zoho.notebook.pdfannotator.data.models.Annotation
import kotlin.math.hypot
import kotlin.math.min

/**
 * Decides whether the eraser at ([px],[py]) should delete the whole [annotation].
 *
 * [Annotation.Drawing] always returns `false`, and so does a highlight with more than one path point.
 */
fun eraserHitsAnnotationWholeRemoval(px: Float, py: Float, eraserRadius: Float, annotation: Annotation): Boolean =
    when (annotation) {
        is Annotation.Drawing -> false
        is Annotation.Highlight -> {
            // A highlight with zero or one path point is judged by its rect, and a null rect means
            // no hit.
            if (annotation.path.size > 1) {
                false
            } else {
                val r = annotation.rect
                r != null && r.contains(px, py)
            }
        }
        is Annotation.Circle -> {
            // Treats the shape as a circle centred in its rect, with half the smaller side as
            // radius, and counts a hit when the eraser circle overlaps it. Example: a 10×20 rect
            // at the origin gives centre (5,10) and r = 5, and with eraserRadius 3 a touch at
            // (13,10) is 8 away, exactly 5 + 3, so it hits.
            val cx = annotation.rect.left + annotation.rect.width / 2f
            val cy = annotation.rect.top + annotation.rect.height / 2f
            val r = min(annotation.rect.width, annotation.rect.height) / 2f
            hypot((px - cx).toDouble(), (py - cy).toDouble()).toFloat() <= r + eraserRadius
        }
        is Annotation.Square -> annotation.rect.contains(px, py)
        is Annotation.Triangle -> annotation.rect.contains(px, py)
        is Annotation.Star -> annotation.rect.contains(px, py)
        is Annotation.Hexagon -> annotation.rect.contains(px, py)
        is Annotation.Arrow -> annotation.rect.contains(px, py)
        is Annotation.Cross -> annotation.rect.contains(px, py)
        is Annotation.Tick -> annotation.rect.contains(px, py)
        is Annotation.Whiteout -> annotation.rect.contains(px, py)
        is Annotation.TextComment ->
            hypot((px - annotation.position.x).toDouble(), (py - annotation.position.y).toDouble()).toFloat() <= eraserRadius
        is Annotation.Date ->
            hypot((px - annotation.position.x).toDouble(), (py - annotation.position.y).toDouble()).toFloat() <= eraserRadius
        is Annotation.Image ->
            px >= annotation.position.x && px <= annotation.position.x + annotation.width &&
                py >= annotation.position.y && py <= annotation.position.y + annotation.height
        is Annotation.TextBox ->
            px >= annotation.position.x && px <= annotation.position.x + annotation.width &&
                py >= annotation.position.y && py <= annotation.position.y + annotation.height
        is Annotation.Link ->
            px >= annotation.position.x && px <= annotation.position.x + annotation.width &&
                py >= annotation.position.y && py <= annotation.position.y + annotation.height
    }
