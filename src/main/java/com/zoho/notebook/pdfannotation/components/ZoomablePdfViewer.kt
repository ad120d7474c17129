package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import kotlin.ranges.coerceIn

@Composable
internal fun ZoomableBox(
    modifier: Modifier = Modifier,
    state: ZoomState = rememberZoomState(),
    enabled: Boolean = true,
    key: Any? = null,
    content: @Composable (ZoomState) -> Unit
) {
    // Holds the container's measured size, which stays zero until the first layout, so gestures
    // are ignored until then.
    val size = remember { mutableStateOf(IntSize.Zero) }
    // The transform lambda is created once, so these updated-state wrappers let it read the latest
    // state and enabled values after recomposition.
    val currentState by rememberUpdatedState(state)
    val currentEnabled by rememberUpdatedState(enabled)

    val transformState = rememberTransformableState{ zoomChange, offsetChange, rotationChange ->
        if (!currentEnabled) return@rememberTransformableState

        val current = currentState
        val containerSize = size.value

        if (containerSize.width == 0 || containerSize.height == 0) return@rememberTransformableState

        // Each gesture multiplies the current scale and clamps it, for example 4.5 times 1.2 gives
        // 5.4, stored as maxScale 5.
        val newScale = (current.scale * zoomChange)
            .coerceIn(current.minScale, current.maxScale)

        // The offset is not limited to the container bounds here.
        val newOffset = current.offset + offsetChange

        current.setScaleImmediate(newScale)
        current.setOffsetImmediate(newOffset)

        // Snap back to the unzoomed state once the scale is close to the minimum
        if (newScale <= current.minScale + 0.01f) {
            // With minScale 1, any scale up to 1.01 discards the pan just applied and resets to
            // exactly minScale.
            current.setOffsetImmediate(Offset.Zero)
            current.setScaleImmediate(current.minScale)
        }
    }

    Box(modifier = modifier
        .fillMaxSize()
        .onSizeChanged { size.value = it }
        .then(
            if (enabled) {
                // The pan threshold of 1.01 is fixed and does not follow minScale.
                Modifier.transformable(
                    state = transformState,
                    // Panning is only allowed while zoomed in
                    canPan = { currentState.scale > 1.01f }
                )
            } else {
                Modifier
            }
        ), contentAlignment = Alignment.TopStart) {
        content(state)
    }
}

@Composable
fun rememberZoomState(
    scale: Float = 1f,
    minScale: Float = 1f,
    maxScale: Float = 5f,
    key: Any? = null
): ZoomState {
    // The state is rebuilt only when key changes, so new scale or limit arguments under the same
    // key keep the existing ZoomState.
    return remember(key) {
        ZoomState(
            initialScale = scale,
            minScale = minScale,
            maxScale = maxScale
        )
    }
}
