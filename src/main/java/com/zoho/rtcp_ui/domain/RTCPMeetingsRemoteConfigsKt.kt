/*
 * Builds the client's remote configs from the UI configs, adding the app package name from the
 * Android Context.
 */
package com.zoho.rtcp_ui.domain

import android.content.Context

/**
 * Branding is dropped here, and the package name comes in as the third argument.
 */
fun RTCPMeetingsRemoteConfigs.toRTCPMeetingsClientEntity(context: Context) =
    com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsRemoteConfigs(
        baseUrl,
        appName,
        context.packageName,
        when (meetingAction) {
            // The when covers both actions, so a new Action needs a branch added here.
            RTCPMeetingsRemoteConfigs.Action.START -> com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsRemoteConfigs.Action.START
            RTCPMeetingsRemoteConfigs.Action.JOIN -> com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsRemoteConfigs.Action.JOIN
        },
        ipVersion,
        isCustomDomain,
        usePolling
    )
