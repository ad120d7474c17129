package com.zoho.rtcplatform.meetingsclient.data

/**
 * Always sets page 1; the !! throws when no conference is active.
 */
private suspend fun RTCPMeetingsRepository.updateVideoGridPage(r: Pair<Boolean, Map<String, String>>, userIdStreamIdMap: Map<String, String>) =
    localDataSource.updateGridPageDetails(
        conferenceId = inMemoryDataSource.conferenceId!!,
        currentPage = 1,
        userIdsMap = r.second,
        userIds = userIdStreamIdMap.keys.toList()
    )
