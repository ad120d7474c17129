/*
 * Maps request-state strings to enum constants; each constant carries its string form, and
 * actualValueOf reverses that mapping.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

internal enum class RequestType(val value: String) {
    YET_TO_JOIN_WAITING_ROOM ("yet_to_join_waiting_room"),
    WAITING_ROOM ("waiting_room"),
    REJECTED_WAITING_ROOM ("rejected_waiting_room"),
    APPROVED_WAITING_ROOM ("approved_waiting_room"),
    SPEAK ("speak"),
    NONE ("none");

    companion object {
        /**
         * Exact, case-sensitive match; any unmatched string, for example "Speak", falls back to
         * NONE, so unlike valueOf this never throws.
         */
        fun actualValueOf(value: String): RequestType {
            return when (value) {
                YET_TO_JOIN_WAITING_ROOM.value -> YET_TO_JOIN_WAITING_ROOM
                WAITING_ROOM.value -> WAITING_ROOM
                REJECTED_WAITING_ROOM.value -> REJECTED_WAITING_ROOM
                APPROVED_WAITING_ROOM.value -> APPROVED_WAITING_ROOM
                SPEAK.value -> SPEAK
                else -> NONE
            }
        }
    }
}
