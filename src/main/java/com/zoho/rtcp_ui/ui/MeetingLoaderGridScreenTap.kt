/*
 * Calls onScreenTap for each tap on the loader grid and ignores the tap offset.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Lambda

internal class MeetingLoaderGridScreenTap(private val onScreenTap: () -> Unit):
    Lambda<Unit>(1),
    Function1<Offset, Unit> {
    override fun invoke(it: Offset) {
        onScreenTap()
    }
}
