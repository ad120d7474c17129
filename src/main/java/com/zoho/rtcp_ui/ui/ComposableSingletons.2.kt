/*
 * Holds reusable composable lambdas as fields of nested singleton objects, grouped by the screen
 * each object is named after. Every lambda except the picture-in-picture one has an empty body and
 * draws nothing, so passing it fills a required composable slot without adding UI. Each field is
 * created once and shared by all callers.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

object ComposableSingletons {
    @Suppress("ktlint:standard:function-naming")
    object HostWaitingRoomUIKt {
        /**
         * Its RowScope receiver means it can only be passed where a Row supplies that scope; it
         * emits nothing.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {}

        internal val lambda_2: @Composable () -> Unit = {}

        internal val lambda_3: @Composable () -> Unit = {}
    }

    @Suppress("ktlint:standard:function-naming")
    internal object MeetingVideoRendererKt {
        internal val lambda_1: @Composable () -> Unit = {}
    }

    @Suppress("ktlint:standard:function-naming")
    object ParticipantsListUIKt {
        internal val lambda_1: @Composable () -> Unit = {}

        internal val lambda_2: @Composable () -> Unit = {}

        internal val lambda_3: @Composable () -> Unit = {}
    }

    /**
     * The AnimatedVisibilityScope receiver restricts this lambda to AnimatedVisibility content, so
     * the overlay appears only while that visibility is on.
     */
    @Suppress("ktlint:standard:function-naming")
    internal object PictureInPictureUIKt {
        // Dimmed full-screen overlay with a centred loading spinner
        internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = darkBackground.copy(alpha = 0.7F),
                        shape = RectangleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The 24 dp spinner in lightOnPrimary sits over the 70% opaque darkBackground
                // fill, and it keeps animating for as long as the overlay is composed.
                CircularInfiniteProgressBar(
                    modifier =
                        Modifier
                            .size(24.dp)
                            .align(Alignment.Center),
                    htmlColor = lightOnPrimary,
                    isAnimating = true,
                )
            }
        }
    }
}
