/*
 * Holds one immutable snapshot of boolean feature switches for the meetings client, and every
 * switch defaults to false, so a bare GlobalSettings() has all of them off. Callers build it once
 * and read the flags. Most flags are public and read directly. The default-grid switch is private
 * and is exposed only through a derived property that also requires the grid-subscriber flag.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

/**
 * Being a data class, two instances with the same values in every constructor field, the private
 * one included, compare equal. To change a single flag, use copy() and name that argument, which
 * leaves the others as they are.
 */
data class GlobalSettings(
    val isStereoDownStreamEnabled: Boolean = false,
    val isComputerAudioEnabled: Boolean = false,
    val isLayoutSwitchEnabled: Boolean = false,
    val isSpotlightAudioRestrictionEnabled: Boolean = false,
    val isNotebookLHSEnabled: Boolean = false,
    val isHighResolutionEnabled: Boolean = false,
    val isThreadsInConferenceEnabled: Boolean = false,
    val isPersonalConfigEnabled: Boolean = false,
    val isParallelConnectionEnabled: Boolean = false,
    val isCoHostEnabled: Boolean = false,
    val isDownstreamConnectionEnabled: Boolean = false,
    val isNomenclatureEnabled: Boolean = false,
    val isUnifiedMixingEnabled: Boolean = false,
    val isBubbleUIEnabled: Boolean = false,
    private val isDefaultGridEnabled: Boolean = false,
    val isTrackCloseEnabled: Boolean = false,
    val isNotebookIntegrationEnabled: Boolean = false,
    val isCloseTrackWithoutConnectionEnabled: Boolean = false,
    val isKickoutEnabled: Boolean = false,
    val isUnifiedSDPEnabled: Boolean = false,
    val isBookmarkEnabled: Boolean = false,
    val isPersonalConferenceChatIndependencyAllowed: Boolean = false,
    val isDeviceListenerEnabled: Boolean = false,
    val isInstantConferenceInviteAllowed: Boolean = false,
    val isHostRejoinEnabled: Boolean = false,
    val isVideoEffectsEnabled: Boolean = false,
    val isStereoUpstreamEnabled: Boolean = false,
    val isChatSwitchEnabled: Boolean = false,
    val isSmartAudioConferenceEnabled: Boolean = false,
    val isCoHostStartEnabled: Boolean = false,
    val isAudioStreamingEnabled: Boolean = false,
    val isAssignAsHostAllowed: Boolean = false,
    val isEventLogEnabled: Boolean = false,
    val isAnimeSmileyEnabled: Boolean = false,
    val isRecordingAllowed: Boolean = false,
    val isRecordingEnabled: Boolean = false,
    val isMuteUserEnabled: Boolean = false,
    val isStreamingEnabled: Boolean = false,
    val isEventNomenclatureEnabled: Boolean = false,
    val isScreenShareLayoutEnabled: Boolean = false,
    val isConfigurationsEnabled: Boolean = false,
    val isSwitchToVideoAllowed: Boolean = false,
    val isAssociateResourceEnabled: Boolean = false,
    val isSpecialReactionsEnabled: Boolean = false,
    val isWhiteBoardAllowed: Boolean = false,
    val isGuestConferenceEnabled: Boolean = false,
    val isNewAudioGridViewEnabled: Boolean = false,
    val isSmartConferenceEnabled: Boolean = false,
    val isSecondaryAdminAudioRestrictionEnabled: Boolean = false,
    val isGridSubscriberEnabled: Boolean = false,
    val isGridViewEnabled: Boolean = false,
    val isPinUserVideoEnabled: Boolean = false,
    val isSpotlightEnabled: Boolean = false,
    val isLowBandwidthModeEnabled: Boolean = false,
    val isSetAsHostEnabled: Boolean = false,
    val isPresentationRequestsEnabled: Boolean = false,
    val isMuteAllEnabled: Boolean = false,
    val isVideoEffectsSettingsEnabled: Boolean = false,
    val isAddDeviceEnabled: Boolean = false,
    val isGroupCallFocusModeAllowed: Boolean = false,
    val isGifsEnabled: Boolean = false,
    val isStatsEnabled: Boolean = false,
    val isActiveSpeakerInGridViewEnabled: Boolean = false
){
    // This is worked out on each read and has no backing field, so it always follows the current
    // instance's values, including after copy(). It is true only when both flags are true. For
    // example, default grid true and grid subscriber false gives false. It is not a constructor
    // field, so equality and copy() do not use it directly.
    val isDefaultGridViewEnabled: Boolean
        get() = isDefaultGridEnabled && isGridSubscriberEnabled
}
