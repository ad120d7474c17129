/*
 * Stores a microphone flag on the in-memory data source from a nullable Boolean.
 */
package com.zoho.rtcp_ui.groupcall.data

internal fun MeetingRepository.updateMicMuted(muted: Boolean?) {
    inMemoryDataSource.micMuted = muted == false
}
