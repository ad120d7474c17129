/*
 * Splits a sorted list of device ids into numbered grid pages, stores them in the in-memory data
 * source with the page count, and navigates to the current page again only when that page's device
 * list changed. Nothing is done until a media server IP is known.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend inline fun RTCPMeetingsRepository.applyGridPageDetails(pair: Pair<List<String>, Int>, maintainConstantGridSize: Boolean) {
    RTCPMeetingsClient.logger?.logD("GridPageDetails", "sortedList=${pair.first}, size=${pair.second}, mediaServerIp=${inMemoryDataSource.mediaSeverIp.value}")
    if (inMemoryDataSource.mediaSeverIp.value != null) {
        val map = if (maintainConstantGridSize) {
            // Pages are keyed from 1, and pair.second must be positive because chunked rejects
            // zero. For example, ids a..g with size 3 give {1:[a,b,c], 2:[d,e,f], 3:[g]}. The
            // missing count is 2, so page 3 becomes [e,f,g].
            pair.first.chunked(pair.second).mapIndexed { index, onePageDetail -> index + 1 to onePageDetail }.toMap().toMutableMap().apply {
                if (size > 1) {
                    // Fill the last page up to the grid size with the trailing devices of the previous page
                    val missingCount = pair.second - values.last().size
                    if (missingCount > 0) {
                        // Key size-1 is the page before the last one, and it is always full, so
                        // its last missingCount ids fill the last page. Those ids then appear on
                        // both pages.
                        val lastPage = ArrayList(get(size - 1)!!.asReversed().chunked(missingCount).first().asReversed())
                        lastPage.addAll(get(size)!!)
                        put(size, lastPage)
                    }
                }
            }
        } else {
            // Here the last page may hold fewer ids than the grid size.
            pair.first.chunked(pair.second).mapIndexed { index, onePageDetail -> index + 1 to onePageDetail }.toMap()
        }
        // This is also true when neither the old nor the new map has the current page, so no
        // navigation follows.
        val isUpdatedPageDevices = inMemoryDataSource.gridPageDetails?.get(inMemoryDataSource.currentGridPageNumber.value) == map[inMemoryDataSource.currentGridPageNumber.value]
        inMemoryDataSource.gridPageDetails = map
        inMemoryDataSource.updateGridPageCount(inMemoryDataSource.gridPageDetails?.size ?: 0)
        if (!isUpdatedPageDevices) {
            navigateThroughGridPage(
                gridPageNumber = inMemoryDataSource.currentGridPageNumber.value, gridSize = inMemoryDataSource.gridSize.value
            )
        }
    }
}
