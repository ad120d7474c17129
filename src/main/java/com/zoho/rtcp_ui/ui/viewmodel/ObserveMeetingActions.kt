/*
 * Keeps meetingActions in step with the action flow and calls setMoreOptions after every emission.
 * A failed result collects nothing.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.observeMeetingActions(){
    val meetings = getMeetingActionsUseCase()
    when (meetings.isSuccess()){
        true -> {
            meetings.data?.collectLatest {
                // Each emission replaces the whole list with a new copy.
                meetingActions.value = CopyOnWriteArrayList(it)
                setMoreOptions()
            }
        }
        else -> {}
    }
}
