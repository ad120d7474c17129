/*
 * Sets the waiting room badge text to the join request count, and clears it for null, zero or
 * negative counts.
 */
package com.zoho.rtcp_ui.groupcall.data

internal suspend fun MeetingRepository.handleJoinRequestCount(count: Int?) {
    if (count != null) {
        if (count > 0) {
            waitingRoomAction.badgeNotifier.value = count.toString()
        } else waitingRoomAction.badgeNotifier.value = ""
    } else waitingRoomAction.badgeNotifier.value = ""
}
