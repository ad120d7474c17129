/*
 * Holds one reusable composable lambda that draws a translucent dark overlay with a centered
 * spinner. It needs an AnimatedVisibilityScope receiver, so callers use it inside animated
 * visibility content.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

internal object `ComposableSingletons$ActiveSpeakerUIKt` {

    // Translucent full-size overlay with a centered spinner
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(darkBackground.copy(alpha = 0.7f), RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Only the backdrop color is 70% opaque, so the spinner drawn in lightOnPrimary stays
            // fully opaque; align and contentAlignment both center it.
            CircularInfiniteProgressBar(
                modifier = Modifier.align(Alignment.Center),
                color = lightOnPrimary,
                isAnimating = true,
            )
        }
    }
}
