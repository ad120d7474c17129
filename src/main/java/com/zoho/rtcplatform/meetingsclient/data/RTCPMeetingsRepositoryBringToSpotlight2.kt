/*
 * Puts the given users in the spotlight of the current conference through the remote data source
 * and returns its response directly. An INITIATED log entry is added before the request, and the
 * action id sent comes from the same sub-category.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import kotlinx.coroutines.CoroutineScope

internal class RTCPMeetingsRepositoryBringToSpotlight2(
    private val repository: RTCPMeetingsRepository,
    private val userIds: List<String>
) : suspend (CoroutineScope) -> RTCPMeetingsResponse<Unit> {
    override suspend fun invoke(scope: CoroutineScope): RTCPMeetingsResponse<Unit> {
        val subCategory = RTCPLog.SubCategory.BRING_TO_SPOTLIGHT
        addRTCPLog(subCategory, RTCPLog.Message.INITIATED)
        return repository.remoteDataSource.bringToSpotlight(
            conferenceId = repository.inMemoryDataSource.conferenceId!!,
            userIds = userIds,
            isSpeakersRestricted = repository.inMemoryDataSource.isSpeakersRestrictedInSpotLight.value,
            actionId = getActionId(subCategory)
        )
    }
}
