package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.local.RTCPMeetingsInMemoryDataSource
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsState
import com.zoho.rtcplatform.meetingsclient.domain.entities.SecondaryAdminAssignedRemovedNotifierData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RTCPMeetingsRepository(
    private val meetingsLogModuleData: RTCPMeetingsLogModuleData,
    private val httpRequestDataSource: RTCPMeetingsHttpRequestDataSource,
    private val inMemoryDataSource: RTCPMeetingsInMemoryDataSource,
    private val sharedPrefDataSource: RTCPMeetingsSharedPrefDataSource
) : BaseRTCPMeetingsRepository {

    /**
     * A null data value is passed on unchanged to the in-memory source.
     */
    override fun updateShowSecondaryAdminAssignedRemovedNotifierState(data: SecondaryAdminAssignedRemovedNotifierData?): RTCPMeetingsClientResult<Unit> = runCatching {
        this.inMemoryDataSource.updateShowSecondaryAdminAssignedRemovedNotifierState(data)
    }.toRTCPMeetingsClientResult()

    /**
     * Any exception in either branch is caught by runCatching and returned as a failed result
     * instead of being thrown.
     */
    override suspend fun updateVideoStatus(enable: Boolean): RTCPMeetingsClientResult<Unit> = runCatching {
        // Turning video on during a meeting where video is restricted only shows the notifier
        if ((this.inMemoryDataSource.meetingsState != RTCPMeetingsState.NONE) && enable && (this.inMemoryDataSource.configurations?.conferenceEnableVideoRestricted == true)) {
            // The call still returns success here even though video stays off. When configurations
            // is null, the check above is false, so video is not treated as restricted.
            this.inMemoryDataSource.updateShowEnableVideoRestrictedNotifierState(true)
        } else {
            // Only this branch changes the stored video status, and it runs on the IO dispatcher;
            // the restricted branch leaves the status as it was.
            withContext(Dispatchers.IO) {
                this@RTCPMeetingsRepository.inMemoryDataSource.updateVideoStatus(enable)
            }
        }
    }.toRTCPMeetingsClientResult()

}
