/*
 * Maps the remote global-settings response onto the domain GlobalSettings value by copying each
 * listed feature flag unchanged under the same name. No flag is renamed, combined, defaulted or
 * validated here, so the domain object carries exactly the values the response held.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote.mappers

import com.zoho.rtcplatform.meetingsclient.data.remote.entities.GlobalSettingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.GlobalSettings

/**
 * Declared internal, so only code in the same module can call it. Each argument is read straight
 * off the receiver with no null checks or fallbacks. If the property types allow null, a missing
 * value reaches the domain object as null rather than as a default.
 */
internal fun GlobalSettingsResponse.toDomainEntity(): GlobalSettings {
    // Arguments are passed by name, so their order need not match the constructor. A new
    // GlobalSettings parameter without a default stops this call from compiling until it is added
    // here, while one with a default is silently left at that default. Keep each left-hand name
    // paired with the same-named response property. A mismatched pair still compiles when the
    // types agree, and it would quietly swap two features.
    return GlobalSettings(
        isStereoDownStreamEnabled = isStereoDownStreamEnabled,
        isComputerAudioEnabled = isComputerAudioEnabled,
        isLayoutSwitchEnabled = isLayoutSwitchEnabled,
        isSpotlightAudioRestrictionEnabled = isSpotlightAudioRestrictionEnabled,
        isNotebookLHSEnabled = isNotebookLHSEnabled,
        isHighResolutionEnabled = isHighResolutionEnabled,
        isThreadsInConferenceEnabled = isThreadsInConferenceEnabled,
        isPersonalConfigEnabled = isPersonalConfigEnabled,
        isParallelConnectionEnabled = isParallelConnectionEnabled,
        isCoHostEnabled = isCoHostEnabled,
        isDownstreamConnectionEnabled = isDownstreamConnectionEnabled,
        isNomenclatureEnabled = isNomenclatureEnabled,
        isUnifiedMixingEnabled = isUnifiedMixingEnabled,
        isBubbleUIEnabled = isBubbleUIEnabled,
        isDefaultGridEnabled = isDefaultGridEnabled,
        isTrackCloseEnabled = isTrackCloseEnabled,
        isNotebookIntegrationEnabled = isNotebookIntegrationEnabled,
        isCloseTrackWithoutConnectionEnabled = isCloseTrackWithoutConnectionEnabled,
        isKickoutEnabled = isKickoutEnabled,
        isUnifiedSDPEnabled = isUnifiedSDPEnabled,
        isBookmarkEnabled = isBookmarkEnabled,
        isPersonalConferenceChatIndependencyAllowed = isPersonalConferenceChatIndependencyAllowed,
        isDeviceListenerEnabled = isDeviceListenerEnabled,
        isInstantConferenceInviteAllowed = isInstantConferenceInviteAllowed,
        isHostRejoinEnabled = isHostRejoinEnabled,
        isVideoEffectsEnabled = isVideoEffectsEnabled,
        isStereoUpstreamEnabled = isStereoUpstreamEnabled,
        isChatSwitchEnabled = isChatSwitchEnabled,
        isSmartAudioConferenceEnabled = isSmartAudioConferenceEnabled,
        isCoHostStartEnabled = isCoHostStartEnabled,
        isAudioStreamingEnabled = isAudioStreamingEnabled,
        isAssignAsHostAllowed = isAssignAsHostAllowed,
        isEventLogEnabled = isEventLogEnabled,
        isAnimeSmileyEnabled = isAnimeSmileyEnabled,
        isRecordingAllowed = isRecordingAllowed,
        isRecordingEnabled = isRecordingEnabled,
        isMuteUserEnabled = isMuteUserEnabled,
        isStreamingEnabled = isStreamingEnabled,
        isEventNomenclatureEnabled = isEventNomenclatureEnabled,
        isScreenShareLayoutEnabled = isScreenShareLayoutEnabled,
        isConfigurationsEnabled = isConfigurationsEnabled,
        isSwitchToVideoAllowed = isSwitchToVideoAllowed,
        isAssociateResourceEnabled = isAssociateResourceEnabled,
        isSpecialReactionsEnabled = isSpecialReactionsEnabled,
        isWhiteBoardAllowed = isWhiteBoardAllowed,
        isGuestConferenceEnabled = isGuestConferenceEnabled,
        isNewAudioGridViewEnabled = isNewAudioGridViewEnabled,
        isSmartConferenceEnabled = isSmartConferenceEnabled,
        isSecondaryAdminAudioRestrictionEnabled = isSecondaryAdminAudioRestrictionEnabled,
        isGridSubscriberEnabled = isGridSubscriberEnabled,
        isGridViewEnabled = isGridViewEnabled,
        isPinUserVideoEnabled = isPinUserVideoEnabled,
        isSpotlightEnabled = isSpotlightEnabled,
        isLowBandwidthModeEnabled = isLowBandwidthModeEnabled,
        isSetAsHostEnabled = isSetAsHostEnabled,
        isPresentationRequestsEnabled = isPresentationRequestsEnabled,
        isMuteAllEnabled = isMuteAllEnabled,
        isVideoEffectsSettingsEnabled = isVideoEffectsSettingsEnabled,
        isAddDeviceEnabled = isAddDeviceEnabled,
        isGroupCallFocusModeAllowed = isGroupCallFocusModeAllowed,
        isGifsEnabled = isGifsEnabled,
        isStatsEnabled = isStatsEnabled,
        isActiveSpeakerInGridViewEnabled = isActiveSpeakerInGridViewEnabled
    )
}
