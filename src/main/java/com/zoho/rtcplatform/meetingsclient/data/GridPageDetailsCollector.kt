/*
 * Keeps grid page details in step with the current conference's sorted grid user ids, grid size
 * and media server IP. It combines the three flows and applies each result to the repository.
 * Collection runs only if the query succeeds.
 */
package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal class GridPageDetailsCollector(
    private val repository: RTCPMeetingsRepository,
    private val maintainConstantGridSize: Boolean
) {

    suspend fun collectGridPageDetails() {
        repository.localDataSource.getSortedUserIdsForGrid(
            conferenceId = repository.inMemoryDataSource.conferenceId!!,
        ).onSuccess {
            // Repeated identical id lists are dropped, and collectLatest cancels an unfinished
            // apply when a newer combination arrives.
            combine(
                it!!.distinctUntilChanged(),
                repository.inMemoryDataSource.gridSize,
                repository.inMemoryDataSource.mediaSeverIp
            ) { userIds, gridSize, mediaSeverIp ->
                gridPageDetailsPair(userIds, gridSize, mediaSeverIp)
            }.collectLatest {
                repository.applyGridPageDetails(it, maintainConstantGridSize)
            }
        }
    }

}
