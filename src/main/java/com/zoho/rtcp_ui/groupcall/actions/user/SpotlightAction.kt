/*
 * Builds a two-way member action from caller-supplied primary and alternate labels, icons,
 * predicates and suspend actions, each passed unchanged to the base constructor.
 */
package com.zoho.rtcp_ui.groupcall.actions.user

import android.app.Activity
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult

/**
 * Every alternate argument is required, so the base defaults never apply; only the alternate
 * action is flagged critical, while the primary keeps the default non-critical flag.
 */
class SpotlightAction(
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
