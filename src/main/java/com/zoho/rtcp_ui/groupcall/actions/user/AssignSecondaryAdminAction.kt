/*
 * Builds a member action that pairs a primary and an alternate label, icon, predicate and suspend
 * action, forwarding each argument unchanged to the base constructor.
 */
package com.zoho.rtcp_ui.groupcall.actions.user

import android.app.Activity
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult

/**
 * All four alternate arguments are required here, so the base defaults for an absent alternate
 * never apply; the alternate action is flagged critical while the primary stays non-critical.
 */
class AssignSecondaryAdminAction(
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
    isAlternateActionCritical = true
)
