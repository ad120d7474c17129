/*
 * Thin wrapper over android.util.Log whose debug, error and info calls share one default tag; the
 * message may be null and the throwable is optional.
 */
package com.zoho.rtcplatform.logging

object Log {

    fun d(tag: String = "RTCP_Meetings_Client", message: String?, tr: Throwable? = null) {
        android.util.Log.d(tag, message, tr)
    }

    fun e(tag: String = "RTCP_Meetings_Client", message: String?, tr: Throwable? = null) {
        android.util.Log.e(tag, message, tr)
    }

    fun i(tag: String = "RTCP_Meetings_Client", message: String?, tr: Throwable? = null) {
        android.util.Log.i(tag, message, tr)
    }
}
