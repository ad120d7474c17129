/*
 * Defines the string vocabulary for describing sync events: one set of constants names the kind of
 * resource involved, another names what happened to it, and a small data class carries one event
 * as plain strings. The constants are `const val`s, so Kotlin inlines each value at every use
 * site. The data class does not check that its strings come from these objects; any string is
 * accepted. The two objects do not share one value space: "SEARCH" and "TRASH" appear in both, so
 * a string can only be read correctly by knowing which field it sits in.
 */
package com.zoho.syncmanager

/**
 * Acts only as a namespace with no state of its own. Its nested objects and data class are not
 * inner, so they are reached as `CloudSyncEvent.Type.TYPE_NOTE` without creating a
 * `CloudSyncEvent`.
 */
class CloudSyncEvent {

    /**
     * Holds the values meant for `SyncEventItem.resourceType`. Since each is a compile-time
     * constant, renaming a Kotlin name leaves the string unchanged, but editing a string changes
     * what every compiled caller compares against.
     */
    object Type {
        const val TYPE_SYNC = "SYNC"
        const val TYPE_NOTE = "NOTE"
        const val TYPE_RESOURCE = "RESOURCE"
        const val TYPE_NOTEBOARD = "NOTEBOARD"
        const val TYPE_FILE = "FILE"
        const val TYPE_NOTEBOOK = "NOTEBOOK"
        const val TYPE_COVER = "COVER"
        const val TYPE_USER = "USER"
        const val TYPE_TEMP_RESOURCE = "TEMP_RESOURCE"
        const val TYPE_USER_PREFERENCE = "USER_PREFERENCE"
        const val TYPE_MIGRATION = "MIGRATION"
        const val TYPE_COLLECTION = "COLLECTION"
        const val TYPE_REMINDER = "REMINDER"
        const val TYPE_ERROR = "ERROR"
        const val TYPE_TAG = "TAG"
        /**
         * Same string as `Operation.OPERATION_SEARCH`, so comparing a value against "SEARCH" alone
         * cannot tell a type from an operation.
         */
        const val TYPE_SEARCH = "SEARCH"
        const val TYPE_IN_APP_NOTIFICATION = "IN_APP_NOTIFICATION"
        const val TYPE_SUBSCRIPTION = "SUBSCRIPTION"
        const val TYPE_HTML = "HTML"
        const val TYPE_EXPORT = "EXPORT"
        const val TYPE_NOTE_IMAGE_EMBED = "NOTE_IMAGE_EMBED"
        /**
         * The string does not follow the constant's name: it is "NOTE_IMAGE_EMBED_OCR_HTML",
         * extending `TYPE_NOTE_IMAGE_EMBED`'s value rather than reading "IMAGE_EMBED_OCR".
         */
        const val TYPE_IMAGE_EMBED_OCR = "NOTE_IMAGE_EMBED_OCR_HTML"
        /**
         * Carries "NOTE_AUDIO_EMBED" with no "RESOURCE" suffix, so a lookup by string must use
         * this value rather than the constant's name.
         */
        const val TYPE_AUDIO_EMBED_RESOURCE = "NOTE_AUDIO_EMBED"
        const val TYPE_FILE_CARD_PATCH = "FILE_CARD_PATCH"
        const val TYPE_NOTEBOOK_IA_BYOK = "NOTEBOOK_IA_BYOK"
        /**
         * Equal to `Operation.OPERATION_TRASH`; matching "TRASH" only means a type when it is read
         * from `resourceType`.
         */
        const val TYPE_TRASH = "TRASH"
    }

    /**
     * As a data class, equality and hashing cover all four properties. For example, two items with
     * operation "UPDATE", type "NOTE" and the same id are unequal if one has a `resourceName` and
     * the other keeps the null default.
     */
    data class SyncEventItem(
        val operationName: String,
        val resourceType: String,
        val resourceId: String,
        val resourceName: String? = null
    )

