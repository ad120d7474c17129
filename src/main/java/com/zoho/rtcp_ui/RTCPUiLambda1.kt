/*
 * Defines one shared no-op composable lambda taking a meetings member, modifier, alignment,
 * content scale, color and flag.
 */
package com.zoho.rtcp_ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember

/**
 * As a top-level val, every caller reuses this single instance.
 */
val lambda1: @Composable (RTCPMeetingsMember, Modifier, Alignment, ContentScale, Color, Boolean) -> Unit = { _, _, _, _, _, _ ->
    // Empty content: ignores all arguments and draws nothing.
}
