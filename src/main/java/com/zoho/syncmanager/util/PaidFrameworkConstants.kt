/*
 * Groups snake_case field keys, dotted feature IDs, service and model names, Int permission codes
 * and size defaults into one stateless constant object. Nested objects hold the limit types, user
 * types, feature types, sources, limit names, units, defaults and translation values. Every entry
 * is a compile-time const, so its text or number is inlined wherever it is used.
 */
package com.zoho.syncmanager.util

object PaidFrameworkConstants {

    const val KEY_START_DATE = "start_date"
    const val KEY_END_DATE = "end_date"
    const val KEY_FEATURE_ID = "feature_id"
    const val KEY_DESCRIPTION = "description"
    const val KEY_NAME = "name"
    const val KEY_FEATURE_NAME = "feature_name"
    const val KEY_LIMITS = "limits"
    const val KEY_PLAN_ID = "plan_id"
    const val KEY_TYPE = "type"
    const val KEY_SOURCE = "source"
    const val KEY_FEATURE_META_DATA = "feature_meta_data"

    /**
     * All feature IDs share one dotted prefix, and some are prefixes of others:
     * NOTE_CARD_FEATURE_ID begins the export-as-PDF, quick-notes, widget and versions IDs. A
     * startsWith test on it therefore matches all five, while an equality test matches only
     * itself.
     */
    const val CUSTOM_REMINDERS_FEATURE_ID = "com.zoho.notebook.reminder.custom"
    const val TRANSCRIPT_FEATURE_ID = "com.zoho.notebook.transcript"
    const val LIVE_CHAT_FEATURE_ID = "com.zoho.notebook.support.chat"
    const val PHONE_CALL_FEATURE_ID = "com.zoho.notebook.support.phone_call"
    const val AUDIO_FEATURE_ID = "com.zoho.notebook.audiocard"
    const val VIDEO_FEATURE_ID = "com.zoho.notebook.videocard"
    const val IA_TRIAL_FEATURE_ID = "com.zoho.notebook.askzia.trial"
    const val IA_TRANSLATE_FEATURE_ID = "com.zoho.notebook.ia.translate"
    const val IA_CG_FEATURE_ID = "com.zoho.notebook.ia.cg"
    const val IA_GRAMMAR_FEATURE_ID = "com.zoho.notebook.ia.grammar"
    const val NOTE_CARD_FEATURE_ID = "com.zoho.notebook.notecard"
    const val DOCUMENT_CARD_FEATURE_ID = "com.zoho.notebook.ocr"
    const val FLIGHT_TICKET_FEATURE_ID = "com.zoho.notebook.flight_card"
    const val EXPORT_AS_PDF_FEATURE_ID = "com.zoho.notebook.notecard.export_as_pdf"
    const val NOTEBOARD_FEATURE_ID = "com.zoho.notebook.noteboard"
    const val QUICK_NOTES_FEATURE_ID = "com.zoho.notebook.notecard.quick_notes"
    const val STORAGE_FEATURE_ID = "com.zoho.notebook.storage"
    const val EMAIL_IN_FEATURE_ID = "com.zoho.notebook.email_in"
    const val NOTE_WIDGET_FEATURE_ID = "com.zoho.notebook.notecard.widget"
    const val VERSION_FEATURE_ID = "com.zoho.notebook.notecard.versions"
    const val CHECK_NOTE_FEATURE_ID = "com.zoho.notebook.notes.checklist"
    const val NESTED_COLLECTION_FEATURE_ID = "com.zoho.notebook.nested_collection"
    const val PREMIUM_COVERS_FEATURE_ID = "com.zoho.notebook.covers.premium"
    const val SHARING_FEATURE_ID = "com.zoho.notebook.sharing"
    const val BACKUP_FEATURE_ID = "com.zoho.notebook.backup.gdrive"
    const val TAG_SUGGESTIONS_FEATURE_ID = "com.zoho.notebook.tags.suggestions"
    const val SMART_SEARCH_FEATURE_ID = "com.zoho.notebook.search.smart_search"
    const val BCR_FEATURE_ID = "com.zoho.notebook.bcr"
    const val SCAN_TABLE_FEATURE_ID = "com.zoho.notebook.table.scan"
    /**
     * Likewise, this add-on ID begins the translate, CG and grammar IDs but not
     * IA_TRIAL_FEATURE_ID, whose segment after the shared prefix differs.
     */
    const val NOTEBOOK_IA_ADD_ON_ID = "com.zoho.notebook.ia"

