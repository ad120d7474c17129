/*
 * Renders a fixed-size, square-cornered Card that tilts around the Y axis when dragged
 * horizontally. A leftward drag step past the threshold sets a 30 degree rotation with its pivot
 * near the top-left, and a rightward step past it resets the card to flat. The three remembered
 * state values feed graphicsLayer, so each change redraws the tilt immediately, without animation.
 */
package com.zoho.notebook.composeviews

import android.annotation.SuppressLint
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Horizontal drag threshold per event, in pixels. Left steps must be strictly below -6, while
 * right steps count from exactly 6.
 */
const val MIN_DRAG_AMOUNT = 6

@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
fun SwipeCard(
    width: Dp, height: Dp,
    content: @Composable () -> Unit
) {
    var rotationAngle: Float by remember { mutableStateOf(0f) }
    var horizontalAlignment: Float by remember { mutableStateOf(0f) }
    var verticalAlignment: Float by remember { mutableStateOf(0f) }
    Card(
        Modifier
            .width(width)
            .height(height)
            .graphicsLayer(
                rotationY = rotationAngle,
                transformOrigin = TransformOrigin(horizontalAlignment, verticalAlignment)
            )
            .pointerInput(Unit) {
                // Each callback sees only the latest drag delta. Events moving less than 6 px in
                // either direction leave the current tilt and pivot unchanged.
                detectHorizontalDragGestures { change, drag_amt ->
                    if (drag_amt < -MIN_DRAG_AMOUNT) {//swipe left
                        rotationAngle = 30f//ToDo animate rotation
                        // The pivot fractions come from the angle: 30 * 0.8 / 100 = 0.24, so the
                        // card turns about the point 24% across and 24% down.
                        horizontalAlignment = (rotationAngle * 0.8 / 100).toFloat()
                        verticalAlignment = (rotationAngle * 0.8 / 100).toFloat()
                    } else if (drag_amt >= MIN_DRAG_AMOUNT) {//swipe right
                        horizontalAlignment = 0f
                        verticalAlignment = 0f
                        rotationAngle = 0f
                    }
                }
            }, shape = remember { RoundedCornerShape(0.dp) }
    ) {
        content()
    }
}
