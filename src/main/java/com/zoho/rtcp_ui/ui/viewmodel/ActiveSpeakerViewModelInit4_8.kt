/*
 * Copies each list from the meeting actions stream into meetingActions, then calls setMoreOptions
 * so it reads the new list.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveSpeakerViewModel.observeMeetingActions() {
        getMeetingActionsUseCase().onSuccess {
            it.collectLatest {
                meetingActions.value=CopyOnWriteArrayList(it)
                setMoreOptions()
            }
        }
    }