    const val SERVICE_NOTEBOOK = "NoteBook"
    const val SERVICE_NOTEBOOK_IA = "NoteBookIA"

    const val MODEL_NOTECARD = "NOTECARD"
    const val MODEL_NOTEBOOK = "NOTEBOOK"
    /**
     * The value is COLLECTION although the name says NOTEGROUP; it is the same text as
     * OperationParentType.TYPE_COLLECTION.
     */
    const val MODEL_NOTEGROUP = "COLLECTION"

    const val BASE_PLAN_OFFER_CODE = "base-plan"

    const val ALLOW_ACCESS_PERMISSION_NONE = 999
    const val ALLOW_ACCESS_PERMISSION_SHOW_BANNER = 1000
    const val ALLOW_ACCESS_PERMISSION_SHOW_ALERT = 1001

    /**
     * Long.MAX_VALUE stands for no limit, so any finite count compares below it. Adding even 1
     * wraps it to Long.MIN_VALUE, so arithmetic on a limit must treat this value separately.
     */
    const val LIMIT_INFINITE = Long.MAX_VALUE

    object LimitType {
        const val ALLOWED = "ALLOWED"
        const val CONSUMED = "CONSUMED"
    }

    object UserType {
        const val ORG = "ORG"
        const val INDIVIDUAL_USER = "INDIVIDUAL_USER"
    }

    object FeatureType {
        /**
         * The value is ADDON, with no underscore, unlike the constant name.
         */
        const val ADD_ON = "ADDON"
        const val PRIMARY = "PRIMARY"
    }

    /**
     * GUEST_PAID and GUEST_FREE both begin with GUEST, so only exact comparison tells a plain
     * guest source apart from them.
     */
    object Source {
        const val PAID = "PAID"
        const val GUEST = "GUEST"
        const val FREE = "FREE"
        const val TRIAL = "TRIAL"
        const val GUEST_PAID = "GUEST_PAID"
        const val GUEST_FREE = "GUEST_FREE"
        const val DEFAULT = "DEFAULT"
    }

    /**
     * Several values end with another: DURATION ends AUDIO_DURATION and VIDEO_DURATION, and SIZE
     * ends MAX_SIZE and MAX_FILE_SIZE. Match these keys exactly, not by contains or endsWith.
     */
    object Limits {
        const val LIMIT_IMAGE = "IMAGE"
        const val LIMIT_DURATION = "DURATION"
        const val LIMIT_AUDIO_DURATION = "AUDIO_DURATION"
        const val LIMIT_VIDEO_DURATION = "VIDEO_DURATION"
        const val LIMIT_TEXT = "TEXT"
        const val LIMIT_COUNT = "COUNT"
        const val LIMIT_LENGTH = "LENGTH"
        const val LIMIT_VERSIONS = "VERSIONS"
        const val LIMIT_RESOURCES = "RESOURCES"
        const val LIMIT_PERMISSION = "PERMISSION"
        const val LIMIT_MAX_FILE_SIZE = "MAX_FILE_SIZE"
        const val LIMIT_MAX_SIZE = "MAX_SIZE"
        const val LIMIT_SIZE = "SIZE"
        const val MAX_DEPTH = "MAX_DEPTH"
    }

    /**
     * UNIT_INT holds INTEGER and UNIT_HOUR holds the plural HOURS, so the value cannot be derived
     * from the constant name.
     */
    object Units {
        const val UNIT_INT = "INTEGER"
        const val UNIT_STRING = "STRING"
        const val UNIT_BYTES = "BYTES"
        const val UNIT_KB = "KB"
        const val UNIT_MB = "MB"
        const val UNIT_GB = "GB"
        const val UNIT_SECONDS = "SECONDS"
        const val UNIT_MINUTES = "MINUTES"
        const val UNIT_HOUR = "HOURS"
    }

    object Defaults {
        const val TODO_COUNT_LIMIT = 2000
        const val TODO_CHAR_LIMIT = 2000
        /**
         * 1024 * 1024 * 1024 is 1073741824 as an Int, and the trailing 2L makes the product a
         * Long, 2147483648. Written as 2 * 1024 * 1024 * 1024 in Int, it would overflow to
         * -2147483648.
         */
        const val DEFAULT_TOTAL_SIZE = 1024 * 1024 * 1024 * 2L
        /**
         * 30 * 1024 * 1024 is 31457280 and stays an Int, unlike the Long total above.
         */
        const val DEFAULT_NOTE_SIZE = 30 * 1024 * 1024
    }

    object Translate {
        const val LANGUAGE_AUTO = "auto"
    }
}
