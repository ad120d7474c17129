package com.zoho.rtcplatform.meetingsclient.domain.entities

/**
 * Carries who changed recording state and how; actionUserId and actionUserName describe the same
 * user.
 */
data class RecordingNotifierData(
    val status: RecordingAction,
    val actionUserId: String,
    val actionUserName: String,
) {
    enum class RecordingAction {
        /**
         * Notifies that recording has been started.
         */
        STARTED,
        /**
         * Notifies that recording has been stopped.
         */
        STOPPED,
        /**
         * Notifies that recording has been started automatically.
         */
        AUTO_STARTED,
    }
}
