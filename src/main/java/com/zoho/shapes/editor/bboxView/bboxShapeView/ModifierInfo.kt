/*
 * Carries four PointF lists, a count and three Float lists as read-only properties, with no logic
 * of its own.
 */
package com.zoho.shapes.editor.bboxView.bboxShapeView

import android.graphics.PointF

internal class ModifierInfo (
        val p1 : List<PointF>,
        val p2 : List<PointF>,
        val p3 : List<PointF>,
        val p4 : List<PointF>,
        val num : Int , val modifiers : List<Float>,
        val diff : List<Float>,
        val point : List<Float>)
