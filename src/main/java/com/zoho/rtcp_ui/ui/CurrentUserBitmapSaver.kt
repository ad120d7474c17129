package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

/**
 * Saves a captured bitmap under the current user's id, or under "CURRENT_USER" while the
 * configurations or their user id are not known.
 */
internal class CurrentUserBitmapSaver(
    private val saveCurrentBitmap: (String, Bitmap) -> Unit,
    private val currentConfigurations: () -> RTCPMeetingsConfigurations?
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // A null configuration and a null user id both fall back to "CURRENT_USER", so a capture
        // is never dropped.
        val userId = currentConfigurations()?.userId ?: "CURRENT_USER"
        saveCurrentBitmap(userId, bitmap)
    }
}
