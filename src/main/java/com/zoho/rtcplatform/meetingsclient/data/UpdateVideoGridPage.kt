/*
 * Saves the grid stream-to-user map as page 1 of the current conference, passing
 * userIdStreamIdMap's keys as reused user ids.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal suspend fun RTCPMeetingsRepository.updateVideoGridPage(r: Pair<Boolean?, Map<String, String>>, userIdStreamIdMap: Map<String, String>) =
    localDataSource.updateGridPageDetails(
        conferenceId = inMemoryDataSource.conferenceId!!,
        gridPageNumber = 1,
        gridStreamIdUserIdMap = r.second,
        reUsedUserIds = userIdStreamIdMap.keys.toList()
    )
