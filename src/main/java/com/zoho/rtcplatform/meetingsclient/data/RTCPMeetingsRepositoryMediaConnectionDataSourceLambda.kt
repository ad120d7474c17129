/*
 * Returns server time in milliseconds from the configurations; a null configurations throws
 * NullPointerException.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal class RTCPMeetingsRepositoryMediaConnectionDataSourceLambda(private val repository: RTCPMeetingsRepository) : () -> Long {
    override fun invoke(): Long {
        return repository.inMemoryDataSource.configurations!!.getServerTimeInMillis()
    }
}
