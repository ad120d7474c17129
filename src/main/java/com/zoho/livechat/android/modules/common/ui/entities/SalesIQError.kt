/*
 * Turns the numeric error code carried by a SalesIQResult.Error into one of a fixed set of
 * singleton error values, each pairing that code with an Android string resource for display. A
 * caller passes a Module, and getErrorData searches only that module's table of known codes. Any
 * code the table does not list goes to getGeneralError, which checks the shared throttling code
 * first and otherwise returns the module's General entry. The same code can appear in more than
 * one group, for example 1017 in both Conversations and KnowledgeBase, so the Module argument
 * decides which object comes back. There is no mutable state: every value is a data object, so
 * callers can compare results by identity or with a `when` on the object.
 */
package com.zoho.livechat.android.modules.common.ui.entities

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.result.SalesIQResult

/**
 * Every error is a singleton subclass holding a server-side code and a string resource id. Several
 * entries share one string resource. Some entries use -1 for stringResourceId, and every fallback
 * entry uses -1 for code.
 */
sealed class SalesIQError(val code: Int, val stringResourceId: Int) {

    /**
     * Selects which table of codes getErrorData searches and which General entry getGeneralError
     * falls back to. Module.General has no table of its own.
     */
    enum class Module {
        Conversations, Messages, Trigger, KnowledgeBase, General
    }

