/*
 * Models a serializable message carrying conference, module and session identifiers, a timestamp,
 * and upstream and downstream flags for audio, video and screen.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
data class HandleReInitResponse(
    val conferenceId: String?,
    val module: String?,
    val upStream: UpStreamResponse?,
    val downStream: DownStreamResponse?,
    val sessionId:String?,
    val messageTime: Long?
){
    /**
     * Nested streams print through their own toString overrides, so one log line shows
     * brace-wrapped values without class names.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, module=$module, upStream=$upStream, downStream=$downStream, sessionId=$sessionId, messageTime=$messageTime}"
    }

    /**
     * Each flag defaults to false, so a key absent from the input decodes as false instead of
     * failing.
     */
    @Serializable
    data class UpStreamResponse(
        val audio: Boolean = false,
        val video: Boolean = false,
        val screen: Boolean = false
    ) {
        override fun toString(): String {
            return "{audio=$audio, video=$video, screen=$screen}"
        }
    }

    @Serializable
    data class DownStreamResponse(
        val audio: Boolean = false,
        val video: Boolean = false,
        val screen: Boolean = false
    ) {
        override fun toString(): String {
            return "{audio=$audio, video=$video, screen=$screen}"
        }
    }
}
