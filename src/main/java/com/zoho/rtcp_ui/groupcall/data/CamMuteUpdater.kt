/*
 * Stores a camera flag on the in-memory data source from a nullable Boolean.
 */
package com.zoho.rtcp_ui.groupcall.data

internal fun MeetingRepository.updateCamMuted(muted: Boolean?) {
    inMemoryDataSource.camMuted = muted == false
}