    companion object {

        // Maps a result error code to the matching error of the given module, falling back to the module's general error
        fun SalesIQResult.Error.getErrorData(module: Module = Module.General): SalesIQError {
            // A missing code becomes GeneralError.code, which is -1. No branch in any module's
            // table matches -1, so a null code always ends in getGeneralError. For example, a null
            // code with Module.Messages returns Messages.General.
            val code = this.code ?: GeneralError.code

            // Each inner branch uses `return`, so the function exits from inside the branch that
            // matches. The outer `when` covers every Module value, so no else branch is needed.
            return when (module) {
                // Holds the codes recognised for conversation calls. For example, 6074 returns
                // EmailFieldIsMandatory, while a code this table does not list, such as 6021,
                // returns Conversations.General.
                Module.Conversations -> {
                    when (code) {
                        // Codes are compared as plain Int values, and the codes listed in this
                        // inner `when` are all distinct, so the order of the branches does not
                        // change the result.
                        Conversations.CannotCreateNewConversationAsEmbedIsOffline.code -> {
                            return Conversations.CannotCreateNewConversationAsEmbedIsOffline
                        }

                        Conversations.LeaveAsMissedConversationEmbedOnline.code -> {
                            return Conversations.LeaveAsMissedConversationEmbedOnline
                        }

                        // Code 1017 is also the code of
                        // KnowledgeBase.ResourceLimitReachedForCurrentPlan. Because this branch is
                        // reached only with Module.Conversations, it returns the Conversations
                        // object.
                        Conversations.ResourceLimitReachedForCurrentPlan.code -> {
                            return Conversations.ResourceLimitReachedForCurrentPlan
                        }

                        Conversations.AccessDeniedToInitiateChat.code -> {
                            return Conversations.AccessDeniedToInitiateChat
                        }

                        Conversations.ChatOperationNotAvailableForThisOperator.code -> {
                            return Conversations.ChatOperationNotAvailableForThisOperator
                        }

                        // Code 6016 maps to its own object but shares its string resource with
                        // 6119, so both errors show the user the same text.
                        Conversations.OperatorNotPresentInTheDepartment.code -> {
                            return Conversations.OperatorNotPresentInTheDepartment
                        }

                        Conversations.EmailFieldIsMandatory.code -> {
                            return Conversations.EmailFieldIsMandatory
                        }

                        Conversations.MentionedDepartmentIsNotMappedToApp.code -> {
                            return Conversations.MentionedDepartmentIsNotMappedToApp
                        }

                        Conversations.NameFieldIsMandatory.code -> {
                            return Conversations.NameFieldIsMandatory
                        }

                        Conversations.PhoneFieldIsMandatory.code -> {
                            return Conversations.PhoneFieldIsMandatory
                        }

                        Conversations.ConversationDeleted.code -> {
                            return Conversations.ConversationDeleted
                        }

                        // AlreadyEnded and the ConversationAlreadyCreated and
                        // ConnectedChatCannotBeMissed branches below all return objects whose
                        // stringResourceId is -1 rather than an R.string value.
                        Conversations.AlreadyEnded.code -> {
                            return Conversations.AlreadyEnded
                        }

                        Conversations.UnableToCreateConversationSinceTheEmbedIsHiddenOutsideTheBusinessHours.code -> {
                            return Conversations.UnableToCreateConversationSinceTheEmbedIsHiddenOutsideTheBusinessHours
                        }

                        Conversations.ConversationAlreadyCreated.code -> {
                            return Conversations.ConversationAlreadyCreated
                        }

                        Conversations.ConnectedChatCannotBeMissed.code -> {
                            return Conversations.ConnectedChatCannotBeMissed
                        }

                        Conversations.InvalidCustomSecretFieldsProvided.code -> {
                            return Conversations.InvalidCustomSecretFieldsProvided
                        }

                        Conversations.VisitorEmailIsEmpty.code -> {
                            return Conversations.VisitorEmailIsEmpty
                        }

                        else -> return getGeneralError(module, code)
                    }
                }

                // Holds the codes recognised for message calls. For example, 1027 returns
                // FileUploadSizeLimitExceeded, and an unlisted code returns Messages.General.
                Module.Messages -> {
                    when (code) {
                        // Codes 1066, 1065 and 1028 map to three separate objects that all point
                        // at the same "file not supported" string, so only the object, not the
                        // text, tells them apart.
                        Messages.FileContentTypeNotSupported.code -> {
                            return Messages.FileContentTypeNotSupported
                        }

                        Messages.FileUploadSizeLimitExceeded.code -> {
                            return Messages.FileUploadSizeLimitExceeded
                        }

                        Messages.FileFormatNotSupported.code -> {
                            return Messages.FileFormatNotSupported
                        }

                        Messages.MessageSendingFailedUnableToSendEmptyMessage.code -> {
                            return Messages.MessageSendingFailedUnableToSendEmptyMessage
                        }

                        Messages.InvalidFileType.code -> {
                            return Messages.InvalidFileType
                        }

                        Messages.SessionUnavailable.code -> {
                            return Messages.SessionUnavailable
                        }

                        Messages.MobileSessionUnavailable.code -> {
                            return Messages.MobileSessionUnavailable
                        }

                        // The form-context codes 16001, 1007, 16000 and 16101 all carry the
                        // general failure string. Callers that need to react differently must
                        // match on the returned object.
                        Messages.FormContextCompleted.code -> {
                            return Messages.FormContextCompleted
                        }

                        Messages.FormContextInvalidDataType.code -> {
                            return Messages.FormContextInvalidDataType
                        }

                        Messages.OngoingContextNotFound.code -> {
                            return Messages.OngoingContextNotFound
                        }

                        Messages.FormContextCompletedButDepartmentStatusDiffers.code -> {
                            return Messages.FormContextCompletedButDepartmentStatusDiffers
                        }

                        Messages.NoConversationDetailsFoundForGivenId.code -> {
                            return Messages.NoConversationDetailsFoundForGivenId
                        }

                        Messages.MessageAlreadyDelivered.code -> {
                            return Messages.MessageAlreadyDelivered
                        }

                        else -> return getGeneralError(module, code)
                    }
                }

                // The trigger table holds only code 712. Every other code, including 1023, goes to
                // getGeneralError, which returns TooManyRequestsError or Trigger.General.
                Module.Trigger -> {
                    when (code) {
                        Trigger.TriggerNotAvailable.code -> {
                            return Trigger.TriggerNotAvailable
                        }

                        else -> return getGeneralError(module, code)
                    }
                }

                // Only three knowledge-base codes are matched here. For example, 18013 returns
                // LanguageNotEnabled, but 18008 or 17001 return KnowledgeBase.General.
                Module.KnowledgeBase -> {
                    when (code) {
                        KnowledgeBase.InvalidResource.code -> {
                            return KnowledgeBase.InvalidResource
                        }

                        KnowledgeBase.LanguageNotEnabled.code -> {
                            return KnowledgeBase.LanguageNotEnabled
                        }

                        KnowledgeBase.ResourceLimitReachedForCurrentPlan.code -> {
                            return KnowledgeBase.ResourceLimitReachedForCurrentPlan
                        }

                        else -> return getGeneralError(module, code)
                    }
                }

                // Module.General searches no table at all. With code 1017 it returns GeneralError,
                // and with code 1023 it returns TooManyRequestsError.
                Module.General -> return getGeneralError(module, code)
            }
        }

        /**
         * Shared tail of every lookup. It is reached from each module's else branch and from
         * Module.General, so the throttling rule and the per-module fallback live in one place.
         */
        private fun getGeneralError(module: Module, errorCode: Int): SalesIQError {
            // Checked before the module switch so that a code of 1023 gives the same
            // TooManyRequestsError in every module. No module table lists 1023, so it always
            // reaches this check. For example, Module.KnowledgeBase with code 1023 returns
            // TooManyRequestsError, not KnowledgeBase.General.
            if (errorCode == TooManyRequestsError.code) {
                return TooManyRequestsError
            }
            // Picks the fallback that matches the module searched, so the message the user sees
            // stays in the context of the failed operation.
            return when (module) {
                Module.Conversations -> Conversations.General
                Module.Messages -> Messages.General
                Module.Trigger -> Trigger.General
                Module.KnowledgeBase -> KnowledgeBase.General
                Module.General -> GeneralError
            }
        }
    }

