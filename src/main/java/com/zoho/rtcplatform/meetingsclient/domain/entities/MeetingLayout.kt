package com.zoho.rtcplatform.meetingsclient.domain.entities

/**
 * Meeting Layout types, each mapped to its string value
 */
enum class MeetingLayout(val value : String) {
    STAGE("stage"),
    GRID("grid");

    companion object {
        /**
         * Get the MeetingLayout type by using the given valid string value
         */
        fun actualValueOf(value : String) : MeetingLayout {
            // Unrecognised or differently cased input, such as "Grid", falls back to STAGE rather
            // than throwing.
            return when(value) {
                STAGE.value -> STAGE
                GRID.value -> GRID
                else -> STAGE
            }
        }
    }
}
