/*
 * Feeds meeting actions into MeetingActionsCollector; a failed or null result collects nothing.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ParticipantsListUIViewModel.loadMeetingActions() {
    val result = getMeetingActionsUseCase()
    if (result.isSuccess()) {
        result.data?.collectLatest(MeetingActionsCollector(this))
    }
}
