/*
 * Keeps one application Context for the whole process and mirrors it into the core library's
 * AppContextManager; setApplicationContext must run first, or getApplicationContext throws
 * RTCPMeetingsClientException.
 */
package com.zoho.rtcplatform.meetingsclient

import android.annotation.SuppressLint
import android.content.Context

import com.zoho.rtcp_core.connection.AppContextManager
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException

@SuppressLint("StaticFieldLeak")
object AppEnvironmentManager {

    private var ctx: Context? = null

    fun getApplicationContext(): Context {
        return ctx ?: throw RTCPMeetingsClientException("Context not found! Please set the application context by invoking AppEnvironmentManager.setApplicationContext before initializing RTCPMeetingsClient.")
    }

    fun setApplicationContext(context: Context) {
        ctx = context
        // Set in the same call, so both holders refer to the same Context, and each later call
        // replaces both.
        AppContextManager.applicationContext = context
    }
}
