package com.zoho.rtcp_ui.groupcall.actions.meeting

import android.app.Activity
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult

/**
 * Represents an action to scale the screen.
 *
 * @param name The name of the action.
 * @param getIconDrawableResId The resource ID of the icon drawable for the action.
 * @param allowAction Function that determines if the action is allowed.
 * @param action The action to be performed, which takes an [Activity] parameter.
 * @param alternateName The name of an alternate action.
 * @param getAlternateIconDrawableResId The resource ID of the icon drawable for the alternate action.
 * @param allowAlternateAction Function that determines if the alternate action is allowed.
 * @param alternateAction The alternate action to be performed.
 */
class ScreenScalingAction(
    name: String,
    getIconDrawableResId: Int,
    allowAction: () -> Boolean,
    action: suspend (Activity) -> RTCPMeetingsUiResult<Unit>,
    alternateName: String,
    getAlternateIconDrawableResId: Int,
    allowAlternateAction: () -> Boolean,
    alternateAction: suspend (Activity) -> RTCPMeetingsUiResult<Unit>
) : RTCPMeetingAction(
    name,
    getIconDrawableResId,
    allowAction,
    action,
    false,
    alternateName,
    getAlternateIconDrawableResId,
    allowAlternateAction,
    alternateAction
)
