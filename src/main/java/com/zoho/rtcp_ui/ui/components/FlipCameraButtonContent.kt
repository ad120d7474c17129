/*
 * Builds the flip-camera button as content for an animated visibility block, so it can be shown or
 * hidden by an AnimatedVisibility transition; the scope parameter itself is not read.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cameraswitch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/**
 * flipCamAction is passed straight to onClick, so every tap the button receives calls it directly.
 */
internal class FlipCameraButtonContent(private val flipCamAction: () -> Unit) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * With a null interactionSource, IconButton creates its own, so press feedback still works
     * without the caller supplying one.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Given a 48dp touch target around a 24dp icon; with enabled set to true, clicks
        // reach the flip action.
        IconButton(
            onClick = flipCamAction,
            modifier = Modifier.size(48.dp),
            content = {
                Icon(
                    modifier = Modifier.size(24.dp),
                    imageVector = Icons.Rounded.Cameraswitch,
                    contentDescription = "flip_icon",
                    tint = lightOnPrimary
                )
            }, enabled = true,
            interactionSource = null
        )
    }
}
