package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/**
 * The meeting connection loader, written from its caller: the active speaker stage shows it over
 * the stage while the meeting connects (showConnectionLoader).
 */
@Composable
fun MeetingConnectionUI() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularInfiniteProgressBar(
            progressBarModifier = Modifier.size(25.dp),
            color = lightOnPrimary,
            isDisplayed = true
        )
    }
}
