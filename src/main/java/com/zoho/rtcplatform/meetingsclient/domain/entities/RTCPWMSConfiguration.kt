/*
 * Holds caller-supplied functions that register, disconnect, check and message a session keyed by
 * session id; registration reports back through its onSuccess or onFailure callback, not a return
 * value.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

/**
 * sessionId alone is mutable, and only inside the module.
 */
data class RTCPWMSConfiguration(
    val registerWMSSession: (
        sessionId: String,
        uId: String,
        dept: String,
        visitorId: String,
        timeout: Int,
        cType: String,
        requestHeader: HashMap<String, String>,
        onSuccess: (joinApprovalStatusCallback: String) -> Unit,
        onFailure: (errorMessage: String) -> Unit
    ) -> Unit,
    val disconnectWMSSession: (sessionId: String) -> Unit,
    val isWMSSessionConnected: (sessionId: String) -> Boolean,
    val wmsMessageDispatcher: (
        sessionId: String,
        topic: String,
        eventPayload: Map<String, String>,
        eventMessage: String
    ) -> Unit,
    internal var sessionId: String? = null,
)
