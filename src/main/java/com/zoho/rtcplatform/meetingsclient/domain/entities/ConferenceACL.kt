/*
 * Decodes a conference ACL integer into named permission checks, one per enum entry. Adding or
 * reordering entries moves bit positions and so changes what an existing integer means.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

enum class ConferenceACL {
	ENABLE_WAITING_ROOM,
	MUTE_ALL_PARTICIPANTS,
	RESTRICT_UN_MUTE_AUDIO,
	RESTRICT_UN_MUTE_VIDEO,
	RESTRICT_SCREEN_SHARE,
	RESTRICT_ASSIGN_CO_HOST,
	DISALLOW_SCREEN_SHARE,
	RESTRICT_VIDEO;

	// Each flag is the bit at the entry's ordinal position in the ACL value
	companion object {
		/**
		 * A null acl makes the safe-call chain yield null, which is not equal to 1, so every check
		 * returns false for null.
		 */
		public fun isEnableWaitingRoom(acl: Int?): Boolean = (acl?.shr(ENABLE_WAITING_ROOM.ordinal)?.and(1)) == 1

		public fun isMuteAllParticipants(acl: Int?): Boolean = (acl?.shr(MUTE_ALL_PARTICIPANTS.ordinal)?.and(1)) == 1

		/**
		 * RESTRICT_UN_MUTE_AUDIO has ordinal 2, so an acl of 5 (binary 101) shifted right by 2
		 * gives 1 and this returns true.
		 */
		public fun isRestrictUnMuteAudio(acl: Int?): Boolean = (acl?.shr(RESTRICT_UN_MUTE_AUDIO.ordinal)?.and(1)) == 1

		public fun isRestrictUnMuteVideo(acl: Int?): Boolean = (acl?.shr(RESTRICT_UN_MUTE_VIDEO.ordinal)?.and(1)) == 1

		public fun isRestrictScreenShare(acl: Int?): Boolean = (acl?.shr(RESTRICT_SCREEN_SHARE.ordinal)?.and(1)) == 1

		public fun isRestrictAssignCoHost(acl: Int?): Boolean = (acl?.shr(RESTRICT_ASSIGN_CO_HOST.ordinal)?.and(1)) == 1

		public fun isDisallowScreenShare(acl: Int?): Boolean = (acl?.shr(DISALLOW_SCREEN_SHARE.ordinal)?.and(1)) == 1

		/**
		 * RESTRICT_VIDEO has ordinal 7, so an acl of 128 sets only this flag, while 129 also sets
		 * the waiting-room flag.
		 */
		public fun isRestrictVideo(acl: Int?): Boolean = (acl?.shr(RESTRICT_VIDEO.ordinal)?.and(1)) == 1
	}
}
