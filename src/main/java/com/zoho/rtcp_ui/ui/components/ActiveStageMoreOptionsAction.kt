/*
 * Runs one meeting action picked from the more-options sheet: it hides the sheet on the main
 * thread, then runs the action's alternate form if allowed, otherwise its normal form, and shows
 * any failure as a toast on the main thread.
 */
package com.zoho.rtcp_ui.ui.components

import android.app.Activity
import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActiveStageMoreOptionsAction(private val action: RTCPMeetingAction,
                      private val activity: State<Activity>,
                      private val moreOptionsBottomSheetState: ModalBottomSheetState,
                      private val context: State<Context>,
                      private val triggerAlternateAction: MutableState<Int>) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            HideMoreOptionsSheet(moreOptionsBottomSheetState)()
        }
        // The alternate form takes priority, and the normal action is tried only when no alternate
        // is allowed.
        if (action.allowAlternateAction()) {
            val result = action.alternateAction(activity.value)
            if (!result.isSuccess())
                withContext(Dispatchers.Main) {
                    AlternateActionErrorToast(context,
                            result.error as RTCPMeetingsUiResult.Error)()
                }
        } else {
            // When neither form is allowed, returning here leaves the counter below unchanged.
            if (!action.allowAction())
                return
            val result = action.action(activity.value)
            if (!result.isSuccess())
                withContext(Dispatchers.Main) {
                    ActionErrorToast(context,
                            result.error as RTCPMeetingsUiResult.Error)()
                }
        }
        // Incremented after every attempted action, whether it succeeded or failed, so observers
        // of this state see a change.
        triggerAlternateAction.value++
    }
}
