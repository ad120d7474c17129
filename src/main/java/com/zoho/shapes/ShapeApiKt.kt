/*
 * Reports whether a ShapeView's text uses the custom draw mode.
 */
package com.zoho.shapes

import com.zoho.shapes.view.ShapeView

val ShapeView.isCustomTextDrawn: Boolean get() = textDraw == ShapeView.TextDraw.CUSTOM_DRAW
