package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

/**
 * Saves a captured bitmap under the current user's id, or under "CURRENT_USER" while the
 * configurations or their user id are not known.
 */
internal class CurrentUserBitmapSaverTwo(
    private val saveCurrentBitmap: (String, Bitmap) -> Unit,
    // Read at capture time, so the latest configurations are used.
    private val currentConfigurations: () -> RTCPMeetingsConfigurations?
) : (Bitmap) -> Unit {
    /**
     * The user id is looked up on every capture, so a bitmap taken before the configurations
     * arrive goes under "CURRENT_USER" and later ones under the real id.
     */
    override fun invoke(bitmap: Bitmap) {
        val userId = currentConfigurations()?.userId ?: "CURRENT_USER"
        saveCurrentBitmap(userId, bitmap)
    }
}
