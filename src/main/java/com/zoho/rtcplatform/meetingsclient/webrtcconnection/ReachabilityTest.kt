/*
 * Tests reachability by opening one DataChannelConnection per entry of addressMap, using each
 * value as the ICE server. Each connection's reachability callback records its result under the
 * entry's key. When results exist for as many keys as the map has, onComplete gets one JSON object
 * and every connection is disposed. With an empty map, onComplete is never called.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

internal fun runReachabilityTest(
    addressMap: Map<String, String>,
    source: RTCPMeetingsMediaConnectionDataSource,
    webSocketConnected: () -> Boolean,
    onComplete: (JsonObject) -> Unit,
) {
    val reachabilityAdminConnectionList = mutableListOf<DataChannelConnection>()
    // Results are keyed by the addressMap key, so a repeated report for the same key overwrites
    // its entry rather than counting twice.
    val resultMap = HashMap<String, HashMap<String, Any>>()
    addressMap.entries.forEach { entry1 ->
        val connection = DataChannelConnection(coroutineScope = source.coroutineScope, webSocketConnected = webSocketConnected)
        connection.createConnection(iceServer = entry1.value)
        connection.onReachabilityTestComplete = { isWhiteListed ->
            resultMap[entry1.key] = hashMapOf("ip" to entry1.value , "isWhiteListed" to isWhiteListed)
            // Report and clean up once every address has answered
            if (addressMap.size == resultMap.size) {
                // The output has the form {key: {"ip": value, "isWhiteListed": bool}}. Booleans
                // stay JSON booleans, and any other value is written as its string form.
                onComplete.invoke(buildJsonObject {
                    resultMap.forEach { entry2 ->
                        putJsonObject(entry2.key) {
                            entry2.value.forEach { entry3 ->
                                if(entry3.value is Boolean) {
                                    put(entry3.key,  entry3.value as Boolean)
                                }else{
                                    put(entry3.key,  entry3.value.toString())
                                }
                            }
                        }
                    }
                })
                // Disposal happens only after reporting, and only for connections already added to
                // the list.
                reachabilityAdminConnectionList.forEach { it.dispose(subCategory = RTCPLog.SubCategory.UNDEFINED) }
            }
        }
        reachabilityAdminConnectionList.add(connection)
    }
}
