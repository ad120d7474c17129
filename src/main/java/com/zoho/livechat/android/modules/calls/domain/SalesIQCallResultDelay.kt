/*
 * Turns screen sharing off, suspends the caller for six seconds, then turns screen sharing back
 * on.
 */
package com.zoho.livechat.android.modules.calls.domain

import kotlinx.coroutines.delay

internal suspend fun salesIQCallResultDelay() {
    ZSIQAVCallHelper.updateConfigurations(isScreenSharingAllowed = false)
    delay(6000)
    ZSIQAVCallHelper.updateConfigurations(isScreenSharingAllowed = true)
}
