package com.zoho.rtcp_ui.groupcall.actions.meeting

import android.app.Activity
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Represents an action to start or stop recording in meetings.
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
class RecordingAction(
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
    // Allowed only while no recording is running
    {
        /**
         * Blocks the calling thread until the recording flow emits its first value. Because
         * allowAction is a plain function, this check cannot suspend.
         */
        runBlocking {
            // The caller's rule is checked first, so a denial skips the client query entirely.
            if (!allowAction()) return@runBlocking false
            val data = RTCPMeetingsClient.instance().getIsRecordingState().data
            // A missing recording state counts as "not recording", which leaves the start action
            // available.
            return@runBlocking data?.let {
                !it.first()
            } ?: true
        }
    },
    action,
    false,
    alternateName,
    getAlternateIconDrawableResId,
    // Allowed only while a recording is running
    {
        // Mirrors the start check, but with the opposite result for each recording state.
        runBlocking {
            if (!allowAlternateAction()) return@runBlocking false
            val data = RTCPMeetingsClient.instance().getIsRecordingState().data
            // A missing recording state counts as "not recording", which hides the stop action. At
            // most one of the two actions passes the recording test at a time.
            return@runBlocking data?.let{
                it.first()
            } ?: false
        }
    },
    alternateAction,
    true
)
