/*
 * When the end status is true, marks the meeting service inactive, finishes the group call
 * activity and stops the service; a false status does nothing.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.services.MeetingService

internal class MeetingEndStatusHandler(private val repository: MeetingRepository) {
    operator fun invoke(endStatus: Boolean) {
        if (endStatus) {
            MeetingService.sharedInstance?.updateIsMeetingActive(false)
            GroupCallActivity.activity?.finish()
            MeetingService.sharedInstance?.stopService()
            // RTCPUi.dispose is skipped when the in-memory endTriggered flag is set.
            if (!repository.inMemoryDataSource.endTriggered) {
                RTCPUi.dispose()
            }
        }
    }
}
