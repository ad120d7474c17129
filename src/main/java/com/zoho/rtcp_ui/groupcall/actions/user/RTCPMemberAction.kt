/*
 * Describes a per-member action as plain data: functions that derive a label and an allow check
 * from an RTCPMeetingsMember, plus a suspend function run with an Activity and that member, with
 * an optional alternate set of the same pieces.
 */
package com.zoho.rtcp_ui.groupcall.actions.user

import android.app.Activity
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult

/**
 * Alternate defaults describe a missing alternate: the name yields null, the icon id is null, the
 * allow check always returns false, and the action returns success at once.
 */
open class RTCPMemberAction(
        val name: (RTCPMeetingsMember) -> String,
        val getIconDrawableResId: Int,
        val allowAction: (RTCPMeetingsMember) -> Boolean,
        val action: suspend (Activity, RTCPMeetingsMember) -> RTCPMeetingsUiResult<Unit>,
        val isActionCritical: Boolean = false,
        val alternateName: (RTCPMeetingsMember) -> String? = { null },
        val getAlternateIconDrawableResId: Int? = null,
        val allowAlternateAction: (RTCPMeetingsMember) -> Boolean = { false },
        val alternateAction: (suspend (Activity, RTCPMeetingsMember) -> RTCPMeetingsUiResult<Unit>) = { _, _ ->
            RTCPMeetingsUiResult.success()
        },
        val isAlternateActionCritical: Boolean = false,
)
