/*
 * Combines a title and a timer value into one Pair, keeping either null as given.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal suspend fun titleToTimerPair(
    meetingTitle: String?,
    meetingTimer: Long?
): Pair<String?, Long?> = meetingTitle to meetingTimer
