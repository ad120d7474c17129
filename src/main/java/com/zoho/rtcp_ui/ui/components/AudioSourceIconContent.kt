/*
 * Holds an audio source vector and, each time the instance is invoked during composition, draws it
 * as a 24 dp icon tinted lightOnPrimary.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

internal class AudioSourceIconContent(
    private val audioSourceIcon: ImageVector
) {

        @Composable
        operator fun invoke() {
            // The content description is a literal string, not a string resource.
            Icon(
                audioSourceIcon,
                contentDescription = "audio_output_icon",
                modifier = Modifier.size(24.dp),
                tint = lightOnPrimary
            )
        }
        
    }
