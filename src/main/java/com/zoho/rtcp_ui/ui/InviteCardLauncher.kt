package com.zoho.rtcp_ui.ui

import android.app.Activity
import androidx.compose.runtime.State
import com.zoho.rtcp_ui.groupcall.actions.meeting.InviteAction
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine lambda for InviteCard: runs InviteAction.action with the current activity if allowed.
 */
internal class InviteCardLauncher(
    private val inviteAction: InviteAction,
    private val activity: State<Activity>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the action runs only when allowAction() returns true,
     * otherwise nothing happens.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        if (inviteAction.allowAction()) {
            // Reads the activity state at call time, so the action gets the activity current when
            // launched, not when built.
            inviteAction.action(activity.value)
        }
    }
}