    /**
     * A namespace object, not itself a SalesIQError. It groups the conversation errors so that
     * names such as General and ResourceLimitReachedForCurrentPlan can repeat across groups
     * without clashing.
     */
    object Conversations {
        data object CannotCreateNewConversationAsEmbedIsOffline : SalesIQError(
            code = 1421,
            stringResourceId = R.string.siq_info_brand_went_offline,
        )

        data object LeaveAsMissedConversationEmbedOnline : SalesIQError(
            code = 1420,
            stringResourceId = R.string.siq_info_brand_back_to_online,
        )

        data object ResourceLimitReachedForCurrentPlan : SalesIQError(
            code = 1017,
            stringResourceId = R.string.mobilisten_conversation_error_resource_limit_reached,
        )

        data object AccessDeniedToInitiateChat : SalesIQError(
            code = 6130,
            stringResourceId = R.string.mobilisten_conversation_error_access_denied_to_initiate_chat,
        )

        data object ChatOperationNotAvailableForThisOperator : SalesIQError(
            code = 6119,
            stringResourceId = R.string.mobilisten_conversation_error_operation_not_available_for_mentioned_operator,
        )

        data object OperatorNotPresentInTheDepartment : SalesIQError(
            code = 6016,
            stringResourceId = R.string.mobilisten_conversation_error_operation_not_available_for_mentioned_operator,
        )

        data object EmailFieldIsMandatory : SalesIQError(
            code = 6074,
            stringResourceId = R.string.mobilisten_conversation_error_email_field_is_mandatory,
        )

        data object MentionedDepartmentIsNotMappedToApp : SalesIQError(
            code = 6077,
            stringResourceId = R.string.mobilisten_conversation_error_mentioned_department_is_not_mapped_to_the_brand,
        )

        data object NameFieldIsMandatory : SalesIQError(
            code = 6073,
            stringResourceId = R.string.mobilisten_conversation_error_name_field_is_mandatory,
        )

        data object PhoneFieldIsMandatory : SalesIQError(
            code = 6075,
            stringResourceId = R.string.mobilisten_conversation_error_phone_number_field_is_mandatory,
        )

        data object ConversationDeleted : SalesIQError(
            code = 6045,
            stringResourceId = R.string.mobilisten_conversation_deleted,
        )

        /**
         * stringResourceId is -1 here instead of an R.string id, so this object carries no text of
         * its own to display.
         */
        data object AlreadyEnded : SalesIQError(
            code = 6001,
            stringResourceId = -1,
        )

