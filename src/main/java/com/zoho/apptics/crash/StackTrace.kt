/*
 * Every builder fills the same base fields through baseJson, varying only the issue name, message
 * text, error type and time. Screen, session and device state are read at the moment of the call.
 * Each entry starts with happenedcount 1 and a time list holding only happenedAt.
 */
package com.zoho.apptics.crash

import android.app.ApplicationExitInfo
import android.os.Build
import androidx.annotation.RequiresApi
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.exceptions.PlatformCrashType
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the exception entries that ExceptionManager stores and sends under "exceptiondetails".
 */
internal object StackTrace {

    private fun baseJson(issueName: String, message: String, errorType: String, happenedAt: Long): JSONObject {
        return JSONObject().apply {
            put("issuename", issueName)
            put("message", message)
            put("errortype", errorType)
            put("happenedat", happenedAt)
            put("listofhappenedtime", JSONArray().put(happenedAt))
            put("happenedcount", 1)
            // The screen name is read at build time and is empty when no tracked activity is
            // started.
            put("screenname", AppticsCrashGraph.activityLifeCycle.screenName)
            put("sessionstarttime", AppticsModule.sessionStartTime)
            put("batterystatus", AppticsModule.batteryLevel)
            put("networkstatus", AppticsModule.networkStatus)
            put("edge", AppticsModule.edgeStatus)
            put("orientation", AppticsModule.orientation.value)
            // customprop is left out entirely when no custom properties are set.
            AppticsCrashTracker.customProperties?.let { put("customprop", it) }
        }
    }

    fun buildException(throwable: Throwable): JSONObject {
        // toString gives the class name plus the message, for example
        // "java.lang.IllegalStateException: boom".
        val issueName = throwable.toString()
        // The full stack trace, causes included, becomes the message text.
        return baseJson(issueName, throwable.stackTraceToString(), "native", System.currentTimeMillis())
    }

    fun buildException(issueName: String, stacktrace: String, crashType: PlatformCrashType): JSONObject {
        // This when is exhaustive over the platform types, so a new type fails to compile here
        // until it is mapped.
        val errorType = when (crashType) {
            PlatformCrashType.FLUTTER_CRASH -> "flutter"
            PlatformCrashType.JS_CRASH -> "reactnative"
        }
        return baseJson(issueName, stacktrace, errorType, System.currentTimeMillis())
    }

    /**
     * Null when the system kept no trace for this exit.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun buildANR(exitInfo: ApplicationExitInfo, timestamp: Long, description: String?): JSONObject? {
        // The trace stream is read whole and then closed; the timestamp is the caller's, not the
        // current time.
        val trace = exitInfo.traceInputStream?.bufferedReader()?.use { it.readText() } ?: return null
        // A null description falls back to "ANR" as the issue name.
        return baseJson(description ?: "ANR", trace, "anr", timestamp)
    }
}
