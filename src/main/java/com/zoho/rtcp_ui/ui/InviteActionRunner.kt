/*
 * Runs the invite action with the current activity, but only if allowAction returns true. run is a
 * suspend function, so it must be called from a coroutine.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import androidx.compose.runtime.State
import com.zoho.rtcp_ui.groupcall.actions.meeting.InviteAction

internal class InviteActionRunner(
    private val inviteAction: InviteAction,
    private val activity: State<Activity>
) {
    suspend fun run() {
        if (inviteAction.allowAction()) {
            // The activity is read from the State when the action runs, not when the runner is
            // built.
            inviteAction.action.invoke(activity.value)
        }
    }
}
