/*
 * Renders a static preview of ConsentScreenContainer inside a full-size dark column. Every
 * argument is a fixed sample: remembered mutable states, literal strings, icons, no-op lambdas and
 * the TEXTURE_VIEW_V2 video view.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.lightPrimary

@ExperimentalMaterialApi
@Preview
@ExperimentalPermissionsApi
@Composable
fun StartMeetingVideoPreview() {
    // Filling the frame with darkBackground lets the preview show the content against a dark
    // backdrop, anchored top-start.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The arguments are positional, so their order must match the callee's parameters.
        // Swapping two Boolean states would still compile but change their meaning. Each
        // mutableStateOf is wrapped in remember so it survives recomposition.
        ConsentScreenContainer(
            { null },
            remember { mutableStateOf(TextFieldValue("")) },
            lightPrimary,
            remember { mutableStateOf("Top Bar Title") },
            Icons.Rounded.Close,
            remember { mutableStateOf(true) },
            remember { mutableStateOf(true) },
            remember { mutableStateOf(false) },
            "Start call",
            "Creating meeting...",
            remember { mutableStateOf(false) },
            remember { mutableStateOf(true) },
            {},
            Icons.Rounded.VolumeUp,
            false,
            {},
            {},
            remember { mutableStateOf(true) },
            {},
            {},
            {},
            { _, _ -> },
            { null },
            remember { mutableStateOf(null) },
            remember { mutableStateOf(true) },
            VideoView.TEXTURE_VIEW_V2,
        )
    }
}
