package com.zoho.rtcp_ui.domain

/**
 * Configuration class for WMS integration.
 *
 * This data class contains the callback functions needed to integrate
 * with WMS for real-time communication.
 *
 * @property registerWMSSession Callback to register a new WMS session with all required parameters and listeners
 * @property disconnectWMSSession Callback to disconnect an existing WMS session
 * @property isWMSSessionConnected Callback to check connection status for a specific session
 * @property wmsMessageDispatcher Callback to dispatch messages through the WMS session
 */
data class RTCPWMSConfiguration(
    val registerWMSSession: (
        accounts_url: String,
        account_id: String,
        referrer_origin: String,
        session_id: String,
        reg_id: Int,
        ticket: String,
        sockets: HashMap<String, String>?,
        onSessionConnectedCallback: (eventType: String) -> Unit,
        onMessageReceivedCallback: (eventType: String) -> Unit
    ) -> Unit,
    val disconnectWMSSession: (sessionId: String) -> Unit,
    val isWMSSessionConnected: (sessionId: String) -> Boolean,
    val wmsMessageDispatcher: (
        service_name: String,
        operation: String,
        options: Map<String, String>,
        sessionId: String
    ) -> Unit,
)
