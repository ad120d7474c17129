/*
 * Draws a caller-chosen image vector at the 24dp size and light tint used for the flip-camera
 * icon, as a no-argument composable slot; unlike FlipCameraButtonContent it adds no click
 * handling.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

private class FlipCameraIconContent(private val flipCamIcon: ImageVector) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = flipCamIcon,
            contentDescription = "flip_icon",
            tint = lightOnPrimary,
        )
    }
}
