/*
 * Top-level lambda that shows fixed "Transcribe" text in a RowScope slot; it is created once and
 * reused.
 */
package com.zoho.notebook.transcript

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val transcribeButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Transcribe",
        )
}