    /**
     * Holds the values meant for `SyncEventItem.operationName`. Several strings differ from their
     * constant names, so matching must use the constants' values.
     */
    object Operation {
        /**
         * Lacks the `OPERATION_` prefix, and its explicit `String` type is the same type the other
         * constants infer.
         */
        const val SHOW_NOTIFICATION: String = "SHOW_NOTIFICATION"
        const val OPERATION_NOTIFY_COMMIT = "NOTIFY_COMMIT"
        /**
         * The string is "CONFLICT", not "MARK_CONFLICT".
         */
        const val OPERATION_MARK_CONFLICT = "CONFLICT"
        const val OPERATION_MERGE_UPDATE = "MERGE_UPDATE"
        const val OPERATION_SHARED_NOTE_UPDATE = "SHARED_NOTE_UPDATE"
        const val OPERATION_META_UPDATE = "META_UPDATE"
        const val OPERATION_CONTENT_UPDATE = "CONTENT_UPDATE"
        const val OPERATION_VERSION_FETCH = "VERSION_FETCH"
        const val OPERATION_TRASH = "TRASH"
        const val OPERATION_FETCH = "FETCH"
        const val OPERATION_SEARCH = "SEARCH"
        const val OPERATION_UPDATE = "UPDATE"
        const val OPERATION_DELETE = "DELETE"
        const val OPERATION_KEYWORDS_FETCHED = "KEYWORDS_FETCHED"
        const val OPERATION_CREATE = "CREATE"
        const val OPERATION_PATCH = "PATCH"
        const val OPERATION_UPDATE_ADDNINFO = "UPDATE_ADDNINFO"
        const val OPERATION_UPDATE_DURING_VERSION = "UPDATE_DURING_VERSION"
        const val OPERATION_RESTORE = "RESTORE"
        const val OPERATION_DOWNLOAD = "DOWNLOAD"
        const val OPERATION_DOWNLOAD_VERSION = "DOWNLOAD_VERSION"
        const val OPERATION_UPLOAD = "UPLOAD"
        const val OPERATION_WRITER_SAVE = "WRITER_SAVE"
        const val OPERATION_MIND_MAP = "MIND_MAP"
        /**
         * The string is just "THUMB", with no "DOWNLOAD" in it.
         */
        const val OPERATION_DOWNLOAD_THUMB = "THUMB"
        const val OPERATION_COMMIT = "COMMIT"
        const val OPERATION_RENEW = "RENEW"
        const val OPERATION_REORDER = "REORDER"
        const val OPERATION_ALL_NOTES_REORDER = "ALL_NOTES_REORDER"
        const val OPERATION_REORDER_RESET = "REORDER_RESET"
        const val OPERATION_ALL_NOTES_REORDER_RESET = "ALL_NOTES_REORDER_RESET"
        const val OPERATION_AUTO_SAVE = "AUTO_SAVE"
        const val OPERATION_MOVE_TO_NOTEBOOK = "MOVE_TO_NOTEBOOK"
        const val OPERATION_MOVE = "MOVE"
        const val OPERATION_READ = "READ"
        const val OPERATION_DETAIL_FETCH = "DETAIL_FETCH"
        const val OPERATION_RESUME = "RESUME"
        /**
         * The string is "TRANSCRIPT", with no "AUDIO" in it.
         */
        const val OPERATION_AUDIO_TRANSCRIPT = "TRANSCRIPT"
        const val OPERATION_STATUS = "STATUS"
        const val OPERATION_RETRY = "RETRY"
        const val OPERATION_SEARCH_NOTEBOOK = "SEARCH_NOTEBOOK"
        const val OPERATION_SHARE_FETCH = "SHARE_FETCH"
        const val OPERATION_SHARE_BATCH_FETCH = "SHARE_BATCH_FETCH"
        const val OPERATION_SHARE_CREATE = "SHARE_CREATE"
        const val OPERATION_SHARE_UPDATE = "SHARE_UPDATE"
        const val OPERATION_SHARE_DELETE = "SHARE_DELETE"
        const val OPERATION_UNREGISTER = "UNREGISTER"
        const val OPERATION_PASSWORD_RESET = "PASSWORD_RESET"
        const val OPERATION_AVOID = "AVOID"
        const val OPERATION_CONTINUE = "CONTINUE"
        const val OPERATION_GET_PROFILE_PIC = "GET_PROFILE_PIC"
        const val OPERATION_UPLOAD_UDS = "UPLOAD_UDS"
        const val OPERATION_UPLOAD_UDS_ERROR = "UPLOAD_UDS_ERROR"
        const val OPERATION_USER_STORAGE_FETCH = "USER_STORAGE_FETCH"
        const val OPERATION_EN_MIGRATION_COMPLETED = "EN_MIGRATION_COMPLETED"
        const val OPERATION_ACCESSED = "ACCESSED"
        const val OPERATION_UNREGISTER_SYNC = "UNREGISTER_SYNC"
        const val OPERATION_START = "START"
        const val OPERATION_IN_SYNC = "IN_SYNC"
        const val OPERATION_START_RE_UPLOAD = "START_RE_UPLOAD"
        const val OPERATION_COMPLETED = "COMPLETED"
        const val OPERATION_SEMI_FINISHED = "SEMI_FINISHED"
        const val OPERATION_FINISHED = "FINISHED"
        const val OPERATION_RENAME = "RENAME"
        const val OPERATION_FIRST_START = "FIRST_START"
        const val OPERATION_FULL_SYNC = "FULL_SYNC"
        const val OPERATION_TAG_ASSOCIATION = "TAG_ASSOCIATION"
        const val OPERATION_TAG_DEASSOCIATION = "TAG_DEASSOCIATION"
        const val OPERATION_PARSER_ATTEMPT_FAILED = "PARSER_ATTEMPT_FAILED"
        const val OPERATION_EMAIL_VERIFIED = "EMAIL_VERIFIED"
        const val OPERATION_EMAIL_VERIFICATION_EXPIRED = "EMAIL_VERIFICATION_EXPIRED"
        const val OPERATION_NOTEBOOK_SUGGESTION = "NOTEBOOK_SUGGESTION"
        const val OPERATION_MOVE_TO_COLLECTION = "MOVE_TO_COLLECTION"
        const val OPERATION_REMOVE_FROM_COLLECTION = "REMOVE_FROM_COLLECTION"
        const val OPERATION_CUSTOM_REORDER_MIGRATION_COMPLETED = "CUSTOM_REORDER_MIGRATION_COMPLETED"
        const val OPERATION_CUSTOM_REORDER_MIGRATION_START = "CUSTOM_REORDER_MIGRATION_START"
        const val OPERATION_CUSTOM_REORDER_MIGRATION_RESET = "CUSTOM_REORDER_MIGRATION_RESET"
        const val OPERATION_COUNT_FETCH = "COUNT_FETCH"
        const val OPERATION_EMAIL_IN_ENABLED = "EMAIL_IN_ENABLED"
        const val OPERATION_EMAIL_IN_DISABLED = "EMAIL_IN_DISABLED"
        const val OPERATION_GET_PASSWORD = "GET_PASSWORD"
        const val OPERATION_CREATE_PASSWORD = "CREATE_PASSWORD"
        /**
         * The constant's name is singular, but its string ends in "SETTINGS".
         */
        const val OPERATION_UPDATE_PASSWORD_SETTING = "UPDATE_PASSWORD_SETTINGS"
        /**
         * The string is "CHANGE_PASSWORD", so "UPDATE_PASSWORD" matches no constant here.
         */
        const val OPERATION_UPDATE_PASSWORD = "CHANGE_PASSWORD"
        const val OPERATION_DELETE_PASSWORD = "DELETE_PASSWORD"
        const val OPERATION_USER_ACCOUNT_STATUS = "USER_ACCOUNT_STATUS"
        const val OPERATION_WRITE_LOCK_REMOVED = "WRITE_LOCK_REMOVED"
        const val OPERATION_WRITE_LOCK_REJECTED = "WRITE_LOCK_REJECTED"
        /**
         * Word order is reversed in the string: "SMART_UPLOAD".
         */
        const val OPERATION_UPLOAD_SMART_CONTENT = "SMART_UPLOAD"
        const val OPERATION_DOWNLOAD_SMART_CONTENT = "SMART_DOWNLOAD"
        const val OPERATION_OCR_UPDATE = "OCR_UPDATE"
        const val OPERATION_OCR_CREATE = "OCR_CREATE"
        /**
         * Unlike its neighbours, this string keeps the "OPERATION_" prefix inside the value
         * itself.
         */
        const val OPERATION_OCR_DOWNLOAD = "OPERATION_OCR_DOWNLOAD"
        /**
         * "CONTENT_UPLOAD" is distinct from `OPERATION_UPLOAD` ("UPLOAD") and from
         * `OPERATION_CONTENT_UPDATE`, so all three can be told apart by string.
         */
        const val OPERATION_CONTENT_UPLOAD = "CONTENT_UPLOAD"
    }
}
