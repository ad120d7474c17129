/*
 * Debug and error logging contract; an omitted tag defaults to the implementer's simple class
 * name.
 */
package com.zoho.rtcplatform.logging

interface RTCPMeetingsClientLogger {
    fun logD(tag: String? = this::class.simpleName, message: Any)
    fun logE(tag: String? = this::class.simpleName, message: Any)
}
