/*
 * Asks the media connection data source to move the grid to the given page, using the user ids
 * stored for that page. On success with a true flag, it saves the returned stream-to-user map in
 * the background, then stores the grid size, page number and map in memory. A false flag or a
 * failed response leaves the current page number as it was. A failed response is logged and thrown
 * as a client exception.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun RTCPMeetingsRepository.navigateGridBlock(
    pageNumber: Int,
    gridSize: Int
) {
    // Every input is force-unwrapped, so a missing conference id, user id, media server IP or
    // gridPageDetails entry for this page throws NullPointerException before any request is sent.
    val response = mediaConnectionDataSource.navigateThroughGridPage(
        conferenceId = inMemoryDataSource.conferenceId!!,
        userId = inMemoryDataSource.configurations?.userId!!,
        pageNumber = pageNumber,
        mediaServerIp = inMemoryDataSource.mediaSeverIp.value!!,
        userIds = inMemoryDataSource.gridPageDetails?.get(pageNumber)!!,
        userIdStreamId = emptyMap()
    )
    if (response.isSuccess) {
        val result = response.data!!
        RTCPMeetingsClient.logger?.logD(
            "GridPageNavigation",
            "pageNumber=$pageNumber, mediaSeverIp=${inMemoryDataSource.mediaSeverIp.value}, pageDetail=${inMemoryDataSource.gridPageDetails?.get(pageNumber)}, result=${result}"
        )
        // The flag is compared with true, so both false and null take the else branch.
        if (result.first == true) {
            // Saving runs in its own IO coroutine and is not awaited, so the in-memory updates
            // below can happen before it finishes.
            coroutineScope.launch(Dispatchers.IO) {
                localDataSource.updateGridPageDetails(
                    conferenceId = inMemoryDataSource.conferenceId!!,
                    gridPageNumber = pageNumber,
                    gridStreamIdUserIdMap = result.second,
                    reUsedUserIds = emptyList()
                )
            }
            inMemoryDataSource.updateGridSize(
                size = gridSize
            )
            inMemoryDataSource.updateCurrentGridPageNumber(
                pageNumber = pageNumber
            )
            inMemoryDataSource.gridStreamIdUserIdMap = result.second
        } else {
            // The page number is set again to its current value, so the grid stays on the page it
            // was on.
            inMemoryDataSource.updateCurrentGridPageNumber(
                pageNumber = inMemoryDataSource.currentGridPageNumber.value
            )
        }
    }
    if (!response.isSuccess) {
        val error = response.error as RTCPMeetingsClientResult.Error
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsRepository::class.simpleName,
            "Grid page navigation failed with error=$error"
        )
        inMemoryDataSource.updateCurrentGridPageNumber(
            pageNumber = inMemoryDataSource.currentGridPageNumber.value
        )
        // The error is thrown only after the log entry and the page reset.
        throw error.toRTCPMeetingsClientException()
    }
}
