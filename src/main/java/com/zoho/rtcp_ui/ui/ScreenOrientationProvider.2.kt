package com.zoho.rtcp_ui.ui

import android.content.res.Configuration
import androidx.compose.runtime.State

// Provides the current screen orientation (Configuration.ORIENTATION_LANDSCAPE or Configuration.ORIENTATION_PORTRAIT)
internal class ScreenOrientationProvider(
    private val configuration: State<Configuration>
) : () -> Int {
    /**
     * Reads the State on every call, so a configuration change is picked up without recreating
     * this provider.
     */
    override fun invoke(): Int = configuration.value.orientation
}
