/*
 * Turns camera flipping off in the call configuration, waits six seconds (6,000 ms), then turns it
 * back on.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper

import kotlinx.coroutines.delay

private suspend fun toggleCallConfigurationsAfterDelay() {
    ZSIQAVCallHelper.updateConfigurations(cameraFlipEnabled = false)
    delay(6_000)
    ZSIQAVCallHelper.updateConfigurations(cameraFlipEnabled = true)
}
