package com.zoho.rtcp_ui.ui

import android.app.Activity
import androidx.compose.runtime.State
import com.zoho.rtcp_ui.groupcall.actions.meeting.InviteAction

/**
 * Runs the invite only when allowAction() returns true; otherwise it does nothing.
 */
internal suspend fun runInviteAction(
    invite: InviteAction,
    activity: State<Activity?>
) {
    if (invite.allowAction()) {
        // The screen's activity state (ActiveSpeakerBoxContent's State<Activity>) is never null.
        invite.action(activity.value!!)
    }
}
