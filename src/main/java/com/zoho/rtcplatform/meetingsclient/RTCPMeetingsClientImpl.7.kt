package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcplatform.getPlatform
import com.zoho.rtcplatform.meetingsclient.data.RTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsRemoteConfigs
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPWMSConfiguration
import com.zoho.rtcplatform.meetingsclient.domain.entities.WaitingRoomStatus
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetClientTokenAfterValidationUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetStageMembersUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetVideoStatusUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetWaitingRoomRequestStatusUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.IsAllMeetingParticipantsAudioDisabledUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.IsAllMeetingParticipantsAudioEnabledUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.IsAssignPrimaryAdminMembersAvailableUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.IsMeetingConnectionEstablishedUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.IsMemberRequestedToSpeakUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.IsScreenSharingInProgressUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

/**
 * A meetings client whose state is the single repository built by initMeetingSession. Each query
 * wraps a use case around that repository and returns the use case's Flow inside a result.
 */
internal class RTCPMeetingsClientImpl : RTCPMeetingsClient() {

    /**
     * Null until initMeetingSession builds the repository, and set back to null when validation
     * fails. Each getter checks this field before using it.
     */
    private var rtcpMeetingsRepository: BaseRTCPMeetingsRepository? = null


    /**
     * Creates a meeting session and resolves with the first client token, running on
     * Dispatchers.IO. The repository is set up again on each call. The getters in this class only
     * work after a successful call.
     */
    override suspend fun initMeetingSession(
        clientOtp: String,
        callKey: String,
        rtcpUserId: String,
        authorization: String,
        rtcpMeetingsRemoteConfigs: RTCPMeetingsRemoteConfigs,
        rtcpWMSConfiguration: RTCPWMSConfiguration?
    ): RTCPMeetingsClientResult<String> {

        // Converts any exception, including one thrown while building the repository or on a
        // failed validation, into an RTCPMeetingsClientResult.
        return runCatching {

            // Builds the repository, validates the session and returns the first client token emitted
            callbackFlow {

                // Runs inside the flow, so a failure here is caught by runCatching and returned as
                // an error result instead of being thrown to the caller.
                val validatedBaseUrl = validateBaseUrl(rtcpMeetingsRemoteConfigs.baseUrl)

                // Replaces any repository left over from an earlier session. Getters called during
                // the validation that follows will already see this new instance.
                rtcpMeetingsRepository = RTCPMeetingsRepository(
                    validatedBaseUrl,
                    getPlatform().userAgent(rtcpMeetingsRemoteConfigs.appName),
                    rtcpMeetingsRemoteConfigs.bundleId
                )

                // The non-null assertion holds because the repository was assigned on the line
                // above in this same block. The flag passed here is true only when the configured
                // action is START.
                val result = GetClientTokenAfterValidationUseCase(rtcpMeetingsRepository!!).invoke(
                    rtcpUserId,
                    callKey,
                    clientOtp,
                    authorization,
                    rtcpMeetingsRemoteConfigs.ipVersion,
                    rtcpMeetingsRemoteConfigs.meetingAction == RTCPMeetingsRemoteConfigs.Action.START,
                    rtcpMeetingsRemoteConfigs.isCustomDomain,
                    rtcpMeetingsRemoteConfigs.usePolling,
                    rtcpWMSConfiguration
                )

                if (result.isSuccess) {

                    // Forwards every token from the use case into the channel. Only the first one
                    // sent is returned, because first() cancels collection after it.
                    result.data.collect { data ->

                        send(data)
                    }
                }

                if (!result.isSuccess) {

                    // Only reached when the result is not a success, so the cast assumes that
                    // every failed result carries an RTCPMeetingsClientResult.Error.
                    val error = result.error as RTCPMeetingsClientResult.Error

                    // Clears the repository before throwing so that a failed session leaves the
                    // client uninitialized. Every getter then reports the not-initialized error
                    // instead of using a repository that failed validation.
                    rtcpMeetingsRepository = null
                    throw error.toRTCPMeetingsClientException()
                }

                // Keeps the callbackFlow open after a successful collect so that first() can still
                // receive the first token. Once first() has its value it cancels the flow, which
                // ends this wait.
                awaitClose()

            }
                .flowOn(Dispatchers.IO)
                .first()
        }
            .toRTCPMeetingsClientResult()
    }

    override fun getStageMembers(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {

        // Copies the field into a local so that the null check and the use case see the same
        // instance, even if initMeetingSession reassigns the field in the meantime. The same
        // pattern is used by every getter below.
        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                // Thrown inside runCatching, so the caller receives an error result instead of an
                // exception. Each getter below handles the uninitialized case the same way.
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetStageMembersUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override fun getVideoStatus(): RTCPMeetingsClientResult<Flow<Boolean>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetVideoStatusUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override fun getWaitingRoomRequestStatus(): RTCPMeetingsClientResult<Flow<WaitingRoomStatus>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetWaitingRoomRequestStatusUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override fun isAllMeetingParticipantsAudioDisabled(): RTCPMeetingsClientResult<Flow<Boolean>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            IsAllMeetingParticipantsAudioDisabledUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override fun isAllMeetingParticipantsAudioEnabled(): RTCPMeetingsClientResult<Flow<Boolean>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            IsAllMeetingParticipantsAudioEnabledUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override fun isAssignPrimaryAdminMembersAvailable(): RTCPMeetingsClientResult<Flow<Boolean>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            IsAssignPrimaryAdminMembersAvailableUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override fun isMeetingConnectionEstablished(): RTCPMeetingsClientResult<Flow<Boolean>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            IsMeetingConnectionEstablishedUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * The given userId is passed unchanged to the use case. The same initialization check applies
     * as for the other getters.
     */
    override fun isMemberRequestedToSpeak(userId: String): RTCPMeetingsClientResult<Flow<Boolean>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            IsMemberRequestedToSpeakUseCase(repository).invoke(userId)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override fun isScreenSharingInProgress(): RTCPMeetingsClientResult<Flow<Boolean>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            IsScreenSharingInProgressUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

}
