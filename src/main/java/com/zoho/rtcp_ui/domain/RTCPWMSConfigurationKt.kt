@file:JvmName("RTCPWMSConfigurationKt")

package com.zoho.rtcp_ui.domain

//rtcp module
internal fun RTCPWMSConfiguration.toRTCPMeetingsClientEntity() = com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPWMSConfiguration(
    registerWMSSession = this.registerWMSSession,
    disconnectWMSSession = this.disconnectWMSSession,
    isWMSSessionConnected = this.isWMSSessionConnected,
    wmsMessageDispatcher = this.wmsMessageDispatcher
)
