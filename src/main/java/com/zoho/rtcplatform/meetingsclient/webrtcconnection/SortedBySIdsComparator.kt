/*
 * Orders Pair elements by where their first value sits in sIds' iteration order.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

private class SortedBySIdsComparator<T>(private val sIds: Set<String>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val sId1 = (o1 as Pair<*, *>).first
        val sId2 = (o2 as Pair<*, *>).first
        // indexOf gives -1 for an absent key, so with sIds {a, b}, (x, …) sorts before (a, …).
        return sIds.indexOf(sId1).compareTo(sIds.indexOf(sId2))
    }
}
