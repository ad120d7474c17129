package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.data.local.RTCPMeetingsInMemoryDataSource
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addFailedRTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call runs its network work on Dispatchers.IO and reports problems as a failed
 * RTCPMeetingsClientResult rather than by throwing for a missing permission or conference id.
 */
internal class RTCPMeetingsRepository constructor(
    private val inMemoryDataSource: RTCPMeetingsInMemoryDataSource,
) : BaseRTCPMeetingsRepository {

    override suspend fun approveAllJoinRequest(): RTCPMeetingsClientResult<Unit> {
        val configurations = inMemoryDataSource.configurations

        // A null configurations object is treated the same as a denied permission, so calls made
        // before configurations are loaded fail with the "not allowed" message.
        return if (configurations != null && configurations.isApproveRejectJoinRequestActionAllowed) {
            // The permission is checked before the conference id, so a caller without permission
            // sees the permission message even when no conference id is set.
            inMemoryDataSource.conferenceId?.let { conferenceId ->
                withContext(Dispatchers.IO) {
                    // This result is returned as is, with no toRTCPMeetingsClientResultInternal
                    // conversion, unlike the single-user approve.
                    approveAllJoinRequestWork(conferenceId)
                }
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to approve."))
        }
    }

    override suspend fun approveJoinRequest(userId: String): RTCPMeetingsClientResult<Unit> {
        val configurations = inMemoryDataSource.configurations

        return if (configurations != null && configurations.isApproveRejectJoinRequestActionAllowed) {
            inMemoryDataSource.conferenceId?.let { conferenceId ->
                withContext(Dispatchers.IO) {
                    approveJoinRequestWork(conferenceId, userId)
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to approve."))
        }
    }

    override suspend fun approveSpeakRequest(userId: String): RTCPMeetingsClientResult<Unit> {
        val configurations = inMemoryDataSource.configurations

        // Speak requests are gated by the speaker permission, not by the join-request permission
        // used for approving joins.
        return if (configurations != null && configurations.isApproveRejectSpeakerActionAllowed) {
            inMemoryDataSource.conferenceId?.let { conferenceId ->
                withContext(Dispatchers.IO) {
                    approveSpeakRequestWork(conferenceId, userId)
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to approve."))
        }
    }

    /**
     * Admin assignment checks neither configurations nor conference id; any gating is left to the
     * work function.
     */
    override suspend fun assignPrimaryAdmin(userId: String): RTCPMeetingsClientResult<Unit> {
        return withContext(Dispatchers.IO) {
            assignPrimaryAdminWork(userId)
        }.toRTCPMeetingsClientResultInternal()
    }

    override suspend fun assignSecondaryAdmin(userId: String): RTCPMeetingsClientResult<Unit> {
        return withContext(Dispatchers.IO) {
            // The result of this call is returned without the internal conversion that
            // assignPrimaryAdmin applies.
            assignSecondaryAdminWork(userId)
        }
    }

    override suspend fun bringToSpotlight(userIds: List<String>): RTCPMeetingsClientResult<Unit> {
        return withContext(Dispatchers.IO) {
            bringToSpotlightWork(userIds)
        }.toRTCPMeetingsClientResultInternal().apply {
            if (!isSuccess) {
                // This cast relies on every failed converted result carrying an
                // RTCPMeetingsClientResult.Error; any other error type would throw here.
                val error = this.error as RTCPMeetingsClientResult.Error
                addFailedRTCPLog(RTCPLog.SubCategory.BRING_TO_SPOTLIGHT, error)
                Log.e(message = error.toString(), throwable = error.cause)
            }
        }
    }

    override suspend fun cancelRequestToSpeak(): RTCPMeetingsClientResult<Unit> {
        val configurations = inMemoryDataSource.configurations

        // Only a silent member may cancel a speak request, so a non-silent member gets a failure
        // without any network call.
        return if (configurations != null && configurations.isSilentMember) {
            inMemoryDataSource.conferenceId?.let { conferenceId ->
                withContext(Dispatchers.IO) {
                    cancelRequestToSpeakWork(conferenceId)
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("Conference Id is Null")
            )
        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not a silent member."))
        }
    }

    override suspend fun cancelRingAll(): RTCPMeetingsClientResult<Unit> {
        val configurations = inMemoryDataSource.configurations

        // Cancelling ring-all uses the ring-all permission, while cancelling a single ring uses
        // the separate ring permission.
        return if (configurations != null && configurations.isRingAllActionAllowed) {
            inMemoryDataSource.conferenceId?.let { conferenceId ->
                withContext(Dispatchers.IO) {
                    cancelRingAllWork(conferenceId)
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to cancel ring all."))
        }
    }

    override suspend fun cancelRingUser(userId: String): RTCPMeetingsClientResult<Unit> {
        val configurations = inMemoryDataSource.configurations

        return if (configurations != null && configurations.isRingActionAllowed) {
            inMemoryDataSource.conferenceId?.let { conferenceId ->
                withContext(Dispatchers.IO) {
                    cancelRingUserWork(conferenceId, userId)
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to cancel ring."))
        }
    }


    /**
     * Like bringToSpotlight, this call needs no conference id or permission here, and its failures
     * are logged under CONFIGURE_SPOTLIGHT.
     */
    override suspend fun configureOtherSpeakersVisibilityInSpotlight(showOtherSpeakers: Boolean): RTCPMeetingsClientResult<Unit> {
        return withContext(Dispatchers.IO) {
            configureOtherSpeakersVisibilityInSpotlightWork(showOtherSpeakers)
        }.toRTCPMeetingsClientResultInternal().apply {
            if (!isSuccess) {
                val error = this.error as RTCPMeetingsClientResult.Error
                addFailedRTCPLog(RTCPLog.SubCategory.CONFIGURE_SPOTLIGHT, error)
                Log.e(message = error.toString(), throwable = error.cause)
            }
        }
    }

}
