/*
 * Pairs a user id with its stream id, which may be null.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

internal object StreamIdPairFactory {
    operator fun invoke(userId: String, streamId: String?) = Pair(userId, streamId)
}
