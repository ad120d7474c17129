/*
 * Requests an updated client token for the given participants, then stores any returned user ACL
 * and re-applies the enable-video restriction using the restriction flag and the first cached
 * conference ACL. A failed request returns a failure carrying its error and changes no
 * configuration.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.auth.data.ClientAccessTokenResponse
import com.zoho.rtcplatform.meetingsclient.data.remote.entities.UpdateClientTokenResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

internal class UpdateClientTokenLambda(private val repository: RTCPMeetingsRepository) {
    suspend operator fun invoke(participants: Array<String>): RTCPMeetingsClientResult<ClientAccessTokenResponse> {
        val result = repository.remoteDataSource.updateClientToken(participants).toRTCPMeetingsClientResultInternal()
        if(!result.isSuccess) return RTCPMeetingsClientResult.failure(result.error!!)
        val data = result.data as UpdateClientTokenResponse
        // Read before the user ACL update below; if no configurations are loaded, the flag
        // defaults to false.
        val isRestricted =
            repository.inMemoryDataSource.configurations?.getConferenceEnableVideoRestricted()
                ?: false
        data.userAcl?.let {
            repository.inMemoryDataSource.configurations?.updateUserACLValue(it)
        }
        val scs =
            repository.inMemoryDataSource.configurations?.conferenceACL?.replayCache?.first()
        repository.handleRestrictEnableVideo(isRestricted, scs)

        return result.copy(data.copy())
    }
}
