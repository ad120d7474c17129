/*
 * Builds a two-way member action whose primary and alternate label, icon, predicate and suspend
 * action are all supplied by the caller and passed straight to the base class.
 */
package com.zoho.rtcp_ui.groupcall.actions.user

import android.app.Activity
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult

/**
 * Unlike the other two-way actions here, neither step is marked critical:
 * isAlternateActionCritical is passed as false, and isActionCritical is left at its default of
 * false.
 */
class MuteAction(
    name: (RTCPMeetingsMember) -> String,
    getIconDrawableResId: Int,
    allowAction: (RTCPMeetingsMember) -> Boolean,
    action: suspend (Activity, RTCPMeetingsMember) -> RTCPMeetingsUiResult<Unit>,
    alternateName: (RTCPMeetingsMember) -> String,
    getAlternateIconDrawableResId: Int,
    allowAlternateAction: (RTCPMeetingsMember) -> Boolean,
    alternateAction: suspend (Activity, RTCPMeetingsMember) -> RTCPMeetingsUiResult<Unit>
) : RTCPMemberAction(
    name = name,
    getIconDrawableResId = getIconDrawableResId,
    allowAction = allowAction,
    action = action,
    alternateName = alternateName,
    getAlternateIconDrawableResId = getAlternateIconDrawableResId,
    allowAlternateAction = allowAlternateAction,
    alternateAction = alternateAction,
    isAlternateActionCritical = false
)
