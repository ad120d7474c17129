/*
 * Forwards a tap at any offset to the screen tap callback, ignoring where the tap landed.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Lambda

internal class GridMeetingVideoBoxDetectorScreenTap(private val onScreenTap: () -> Unit) :
    Lambda<Unit>(1),
    Function1<Offset, Unit> {
    override fun invoke(it: Offset) {
        onScreenTap()
    }
}
