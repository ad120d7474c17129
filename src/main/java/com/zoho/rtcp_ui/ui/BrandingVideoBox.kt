/*
 * Composes a full-size card and hands its inside to a MemberVideoContent built from
 * currentConfigurations, which draws the user's picture. The class itself implements a composable
 * no-argument function type, so an instance can be passed wherever a composable content block is
 * expected.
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
internal class BrandingVideoBox(
    private val getCurrentBitmap: (String) -> Bitmap?,
    private val currentConfigurations: () -> RTCPMeetingsConfigurations?,
    private val showVideo: MutableState<Boolean>,
    private val scope: BoxWithConstraintsScope
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        // The content lambda receives this box's own constraints, so the picture square is
        // measured against the card. A new MemberVideoContent is created on every recomposition
        // and reads the configurations at that point.
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize()
                .background(
                    color = listCardBackground,
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Center,
            content = MemberVideoContent(currentConfigurations)
        )
    }
}
