/*
 * Logs a media server reachability report's test status and IP states at debug level under the
 * RTCP_Media tag.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.util.Log
import com.zoho.rtcplatform.meetingsclient.domain.entities.MediaServerReachabilityReport

internal suspend fun reachabilityReportCollector(report: MediaServerReachabilityReport) {
    val status = report.testStatus
    val ipStates = report.ipStates
    Log.d("RTCP_Media", "report=$status, $ipStates")
}
