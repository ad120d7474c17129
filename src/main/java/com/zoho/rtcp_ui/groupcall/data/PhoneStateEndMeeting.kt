/*
 * Ends the meeting through the repository, passing null as its argument.
 */
package com.zoho.rtcp_ui.groupcall.data

internal class PhoneStateEndMeeting(private val repository: MeetingRepository) {
    operator fun invoke() {
        repository.endMeeting(null)
    }
}
