/*
 * Sealed set of diagnostic records, each carrying a fixed type key plus an optional message and
 * stack trace. Each subclass passes its own type string to the base constructor and supplies its
 * text in one of two ways: as a constructor argument that overrides message or stackTrace, or as a
 * fixed string handed to the base. Reads of message and stackTrace are virtual, so an override
 * wins over whatever the base constructor received.
 */
package com.zoho.livechat.android.modules.common.data.remote.entities

internal sealed class DebugInfo(
    val type: String = "exception",
    open val message: String? = null,
    open val stackTrace: String? = null
) {

    /**
     * Only message is overridden, so stackTrace reads as the base default, null.
     */
    class TriedToCreateDuplicateConversation(override val message: String?) : DebugInfo("tried_to_create_duplicate_conversation")
    class NullScreenName(override val message: String?) : DebugInfo("null_screen_name")
    class OpenConversationException(override val message: String?, override val stackTrace: String?) : DebugInfo("open_conversation_exception")
    class OpenConversationNullResponse(override val message: String?) : DebugInfo("null_response_from_open_conversation")
    class OpenConversationChatIdNull(override val message: String?) : DebugInfo("chat_id_is_null_from_open_conversation")
    class InSufficientDataForOpenConversation(override val message: String?) : DebugInfo("open_conversation_insufficient_data")
    class InSufficientDataForJoinConversation(override val message: String?) : DebugInfo("join_conversation_insufficient_data")
    class InSufficientDataForReadMessage(override val message: String?) : DebugInfo("read_message_insufficient_data")
    class InSufficientDataForGetMessages(override val message: String?) : DebugInfo("get_messages_insufficient_data")
    class GetMessagesZldtIsNull(override val message: String?) : DebugInfo("get_messages_zldt_is_null")
    class MessagesSyncData(override val message: String?, override val stackTrace: String?) : DebugInfo("messages_sync_data_exception")
    class BotTriggerWaitingTimedOut(override val message: String?) : DebugInfo("bot_trigger_waiting_timed_out")
    class BotTriggerReceivedAfterTimedOut(override val message: String?) : DebugInfo("bot_trigger_received_after_timed_out")
    /**
     * Only stackTrace is given, so message stays null.
     */
    class VisitorFailureGuestAcknowledged(override val stackTrace: String?) : DebugInfo("visitor_failure_guest_acknowledged")
    class VisitorFailureReRegistrationAcknowledged(override val stackTrace: String?) : DebugInfo("visitor_failure_re_registration_acknowledged")
    /**
     * The message is fixed in the base call and stackTrace defaults to null, so this can be
     * created with no arguments.
     */
    class EncryptedSharedPreferencesCreationFailed(
        override val stackTrace: String? = null
    ) : DebugInfo("encrypted_shared_preferences_creation_failed", "EncryptedSharedPreferences creation failed")

    class EncryptedSharedPreferencesDeletionFailed(
        override val stackTrace: String? = null
    ) : DebugInfo("encrypted_shared_preferences_deletion_failed", "EncryptedSharedPreferences deletion failed")

    class EncryptedSharedPreferencesMasterKeyCreationFailed(
        override val stackTrace: String? = null
    ) : DebugInfo("encrypted_shared_preferences_master_key_creation_failed", "EncryptedSharedPreferences master key creation failed")

    /**
     * Carries only its type, so message and stackTrace are both null.
     */
    class LauncherException : DebugInfo("launcher_exception")

    class DeviceConfigException(override val stackTrace: String?) : DebugInfo("device_config_exception")
    class NullApplicationContext(override val stackTrace: String?) : DebugInfo(
        "application_context",
        "Application context from MobilistenInitProvider.kt is null"
    )
    /**
     * stackTrace goes to the base as well as to the override, and both hold the same value, so
     * reads match either way.
     */
    class NullApplicationContextFromAttachInfo(override val stackTrace: String?) : DebugInfo(
        "application_context_from_attach_info",
        "Application context from MobilistenInitProvider.kt is null",
        stackTrace
    )
}
