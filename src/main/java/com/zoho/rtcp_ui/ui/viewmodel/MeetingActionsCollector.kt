/*
 * Stores each emitted list of meeting actions in the view model as a new CopyOnWriteArrayList,
 * then has the view model initialise its actions.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import java.util.concurrent.CopyOnWriteArrayList

internal class MeetingActionsCollector(
    private val model: ParticipantsListUIViewModel
) : suspend (List<RTCPMeetingAction>) -> Unit {
    override suspend fun invoke(actions: List<RTCPMeetingAction>) {
        model.meetingActions.value = CopyOnWriteArrayList(actions)
        // This runs only after the new list is stored.
        model.initMeetingActions()
    }
}
