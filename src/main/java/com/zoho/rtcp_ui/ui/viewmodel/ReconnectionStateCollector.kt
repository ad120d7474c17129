/*
 * Fetches five reconnecting-state flows from the meetings client singleton in a fixed order (audio
 * down, audio up, video down, video up, data channel) and stops at the first unsuccessful or null
 * result. It then merges the five flows through anyTrue and writes each merged value into the view
 * model's AV reconnecting state. The function suspends for as long as the merged flow is being
 * collected.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

// Combines every stream's reconnecting state into the view model's AV reconnecting flag,
// but only when all five states were obtained successfully.
internal suspend fun CoroutineScope.collectReconnectionStates(model:PictureInPictureViewModel) {
    val audioDownStreamReconnectingState = RTCPMeetingsClient.instance().getIsAudioDownStreamReconnectingState()
    // An unsuccessful result skips the rest of the chain, so the function returns without updating
    // the model; each later isSuccess check behaves the same way.
    if(audioDownStreamReconnectingState.isSuccess){
        val audioDownStreamReconnecting = audioDownStreamReconnectingState.data ?: return
        val audioUpStreamReconnectingState = RTCPMeetingsClient.instance().getIsAudioUpStreamReconnectingState()
        if(audioUpStreamReconnectingState.isSuccess){
            val audioUpStreamReconnecting = audioUpStreamReconnectingState.data ?: return
            val videoDownStreamReconnectingState = RTCPMeetingsClient.instance().getIsVideoDownStreamReconnectingState()
            if(videoDownStreamReconnectingState.isSuccess){
                val videoDownStreamReconnecting = videoDownStreamReconnectingState.data ?: return
                val videoUpStreamReconnectingState = RTCPMeetingsClient.instance().getIsVideoUpStreamReconnectingState()
                if(videoUpStreamReconnectingState.isSuccess){
                    val videoUpStreamReconnecting = videoUpStreamReconnectingState.data ?: return
                    val dataChannelReconnectingState = RTCPMeetingsClient.instance().getIsDataChannelReconnectingState()
                    if(dataChannelReconnectingState.isSuccess){
                        val isDataUpStreamReconnecting = dataChannelReconnectingState.data ?: return
                        // combine emits nothing until all five flows have emitted once, then
                        // re-emits with the latest five values whenever any one changes.
                        combine(
                            audioDownStreamReconnecting,
                            audioUpStreamReconnecting,
                            videoDownStreamReconnecting,
                            videoUpStreamReconnecting,
                            isDataUpStreamReconnecting,
                            ::anyTrue
                        ).collectLatest {
                            model.isAVReconnecting().value = it
                        }
                    }
                }
            }
        }
    }
}
