/*
 * Records a media server address map. It stores the whole map in memory and copies each server's
 * ip and whitelist flag into its reachability state. It then marks the reachability test completed
 * and logs the map.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.entities.MediaServerReachabilityReport
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class MediaServerAddressMapHandler(private val repository: RTCPMeetingsRepository) {

    operator fun invoke(addressMap: JsonObject) {
        repository.inMemoryDataSource.addressMap = addressMap
        addressMap.forEach {
            // Entries are keyed by server id. A missing ip or isWhiteListed field makes !! throw,
            // so the status below is never set to COMPLETED.
            repository.inMemoryDataSource.updateMediaServerReachabilityIPState(
                id = it.key,
                ip = it.value.jsonObject["ip"]?.jsonPrimitive?.content!!,
                isReachable = it.value.jsonObject["isWhiteListed"]?.jsonPrimitive?.boolean!!
            )
        }

        repository.inMemoryDataSource.updateMediaServerReachabilityTestStatus(MediaServerReachabilityReport.Status.COMPLETED)

        RTCPMeetingsClient.logger?.logD("MediaServerReachability", "addressMap=$addressMap")
    }
}
