package com.zoho.rtcp_ui.groupcall.actions.meeting

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult

/**
 * Represents an action that can be performed during an RTCP meeting.
 *
 * @param name The name of the action.
 * @param getIconDrawableResId The resource ID of the icon drawable for the action.
 * @param allowAction Function that determines if the action is allowed.
 * @param action The action to be performed, which takes an [Activity] parameter.
 * @param isActionCritical Indicates whether the action is critical.
 * @param alternateName The name of an alternate action.
 * @param getAlternateIconDrawableResId The resource ID of the icon drawable for the alternate action.
 * @param allowAlternateAction Function that determines if the alternate action is allowed.
 * @param alternateAction The alternate action to be performed.
 * @param isAlternateActionCritical Indicates whether the alternate action is critical.
 */
open class RTCPMeetingAction(
    val name: String,
    val getIconDrawableResId: Int,
    val allowAction: () -> Boolean,
    val action: suspend (Activity) -> RTCPMeetingsUiResult<Unit>,
    val isActionCritical: Boolean = false,
    val alternateName: String? = null,
    val getAlternateIconDrawableResId: Int? = null,
    val allowAlternateAction: () -> Boolean = { false },
    val alternateAction: suspend (Activity) -> RTCPMeetingsUiResult<Unit> = { RTCPMeetingsUiResult.success() },
    val isAlternateActionCritical: Boolean = false,
) {
    // Starts empty, so a new action shows no badge text. As Compose state, any write recomposes
    // the UI that reads it, so callers can update the badge without rebuilding the action. Each
    // instance owns its own state.
    val badgeNotifier: MutableState<String> = mutableStateOf("")
}
