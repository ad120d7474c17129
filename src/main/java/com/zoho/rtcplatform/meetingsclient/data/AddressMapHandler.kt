/*
 * Stores the received JSON map in the in-memory data source, saves each server entry's IP and
 * whitelist flag as reachability state, then marks the reachability test completed and logs the
 * map.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.entities.MediaServerReachabilityReport
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class AddressMapHandler(private val repository: RTCPMeetingsRepository) : (JsonObject) -> Unit {

    override fun invoke(addressMap: JsonObject) {
        repository.inMemoryDataSource.addressMap = addressMap
        // Each value must be an object with an ip string and an isWhiteListed boolean. Otherwise
        // this line throws, and the COMPLETED status is never set.
        addressMap.keys.forEach {
            repository.inMemoryDataSource.updateMediaServerReachabilityIPState(it, addressMap[it]?.jsonObject?.get("ip")?.jsonPrimitive?.content!!, addressMap[it]?.jsonObject?.get("isWhiteListed")?.jsonPrimitive?.boolean!!)
        }

        repository.inMemoryDataSource.updateMediaServerReachabilityTestStatus(MediaServerReachabilityReport.Status.COMPLETED)
        RTCPMeetingsClient.logger?.logD("MediaServerReachability", "addressMap=$addressMap")
    }
}