        data object UnableToCreateConversationSinceTheEmbedIsHiddenOutsideTheBusinessHours : SalesIQError(
            code = 6150,
            stringResourceId = R.string.mobilisten_conversation_error_invalid_chat_user_id,
        )

        data object ConversationAlreadyCreated : SalesIQError(
            code = 6500,
            stringResourceId = -1,
        )

        data object ConnectedChatCannotBeMissed : SalesIQError(
            code = 6095,
            stringResourceId = -1,
        )

        data object InvalidCustomSecretFieldsProvided : SalesIQError(
            code = 6221,
            stringResourceId = R.string.mobilisten_conversation_error_invalid_custom_secret_fields_provided,
        )

        data object VisitorEmailIsEmpty : SalesIQError(
            code = 6066,
            stringResourceId = R.string.mobilisten_conversation_error_visitor_email_is_empty,
        )

        /**
         * Code 6021 is not among the codes getErrorData matches for Conversations. A result with
         * 6021 therefore maps to Conversations.General.
         */
        data object AlreadyEndedOrConversationIdIsInvalid : SalesIQError(
            code = 6021,
            stringResourceId = -1,
        )

        /**
         * Conversations fallback, returned by getGeneralError for any unlisted code in this
         * module. Its code of -1 is the same as the other fallbacks, so the code alone cannot tell
         * them apart; only the object can.
         */
        data object General : SalesIQError(
            code = -1,
            stringResourceId = R.string.mobilisten_conversation_general_error,
        )
    }

    /**
     * Groups the message errors. Codes 6400 and 6402 separate a missing session from a missing
     * mobile session, each with its own string.
     */
    object Messages {
        data object SessionUnavailable : SalesIQError(
            code = 6400,
            stringResourceId = R.string.mobilisten_message_sending_failed_session_unavailable,
        )

        data object MobileSessionUnavailable : SalesIQError(
            code = 6402,
            stringResourceId = R.string.mobilisten_message_sending_failed_mobile_session_unavailable,
        )

        data object MessageSendingFailedUnableToSendEmptyMessage : SalesIQError(
            code = 6089,
            stringResourceId = R.string.mobilisten_message_sending_failed_unable_to_send_empty_message,
        )

        data object FileContentTypeNotSupported : SalesIQError(
            code = 1066,
            stringResourceId = R.string.mobilisten_message_sending_failed_file_not_supported,
        )

        data object FileFormatNotSupported : SalesIQError(
            code = 1065,
            stringResourceId = R.string.mobilisten_message_sending_failed_file_not_supported,
        )

        data object FileUploadSizeLimitExceeded : SalesIQError(
            code = 1027,
            stringResourceId = R.string.mobilisten_file_upload_size_limit_exceeded,
        )

        data object InvalidFileType : SalesIQError(
            code = 1028,
            stringResourceId = R.string.mobilisten_message_sending_failed_file_not_supported,
        )

        /**
         * The 16xxx codes and 1007 below share the general failure string with GeneralError. They
         * differ from it only in code and identity.
         */
        data object FormContextCompleted : SalesIQError(
            code = 16001,
            stringResourceId = R.string.mobilisten_general_failure_error,
        )

        data object FormContextInvalidDataType : SalesIQError(
            code = 1007,
            stringResourceId = R.string.mobilisten_general_failure_error,
        )

        data object OngoingContextNotFound : SalesIQError(
            code = 16000,
            stringResourceId = R.string.mobilisten_general_failure_error,
        )

        data object FormContextCompletedButDepartmentStatusDiffers : SalesIQError(
            code = 16101,
            stringResourceId = R.string.mobilisten_general_failure_error,
        )

        /**
         * Sits in the Messages group but displays the conversation general error string.
         */
        data object NoConversationDetailsFoundForGivenId : SalesIQError(
            code = 6128,
            stringResourceId = R.string.mobilisten_conversation_general_error,
        )

        data object MessageAlreadyDelivered : SalesIQError(
            code = 6405,
            stringResourceId = R.string.mobilisten_message_sending_failed,
        )

