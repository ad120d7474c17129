/*
 * Returns true for VIDEO_DOWN or AV_DOWN, and false for any other value, including null.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.MutableState
import com.zoho.rtcp_ui.ui.viewmodel.ReconnectionData

class IsVideoDownstreamReconnecting(private val avReconnectionData: MutableState<ReconnectionData?>) :
    () -> Boolean {
    override fun invoke(): Boolean {
        return avReconnectionData.value == ReconnectionData.VIDEO_DOWN
                || avReconnectionData.value == ReconnectionData.AV_DOWN
    }
}
