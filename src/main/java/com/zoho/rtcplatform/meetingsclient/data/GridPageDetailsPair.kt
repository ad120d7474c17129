/*
 * Packs the sorted device-id list and page size into the pair that applyGridPageDetails takes.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal suspend inline fun gridPageDetailsPair(tempSortedList: List<String>, size: Int, deviceId: String?): Pair<List<String>, Int> = tempSortedList to size
