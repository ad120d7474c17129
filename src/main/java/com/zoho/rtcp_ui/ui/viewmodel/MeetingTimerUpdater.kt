/*
 * Stores the given string unchanged in meetingTimer, with no parsing or formatting.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal suspend fun ActiveGridViewModel.updateMeetingTimer(seconds: String) {
    this.meetingTimer.value = seconds
}
