package com.zoho.rtcplatform.meetingsclient.domain.entities

import com.zoho.rtcplatform.meetingsclient.data.remote.entities.GlobalSettingsResponse
import com.zoho.rtcplatform.meetingsclient.data.remote.entities.UIPreferenceResponse
import com.zoho.rtcplatform.meetingsclient.data.remote.mappers.toDomainEntity
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/***
 * Class that holds the meeting configurations and the permissions of the current user.
 * @property userId           A user ID
 * @property username         The name of the user
 * @property recordingEnabled `true`, if recording enabled, otherwise `false`
 * @property isHandRaiseUXRequired `true`, if the grid marks members with a raised hand, otherwise `false`
 */
data class RTCPMeetingsConfigurations internal constructor(
    val userId: String?,
    val username: String?,
    private val cACL: Int?,
    private val uACLName: String?,
    private val uACLValue: Int?,
    var userSkipWaitingRoom: Boolean = false,
    val recordingEnabled: Boolean = false,
    val isHandRaiseUXRequired: Boolean = false
) {
    var globalSettings: GlobalSettings? = null
        internal set

    private var serverTimeDiff: Long? = null

    var uiPreference: UIPreference? = null
        private set

    /**
     * Replay of 1 keeps the latest conference ACL in replayCache, which every getConference* check
     * reads; DROP_OLDEST makes tryEmit always succeed, replacing the old value instead of
     * suspending or failing when no collector is active.
     */
    private val _conferenceACL = MutableSharedFlow<Int?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val conferenceACL = _conferenceACL.asSharedFlow()

    private val _userACLName = MutableStateFlow(uACLName)
    val userACLName = _userACLName.asStateFlow()

    private val _userACLValue = MutableStateFlow(uACLValue)
    val userACLValue = _userACLValue.asStateFlow()

    init {
        // Seeds the replay cache so replayCache.first() in the getConference* checks has a value
        // from construction on; without this emit those checks would throw NoSuchElementException.
        // A null cACL is still emitted, so the cache holds one element even then.
        _conferenceACL.tryEmit(cACL)
    }

    /**
     * Checks if assigning co-hosts is restricted in the conference.
     */
    fun getConferenceAssignSecondaryAdminRestricted(): Boolean {
        // Reads the cached value rather than collecting, so the check is synchronous and reflects
        // the most recent updateConferenceACL call.
        return ConferenceACL.isRestrictAssignCoHost(conferenceACL.replayCache.first())
    }

    /**
     * Checks if the conference ACL mutes all participants.
     */
    fun getConferenceDisableAudioAllRestricted(): Boolean {
        return ConferenceACL.isMuteAllParticipants(conferenceACL.replayCache.first())
    }

    /**
     * Checks if unmuting audio is restricted in the conference.
     */
    fun getConferenceEnableAudioRestricted(): Boolean {
        return ConferenceACL.isRestrictUnMuteAudio(conferenceACL.replayCache.first())
    }

    /**
     * Checks if unmuting video is restricted, unless the user is excluded from the conference ACL.
     */
    fun getConferenceEnableVideoRestricted(): Boolean {
        // Video unmute restriction is waived when the user ACL excludes the user from the
        // conference ACL; audio restrictions above are not waived this way.
        return ConferenceACL.isRestrictUnMuteVideo(conferenceACL.replayCache.first())
                && !isExcludeConferenceACL()
    }

    /**
     * Checks if screen sharing is disallowed, unless the user is excluded from the conference ACL.
     */
    fun getConferenceScreenShareBlocked(): Boolean {
        return ConferenceACL.isDisallowScreenShare(conferenceACL.replayCache.first()) && !isExcludeConferenceACL()
    }

    /**
     * Checks if screen sharing is restricted, unless the user is excluded from the conference ACL
     * or overrides the restriction.
     */
    fun getConferenceScreenShareRestricted(): Boolean {
        // Both exemptions must be absent for the restriction to apply: an excluded user or one
        // with the override is never restricted.
        return ConferenceACL.isRestrictScreenShare(conferenceACL.replayCache.first())
                && !isExcludeConferenceACL()
                && !isOverrideRestrictScreenShare()
    }

    /**
     * Checks if video is restricted in the conference
     */
    fun getConferenceVideoRestricted(): Boolean {
        return ConferenceACL.isRestrictVideo(conferenceACL.replayCache.first())
    }

    /**
     * Checks if the waiting room is enabled for the conference
     */
    fun getConferenceWaitingRoomEnabled(): Boolean {
        return ConferenceACL.isEnableWaitingRoom(conferenceACL.replayCache.first())
    }

    /**
     * Returns the current local time in milliseconds
     */
    fun getLocalTimeInMillis(): Long {
        return getTimeMillis()
    }

    /**
     * Returns the current time in milliseconds adjusted by the difference to the server time,
     * or the local time if that difference is unknown
     */
    fun getServerTimeInMillis(): Long {
        // Adds the stored offset to the current local clock, so the result tracks elapsed local
        // time after the sync. Example: server time 10_000 reported at local 9_000 gives a diff of
        // 1_000; at local 9_500 this returns 10_500.
        return serverTimeDiff?.let { it + getTimeMillis() }
            ?: getTimeMillis()
    }

    /**
     * Checks if the user has permission for approve or reject join requests
     */
    fun isApproveRejectJoinRequestActionAllowed(): Boolean {
        // Every user permission check reads the current StateFlow value, so updates from
        // updateUserACLValue take effect immediately; a null value is passed through to UserACL as
        // is.
        return UserACL.isApproveRejectJoinRequestActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the user has permission for approve or reject screen share requests
     */
    fun isApproveRejectScreenShareRequestActionAllowed(): Boolean {
        return UserACL.isApproveRejectScreenShareRequestActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the user has permission for approve or reject speaker requests
     */
    fun isApproveRejectSpeakerActionAllowed(): Boolean {
        return UserACL.isApproveRejectSpeakerActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the user has permission for end the conference
     */
    fun isEndActionAllowed(): Boolean {
        return UserACL.isEndActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the user has permission for ending screen share sessions
     */
    fun isEndScreenShareActionAllowed(): Boolean {
        return UserACL.isEndScreenShareActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the conference ACL excluded for the user
     */
    fun isExcludeConferenceACL(): Boolean {
        return UserACL.isExcludeConferenceACL(userACLValue.value)
    }

    /**
     * Checks if the join action approved for the user
     */
    fun isJoinActionApproved(): Boolean {
        return UserACL.isJoinActionApproved(userACLValue.value)
    }

    /**
     * Checks if the user has permission to mute/unmute audio for all participants
     */
    fun isMuteUnMuteAllActionAllowed(): Boolean {
        return UserACL.isMuteUnMuteAllActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the screen share restriction is overridden for the user
     */
    fun isOverrideRestrictScreenShare(): Boolean {
        return UserACL.isOverrideRestrictScreenShare(userACLValue.value)
    }

    /**
     * Checks if the user has permission for recording actions
     */
    fun isRecordingActionAllowed(): Boolean {
        return UserACL.isRecordingActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the user has permission for ringing
     */
    fun isRingActionAllowed(): Boolean {
        return UserACL.isRingActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the user has permission for ringing all participants
     */
    fun isRingAllActionAllowed(): Boolean {
        return UserACL.isRingAllActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the user has permission for screen sharing
     */
    fun isScreenShareActionAllowed(): Boolean {
        return UserACL.isScreenShareActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the user has permission to send emotions
     */
    fun isSendEmotionsActionAllowed(): Boolean {
        return UserACL.isSendEmotionsActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the user is a silent member of the conference
     */
    fun isSilentMember(): Boolean {
        return UserACL.isSilentMember(userACLValue.value)
    }

    /**
     * Checks if the user has permission to skip waiting room
     */
    fun isSkipWaitingRoomActionAllowed(): Boolean {
        return UserACL.isSkipWaitingRoomActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the user has permission for spotlight actions
     */
    fun isSpotlightActionAllowed(): Boolean {
        return UserACL.isSpotlightActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the user has permission to start the conference
     */
    fun isStartActionAllowed(): Boolean {
        return UserACL.isStartActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the user has permission to switch member modes
     */
    fun isSwitchMemberModeActionAllowed(): Boolean {
        return UserACL.isSwitchMemberModeActionAllowed(userACLValue.value)
    }

    /**
     * Checks if the user has permission to view emotions
     */
    fun isViewEmotionsActionAllowed(): Boolean {
        return UserACL.isViewEmotionsActionAllowed(userACLValue.value)
    }

    /**
     * Replaces any previous settings; a null response clears them to null rather than keeping the
     * old ones.
     */
    internal fun setGlobalSettings(globalSettingsResponse: GlobalSettingsResponse?) {
        globalSettings = globalSettingsResponse?.let { globalSettingsResponse.toDomainEntity() }
    }

    /**
     * Stores the difference between the given server time and the local time; a null value keeps the previous one
     */
    internal fun setServerDiffTime(serverTime: Long?) {
        // The offset may be negative when the local clock is ahead of the server.
        serverTime?.let { serverTimeDiff = serverTime - getTimeMillis() }
    }

    /**
     * Same as setGlobalSettings: a null response resets uiPreference to null.
     */
    internal fun setUIPreferences(uiPreferenceResponse: UIPreferenceResponse?) {
        uiPreference = uiPreferenceResponse?.let { uiPreferenceResponse.toDomainEntity() }
    }

    internal fun updateConferenceACL(conferenceACL: Int) {
        // Never drops the new value thanks to DROP_OLDEST; collectors of conferenceACL receive it
        // and later getConference* checks read it from the replay cache.
        _conferenceACL.tryEmit(conferenceACL)
    }

    internal fun updateUserACLName(userACLName: String) {
        // StateFlow ignores an equal value, so setting the same name again does not notify
        // collectors.
        _userACLName.value = userACLName
    }

    internal fun updateUserACLValue(userACLValue: Int) {
        // As with the name, an unchanged value emits nothing; all is*Allowed checks read this
        // value on their next call.
        _userACLValue.value = userACLValue
    }
}
