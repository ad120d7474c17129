/*
 * Wraps a single primary action with no alternate, forwarding the caller's label, icon, predicate
 * and suspend action to the base class.
 */
package com.zoho.rtcp_ui.groupcall.actions.user

import android.app.Activity
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult

/**
 * Only isActionCritical is set to true; all alternate fields keep the base defaults.
 */
class RemoveAction(
    name: (RTCPMeetingsMember) -> String,
    getIconDrawableResId: Int,
    allowAction: (RTCPMeetingsMember) -> Boolean,
    action: suspend (Activity, RTCPMeetingsMember) -> RTCPMeetingsUiResult<Unit>
) : RTCPMemberAction(name = name, getIconDrawableResId = getIconDrawableResId, allowAction = allowAction, action = action, isActionCritical = true)
