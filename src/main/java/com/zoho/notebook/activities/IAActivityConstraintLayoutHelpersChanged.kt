/*
 * Composable content for a constraint layout that shows an IA item's first image with its response
 * options below it. Writing contentTracker marks the content as changed for the measure policy
 * that reads it. Each call resets the scope and recreates the refs. If the helpers hash then
 * differs from its earlier value, onHelpersChanged runs as a side effect after composition.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import com.zoho.notebook.composeviews.setSemanticsAndDescription

class IAActivityConstraintLayoutHelpersChanged(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val item: IAActivity.IAModel,
    private val iaActivity: IAActivity
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // The hash is taken before the reset so the check at the end can detect that the
        // constraints have changed.
        val previousHelpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (imageResponseBox, imageOptions) = scope.createRefs()
            // Throws if imagePaths is null or empty, and only the first path is displayed.
            val painter = rememberAsyncImagePainter(model = item.imagePaths!![0], contentScale = ContentScale.FillBounds)
            Image(painter = painter,
                contentDescription = "",
                modifier = Modifier.setSemanticsAndDescription(false, "IA_RESPONSE_IMAGE", Role.Image, null)
                    .constrainAs(imageResponseBox, IAActivityImageConstraint)
                    .fillMaxHeight(.75f)
            )

            iaActivity.ImageResponseOptions(item, Modifier.fillMaxWidth(1f).constrainAs(imageOptions) {
                // The options are anchored directly under the image.
                top.linkTo(imageResponseBox.bottom)
            })
        }
        if (scope.helpersHashCode != previousHelpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
