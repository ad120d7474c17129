package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.MutableState
import com.zoho.rtcp_ui.ui.viewmodel.ReconnectionData

/**
 * To check the downstream error of the either video or audio-video
 * @param avReconnectionData state variable of reconnection data
 * */
internal class VideoDownstreamReconnectingCheck (
    private val avReconnectionData: MutableState<ReconnectionData>,
) : () -> Boolean {

    override fun invoke(): Boolean {
        // Audio-only downstream loss gives false, so this reports trouble only when video is
        // affected.
        return avReconnectionData.value == ReconnectionData.VIDEO_DOWN
                || avReconnectionData .value == ReconnectionData.AV_DOWN
    }
}
