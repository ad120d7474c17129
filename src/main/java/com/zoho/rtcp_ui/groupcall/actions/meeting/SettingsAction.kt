package com.zoho.rtcp_ui.groupcall.actions.meeting

import android.app.Activity
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult

/**
 * Represents an action to provide settings.
 *
 * @param name The name of the action.
 * @param getIconDrawableResId The resource ID of the icon drawable for the action.
 * @param allowAction Function that determines if the action is allowed.
 * @param action The action to be performed, which takes an [Activity] parameter.
 */
class SettingsAction(
    name: String,
    getIconDrawableResId: Int,
    allowAction: () -> Boolean,
    action: suspend (Activity) -> RTCPMeetingsUiResult<Unit>,
) : RTCPMeetingAction(name, getIconDrawableResId, allowAction, action)
