/*
 * Returns the orientation constant of the current Configuration, reading the state anew on every
 * call.
 */
package com.zoho.rtcp_ui.ui

import android.content.res.Configuration
import androidx.compose.runtime.State

internal class ScreenOrientationProvider(private val configuration: State<Configuration>) : () -> Int {
    override fun invoke(): Int = configuration.value.orientation
}
