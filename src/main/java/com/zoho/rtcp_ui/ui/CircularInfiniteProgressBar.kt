/*
 * Shows an indeterminate spinning progress ring centred in a box, but only while isDisplayed is
 * true; otherwise nothing is composed. The outer modifier sizes the container and the inner one
 * sizes the ring.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * With the defaults the ring is white, 1.25 dp wide and hidden, so callers must pass isDisplayed =
 * true to see it.
 */
@Composable
fun CircularInfiniteProgressBar(
    outerContainerModifier: Modifier = Modifier,
    progressBarModifier: Modifier = Modifier,
    color: Color = Color.White,
    isDisplayed: Boolean = false,
    strokeWidth: Dp = 1.25.dp
) {
    // When false, no layout node is emitted, so the bar takes no space instead of leaving an empty
    // box.
    if (isDisplayed) {
        Box(
        modifier = outerContainerModifier,
        contentAlignment = Alignment.Center
    ) {
        // With no progress value the indicator animates without end; round caps soften the ends of
        // the arc.
        CircularProgressIndicator(
            modifier = progressBarModifier,
            color = color,
            strokeWidth = strokeWidth,
            strokeCap = StrokeCap.Round
        )
    }
    }

}
