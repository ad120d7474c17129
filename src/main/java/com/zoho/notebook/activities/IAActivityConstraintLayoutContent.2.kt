package com.zoho.notebook.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.semantics.Role
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import com.zoho.notebook.composeviews.setSemanticsAndDescription
import kotlinx.coroutines.channels.Channel

/**
 * Content lambda for an inline-DSL ConstraintLayout showing the first response image with its
 * option row below it.
 */
class IAActivityConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val item: IAActivity.IAModel,
    private val iaActivity: IAActivity
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker invalidates any measure pass that reads it, so every recomposition
        // of this content forces a remeasure.
        contentTracker.value = Unit
        // Only the first composition claims the source; a value already set by another path is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears references from the previous pass so createRefs hands out fresh ones in the same
        // order.
        scope.reset()
        with(scope) {
            val (imageResponseBox, imageOptions) = scope.createRefs()
            // Throws if imagePaths is null or empty; only the first path is shown.
            val painter = rememberAsyncImagePainter(model = item.imagePaths!![0], contentScale = ContentScale.FillBounds)
            Image(painter = painter,
                contentDescription = "",
                modifier = Modifier.setSemanticsAndDescription(false, "IA_RESPONSE_IMAGE", Role.Image, null)
                    .constrainAs(imageResponseBox, IAActivityImageConstraint)
                    .fillMaxHeight(.75f)
                )

            iaActivity.ImageResponseOptions(item, Modifier.fillMaxWidth(1f).constrainAs(imageOptions) {
                top.linkTo(imageResponseBox.bottom)
            })
        }

        // The effect object is rebuilt only when scope or channel changes, not on every
        // recomposition.
        val scopeChannel = remember(scope, channel) {
            IAActivityConstraintLayoutEffect(scope, start, end, channel)
        }

        // Runs after each successful composition with the current start and end states.
        SideEffect(scopeChannel)
    }
}
