/*
 * Wraps one primary label function, icon id, predicate and suspend action into the shared member
 * action type, leaving every alternate field unset.
 */
package com.zoho.rtcp_ui.groupcall.actions.user

import android.app.Activity
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult

/**
 * isActionCritical keeps its default of false.
 */
class RestrictUnMuteAction(
    name: (RTCPMeetingsMember) -> String,
    getIconDrawableResId: Int,
    allowAction: (RTCPMeetingsMember) -> Boolean,
    action: suspend (Activity, RTCPMeetingsMember) -> RTCPMeetingsUiResult<Unit>
) : RTCPMemberAction(name = name, getIconDrawableResId = getIconDrawableResId, allowAction = allowAction, action = action)
