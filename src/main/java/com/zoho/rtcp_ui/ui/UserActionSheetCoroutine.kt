/*
 * Hides the user action sheet, then runs one member action for the given member and shows a toast
 * if it fails. The alternate form takes priority over the normal one, and a shared counter is
 * incremented after either runs, whether it succeeds or fails.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.content.Context

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.actions.user.RTCPMemberAction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserActionSheetCoroutine @OptIn(ExperimentalMaterialApi::class) constructor(
    private val action: RTCPMemberAction,
    private val member: RTCPMeetingsMember,
    private val activity: State<Activity>,
    private val userActionSheetState: ModalBottomSheetState,
    private val context: State<Context>,
    private val triggerAlternateAction: MutableState<Int>
) {
    @OptIn(ExperimentalMaterialApi::class)
    suspend operator fun invoke() {
        // The hide runs on the main dispatcher and finishes before any action starts.
        withContext(Dispatchers.Main) { userActionSheetState.hide() }

        // The alternate form is checked first, so the normal action runs only when it is
        // disallowed; if neither form is allowed, the method returns early and the counter is not
        // changed.
        if (action.allowAlternateAction(member)) {
            val result = action.alternateAction(activity.value, member)
            handleResult(result) { ShowMemberActionError(context, it)() }
        } else if (action.allowAction(member)) {
            val result = action.action(activity.value, member)
            handleResult(result) { ShowMemberActionErrorOnAction(context, it)() }
        } else return
        // Reached whether the action succeeded or failed, so observers of this state see each
        // completed run; for example, 0 becomes 1.
        triggerAlternateAction.value++
    }

    @OptIn(ExperimentalMaterialApi::class)
    private suspend fun handleResult(
        result: RTCPMeetingsUiResult<Unit>,
        showError: (RTCPMeetingsUiResult.Error) -> Unit
    ) {
        if (result.isSuccess()) {
            // do nothing
        } else {
            // A failed result is expected to carry an error, and the toast is shown from the main
            // dispatcher.
            val error = result.error!!
            withContext(Dispatchers.Main) {
                showError(error)
            }
        }
    }
}
