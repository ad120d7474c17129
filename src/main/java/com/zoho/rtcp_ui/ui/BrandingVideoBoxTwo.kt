/*
 * Composes a full-size card whose inside is drawn by MemberVideoContentTwo, which turns the
 * current configurations into the user's picture. The class implements a composable no-argument
 * function type, so an instance can stand in for any composable content block.
 */
package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.listCardBackground
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

/**
 * Fills the available space with a rounded card background and shows the current user's
 * picture centred inside it.
 */
internal class BrandingVideoBoxTwo(
    private val getCurrentBitmap: (String) -> Bitmap?,
    // Read on each composition, so the latest configurations are used.
    private val currentConfigurations: () -> RTCPMeetingsConfigurations?,
    private val showVideo: MutableState<Boolean>,
    private val scope: BoxWithConstraintsScope
) : @Composable (() -> Unit) {

    /**
     * The configurations are read only when this recomposes, so changes to them show up once
     * something triggers a new composition.
     */
    @Composable
    override fun invoke() {
        // MemberVideoContentTwo is passed as content, so it gets this box's constraints and sizes
        // its square within the card. The 8.dp corners come from background only, which draws the
        // shape but does not clip the children.
        BoxWithConstraints(
            modifier =
                Modifier
                    // Fill available space
                    .fillMaxSize()

                    .background(
                        color =
                            listCardBackground,

                        shape =
                            RoundedCornerShape(8.dp)
                    ),

            contentAlignment =
                Alignment.Center,

            content =
                MemberVideoContentTwo(currentConfigurations)
        )
    }
}
