/*
 * Exception this client throws, with an optional message and cause.
 */
package com.zoho.rtcplatform.meetingsclient.domain

public class RTCPMeetingsClientException(
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause)
