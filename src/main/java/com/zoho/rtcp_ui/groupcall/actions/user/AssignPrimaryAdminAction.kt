/*
 * Wraps one primary label function, icon resource id, member predicate and suspend action into the
 * shared member action type, with no alternate behaviour.
 */
package com.zoho.rtcp_ui.groupcall.actions.user

import android.app.Activity
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult

/**
 * Because isActionCritical is not passed, it keeps the base default of false, and every alternate
 * field keeps its inert default.
 */
class AssignPrimaryAdminAction(
    name: (RTCPMeetingsMember) -> String,
    getIconDrawableResId: Int,
    allowAction: (RTCPMeetingsMember) -> Boolean,
    action: suspend (Activity, RTCPMeetingsMember) -> RTCPMeetingsUiResult<Unit>
) : RTCPMemberAction(name = name, getIconDrawableResId = getIconDrawableResId, allowAction = allowAction, action = action)
