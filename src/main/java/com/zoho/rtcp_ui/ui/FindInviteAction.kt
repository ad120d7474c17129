/*
 * Finds the meeting's InviteAction and returns it only when it allows use.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.MutableState
import com.zoho.rtcp_ui.groupcall.actions.meeting.InviteAction
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import java.util.concurrent.CopyOnWriteArrayList

class FindInviteAction(private val meetingActions: MutableState<CopyOnWriteArrayList<RTCPMeetingAction>>) :
    () -> InviteAction? {
    override fun invoke(): InviteAction? {
        val inviteActions = meetingActions.value.filterIsInstance<InviteAction>()
        // Only the first InviteAction counts. If it disallows the action, null is returned even
        // when a later one would allow it.
        return if (inviteActions.isNotEmpty() && inviteActions.first().allowAction())
            inviteActions.first() else null
    }
}
