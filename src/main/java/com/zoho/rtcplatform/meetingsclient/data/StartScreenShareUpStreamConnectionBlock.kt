/*
 * Starts the screen-share upstream connection and, on success, collects its media data in a new IO
 * coroutine on the repository scope with ScreenShareUpStreamMediaCollector.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StartScreenShareUpStreamConnectionBlock(
    private val repository: RTCPMeetingsRepository,
    private val subCategory: RTCPLog.SubCategory
) {

    /**
     * run returns without waiting for collection.
     */
    fun run() {
        repository.mediaConnectionDataSource.startScreenShareUpStreamConnection(
            subCategory = subCategory
        ).onSuccess { meetingsMediaData ->
            repository.coroutineScope.launch(Dispatchers.IO) {
                // The launched coroutine is passed as the collector's scope, so the offer sends
                // run as its children.
                meetingsMediaData!!.collect(
                    ScreenShareUpStreamMediaCollector(
                        scope = this,
                        repository = repository,
                        subCategory = subCategory
                    )
                )
            }
        }
    }
}
