/*
 * Meeting permissions are packed into one integer mask, one bit per UserACL entry, and each
 * predicate in the companion reads a single bit. Callers pass the raw mask, which may be null, and
 * get one Boolean per action. Bit positions come from declaration order, so reordering or
 * inserting entries silently changes what every stored mask grants.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

enum class UserACL {
    /**
     * START is bit 0 and each later entry takes the next bit, ending with
     * APPROVE_REJECT_SHARE_REQUEST at bit 23, so all 24 flags fit in an Int.
     */
    START,
    END,
    RECORDING,
    APPROVE_REJECT_SPEAKER,
    MUTE_UN_MUTE_ALL,
    RING,
    RING_ALL,
    KICK_OUT,
    SCREEN_SHARE,
    END_PARTICIPANT_SCREEN_SHARE,
    VIEW_CHAT,
    SEND_CHAT_MSG,
    VIEW_EMOTIONS,
    SEND_EMOTIONS,
    SILENT_PARTICIPANT,
    LIVESTREAM_STUDIO,
    SKIP_WAITING_ROOM,
    APPROVE_REJECT_JOIN_REQUEST,
    JOIN_APPROVED,
    SWITCH_MEMBER_MODE,
    SPOTLIGHT,
    EXCLUDE_CONFERENCE_ACL,
    OVERRIDE_RESTRICT_SHARE,
    APPROVE_REJECT_SHARE_REQUEST,
    ;

    // Each permission is the bit of aclValue at the entry's ordinal; a null value grants nothing.
    companion object {
        /**
         * For aclValue 5 (binary 101), shr 0 then and 1 gives 1, so start is allowed. The same
         * mask gives 0 at END's bit 1 and 1 at RECORDING's bit 2.
         */
        fun isStartActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(START.ordinal)?.and(1) == 1)

        fun isEndActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(END.ordinal)?.and(1) == 1)

        fun isRecordingActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(RECORDING.ordinal)?.and(1) == 1)

        fun isApproveRejectSpeakerActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(APPROVE_REJECT_SPEAKER.ordinal)?.and(1) == 1)

        fun isMuteUnMuteAllActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(MUTE_UN_MUTE_ALL.ordinal)?.and(1) == 1)

        fun isRingActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(RING.ordinal)?.and(1) == 1)

        fun isRingAllActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(RING_ALL.ordinal)?.and(1) == 1)

        fun isScreenShareActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(SCREEN_SHARE.ordinal)?.and(1) == 1)

        /**
         * Reads END_PARTICIPANT_SCREEN_SHARE at bit 9, so a mask of 512 alone allows it, while 256
         * (SCREEN_SHARE) does not.
         */
        fun isEndScreenShareActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(END_PARTICIPANT_SCREEN_SHARE.ordinal)?.and(1) == 1)

        fun isViewEmotionsActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(VIEW_EMOTIONS.ordinal)?.and(1) == 1)

        fun isSendEmotionsActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(SEND_EMOTIONS.ordinal)?.and(1) == 1)

        /**
         * Reports a membership flag rather than an action: it is true when bit 14 (value 16384) is
         * set.
         */
        fun isSilentMember(aclValue: Int?): Boolean =
            (aclValue?.shr(SILENT_PARTICIPANT.ordinal)?.and(1) == 1)

        fun isSkipWaitingRoomActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(SKIP_WAITING_ROOM.ordinal)?.and(1) == 1)

        fun isApproveRejectJoinRequestActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(APPROVE_REJECT_JOIN_REQUEST.ordinal)?.and(1) == 1)

        fun isJoinActionApproved(aclValue: Int?): Boolean =
            (aclValue?.shr(JOIN_APPROVED.ordinal)?.and(1) == 1)

        fun isSwitchMemberModeActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(SWITCH_MEMBER_MODE.ordinal)?.and(1) == 1)

        fun isSpotlightActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(SPOTLIGHT.ordinal)?.and(1) == 1)

        /**
         * Bit 21. Even for a negative mask, and 1 drops the sign-extended higher bits, so only
         * this bit decides the result.
         */
        fun isExcludeConferenceACL(aclValue: Int?): Boolean =
            (aclValue?.shr(EXCLUDE_CONFERENCE_ACL.ordinal)?.and(1) == 1)

        fun isOverrideRestrictScreenShare(aclValue: Int?): Boolean =
            (aclValue?.shr(OVERRIDE_RESTRICT_SHARE.ordinal)?.and(1) == 1)

        fun isApproveRejectScreenShareRequestActionAllowed(aclValue: Int?): Boolean =
            (aclValue?.shr(APPROVE_REJECT_SHARE_REQUEST.ordinal)?.and(1) == 1)
    }
}
