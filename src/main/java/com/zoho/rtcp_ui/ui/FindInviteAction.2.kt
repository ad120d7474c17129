package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.MutableState
import com.zoho.rtcp_ui.groupcall.actions.meeting.InviteAction
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Finds the first invite action, if it is allowed
 * @param meetingActions list of actions
 * */
internal class FindInviteAction(
    private val meetingActions: MutableState<CopyOnWriteArrayList<RTCPMeetingAction>>
) : () -> InviteAction? {

    override fun invoke(): InviteAction? {
        // Only the first InviteAction counts; later ones are never checked. With none, or a
        // disallowed first one, the result is null.
        val inviteActions = meetingActions.value.filterIsInstance<InviteAction>()
        return if(inviteActions.isNotEmpty() && inviteActions.first().allowAction.invoke()) {
            inviteActions.first()
        } else {
            null
        }
    }
}
