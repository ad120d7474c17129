/*
 * Runs onScreenTap for each tap it receives; the tap's position plays no part in the result.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Lambda

internal class GridMeetingVideoBoxScreenTap(private val onScreenTap: () -> Unit) :
    Lambda<Unit>(1),
    Function1<Offset, Unit> {
    override fun invoke(it: Offset) {
        onScreenTap()
    }
}
