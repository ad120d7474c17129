/*
 * Exception type the UI layer raises, with an optional cause.
 */
package com.zoho.rtcp_ui.domain

class RTCPMeetingsUiException(message: String?, cause: Throwable? = null) : Exception(message, cause)
