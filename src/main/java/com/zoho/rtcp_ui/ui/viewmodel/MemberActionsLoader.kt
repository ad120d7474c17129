/*
 * Copies each emitted member action list into memberActions as a new CopyOnWriteArrayList,
 * suspending the caller until the flow ends.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ParticipantsListUIViewModel.loadMemberActions() {
    val result = getMemberActionsUseCase()
    if (result.isSuccess()) {
        result.data?.collectLatest { memberActions.value = CopyOnWriteArrayList(it) }
    }
}
