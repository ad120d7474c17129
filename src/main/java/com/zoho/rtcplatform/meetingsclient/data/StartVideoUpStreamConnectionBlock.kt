/*
 * Starts the video upstream connection through the media connection data source. When that
 * succeeds, it collects the returned media-data flow on an IO coroutine in the repository's scope,
 * using a VideoUpStreamCollector.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

internal suspend fun RTCPMeetingsRepository.startVideoUpStreamConnectionBlock(category: RTCPLog.SubCategory, fromOffer: Boolean): RTCPMeetingsClientResult<Flow<RTCPMeetingsMediaData>> {
    val startVideoUpStreamConnectionFlow = mediaConnectionDataSource.startVideoUpStreamConnection(subCategory = category, fromOffer = fromOffer)
    if (startVideoUpStreamConnectionFlow.isSuccess) {
        coroutineScope.launch(Dispatchers.IO) {
            // The non-null assertion relies on data being set whenever isSuccess is true; the
            // collector receives the launched scope, the repository and the log category.
            startVideoUpStreamConnectionFlow.data!!.collect(VideoUpStreamCollector(this, this@startVideoUpStreamConnectionBlock, category))
        }
    }
    // Returns at once without waiting for collection; a failed result is passed back unchanged.
    return startVideoUpStreamConnectionFlow
}
