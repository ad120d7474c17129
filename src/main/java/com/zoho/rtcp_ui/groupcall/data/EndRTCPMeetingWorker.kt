package com.zoho.rtcp_ui.groupcall.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

/**
 * Ends the meeting for MeetingRepository.endMeeting, as work that outlives the screen: the client ends it on the
 * server, handing the host role to the "assignPrimaryAdminId" input when there is one.
 */
internal class EndRTCPMeetingWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result =
        if (RTCPMeetingsClient.instance().endMeeting(inputData.getString("assignPrimaryAdminId")).isSuccess) Result.success()
        else Result.failure()
}
