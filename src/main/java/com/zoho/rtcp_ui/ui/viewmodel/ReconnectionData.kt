/*
 * Lists the reconnection categories: audio, video or both, each up or down, plus data and none.
 */
package com.zoho.rtcp_ui.ui.viewmodel

enum class ReconnectionData {
    AUDIO_DOWN,AUDIO_UP,VIDEO_DOWN,VIDEO_UP,AV_UP,AV_DOWN,DATA,NONE
}