        /**
         * Shares code -1 with Messages.General but uses a different string. getErrorData does not
         * return it, because no code in the Messages table maps to it.
         */
        data object MessageSendingFailed : SalesIQError(
            code = -1,
            stringResourceId = R.string.mobilisten_message_sending_failed,
        )

        /**
         * Messages fallback. Its text is the string about being unable to load the message
         * transcript, and it is shown for any unlisted code in a Messages lookup.
         */
        data object General : SalesIQError(
            code = -1,
            stringResourceId = R.string.mobilisten_unable_to_load_message_transcript,
        )
    }

    /**
     * Groups trigger errors: one specific code, 712, and a fallback.
     */
    object Trigger {
        data object TriggerNotAvailable : SalesIQError(
            code = 712,
            stringResourceId = R.string.siq_trigger_not_available,
        )

        data object General : SalesIQError(
            code = -1,
            stringResourceId = R.string.siq_trigger_general_error,
        )
    }

    /**
     * Groups knowledge-base errors. Only InvalidResource, LanguageNotEnabled and
     * ResourceLimitReachedForCurrentPlan are reachable through getErrorData; the other entries
     * carry their own codes and strings for direct use.
     */
    object KnowledgeBase {
        data object InvalidResource : SalesIQError(
            code = 1019,
            stringResourceId = R.string.mobilisten_article_has_been_deleted_or_disabled,
        )

        data object LanguageNotEnabled : SalesIQError(
            code = 18013,
            stringResourceId = R.string.mobilisten_article_categories_language_not_enabled,
        )

        /**
         * Same code and string as the Conversations entry of the same name, but a distinct object,
         * so code 1017 under Module.KnowledgeBase returns this one.
         */
        data object ResourceLimitReachedForCurrentPlan : SalesIQError(
            code = 1017,
            stringResourceId = R.string.mobilisten_conversation_error_resource_limit_reached,
        )

        data object InvalidLanguageId : SalesIQError(
            code = 18008,
            stringResourceId = R.string.mobilisten_articles_invalid_language_code,
        )

        data object InvalidCategoryId : SalesIQError(
            code = 17001,
            stringResourceId = R.string.mobilisten_article_invalid_category_id,
        )

        data object UnsupportedArticleLanguageCode : SalesIQError(
            code = 18009,
            stringResourceId = R.string.mobilisten_articles_invalid_language_code,
        )

        data object InvalidArticleLanguageId : SalesIQError(
            code = 18008,
            stringResourceId = R.string.mobilisten_articles_invalid_language_code,
        )

        /**
         * InvalidLanguageCode (6102) and InvalidLanguageCode1 (1015) differ only in code and share
         * the invalid language code string.
         */
        data object InvalidLanguageCode : SalesIQError(
            code = 6102,
            stringResourceId = R.string.mobilisten_articles_invalid_language_code,
        )

        data object InvalidLanguageCode1 : SalesIQError(
            code = 1015,
            stringResourceId = R.string.mobilisten_articles_invalid_language_code,
        )

        data object InvalidDepartmentId : SalesIQError(
            code = 1025,
            stringResourceId = R.string.mobilisten_article_categories_invalid_department_id,
        )

        data object InvalidParamProvided : SalesIQError(
            code = 6136,
            stringResourceId = R.string.mobilisten_article_invalid_param,
        )

        /**
         * KnowledgeBase fallback with code -1, returned for any unlisted code in a knowledge-base
         * lookup.
         */
        data object General : SalesIQError(
            code = -1,
            stringResourceId = R.string.mobilisten_articles_general_error,
        )
    }

    /**
     * Top-level fallback for Module.General. Its code, -1, is also the value substituted at the
     * start of getErrorData when the result carries no code.
     */
    data object GeneralError : SalesIQError(
        code = -1,
        stringResourceId = R.string.mobilisten_general_failure_error,
    )

    /**
     * Checked in getGeneralError before any module fallback, so code 1023 maps here no matter
     * which Module the caller passes.
     */
    data object TooManyRequestsError : SalesIQError(
        code = 1023,
        stringResourceId = R.string.siq_too_many_requests_error,
    )
}
