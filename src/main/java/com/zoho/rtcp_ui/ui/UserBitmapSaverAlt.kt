/*
 * Stores each bitmap it receives keyed by the current userId, falling back to the CURRENT_USER key
 * when none is available.
 */
package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

private class UserBitmapSaverAlt (
    private val saveCurrentBitmap: (String, Bitmap?) -> Unit,
    private val currentConfigurations: () -> RTCPMeetingsConfigurations?
): (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        saveCurrentBitmap(currentConfigurations()?.userId ?: "CURRENT_USER", bitmap)
    }
}
