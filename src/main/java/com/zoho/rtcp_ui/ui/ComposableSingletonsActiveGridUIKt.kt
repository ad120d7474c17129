/*
 * Holds reusable composable lambdas: two draw a dark full-screen loading overlay with a spinning
 * progress indicator, and four are empty. The two overlay lambdas take AnimatedVisibilityScope as
 * receiver, so they can only be called where that scope is available, such as AnimatedVisibility
 * content.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

internal object `ComposableSingletons$ActiveGridUIKt` {

    // Translucent full-size overlay with a centered spinner
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(darkBackground.copy(alpha = 0.7f), RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Centering comes from both this align and the Box's contentAlignment, so removing
            // either one still leaves the spinner centered.
            CircularInfiniteProgressBar(
                modifier = Modifier.align(Alignment.Center),
                color = lightOnPrimary,
                isAnimating = true,
            )
        }
    }

    /**
     * Invoking this lambda draws nothing; the same holds for the three that follow.
     */
    internal val lambda_2: @Composable () -> Unit = {}

    internal val lambda_3: @Composable () -> Unit = {}

    internal val lambda_4: @Composable () -> Unit = {}

    internal val lambda_5: @Composable () -> Unit = {}

    // Faded full-size overlay with a small spinner
    internal val lambda_6: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().alpha(0.8f).background(darkBackground, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Because alpha(0.8f) comes before background, the whole layer fades, spinner
            // included, whereas lambda_1 makes only the backdrop color translucent. The spinner is
            // fixed at 25 dp and centered by contentAlignment alone.
            CircularInfiniteProgressBar(
                modifier = Modifier.size(25.dp),
                color = lightOnPrimary,
                isAnimating = true,
            )
        }
    }
}
