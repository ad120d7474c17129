/*
 * Holds the keys, feature IDs, limit names, units, sources and model names that the paid framework
 * stores in feature metadata and limit rows and compares against. The shown utilities compare
 * these values with plain string equality, so changing one changes which stored rows match.
 */
package com.zoho.notebook.paid_framework

object PaidFrameworkConstants {
    const val BASE_PLAN_OFFER_CODE = "base-plan"

    const val KEY_FEATURE_ID = "feature_id"
    const val KEY_FEATURE_NAME = "feature_name"
    const val KEY_FEATURE_META_DATA = "feature_meta_data"
    const val KEY_TYPE = "type"
    const val KEY_PLAN_ID = "plan_id"
    const val KEY_SOURCE = "source"
    const val KEY_NAME = "name"
    const val KEY_DESCRIPTION = "description"
    const val KEY_LIMITS = "limits"
    const val KEY_START_DATE = "start_date"
    const val KEY_END_DATE = "end_date"

    /**
     * Equals Long.MAX_VALUE, the same default that PaidFrameworkUtils passes for the CG text and
     * image count limits when no row sets one.
     */
    const val LIMIT_INFINITE = Long.MAX_VALUE

    /**
     * PaidFrameworkUtils keeps private copies of several of these IDs (noteboard, notecard,
     * storage, audio, sharing, custom cover and others), so an ID changed here must also be
     * changed there.
     */
    const val MAPS_PROVIDER_FEATURE_ID = "com.zoho.notebook.maps.provider"
    const val IA_CG_FEATURE_ID = "com.zoho.notebook.askzia.cg"
    const val IA_GRAMMAR_FEATURE_ID = "com.zoho.notebook.askzia.grammar"
    const val AUDIO_FEATURE_ID = "com.zoho.notebook.audiocard"
    const val VIDEO_FEATURE_ID = "com.zoho.notebook.videocard"
    const val WHITEBOARD_FEATURE_ID = "com.zoho.notebook.whiteboard"
    const val NOTE_CARD_FEATURE_ID = "com.zoho.notebook.notecard"
    const val NOTE_WIDGET_FEATURE_ID = "com.zoho.notebook.notecard.widget"
    const val CHECK_NOTE_FEATURE_ID = "com.zoho.notebook.notes.checklist"
    const val NOTEBOARD_FEATURE_ID = "com.zoho.notebook.noteboard"
    const val PHONE_CALL_FEATURE_ID = "com.zoho.notebook.support.phone_call"
    const val LIVE_CHAT_FEATURE_ID = "com.zoho.notebook.support.chat"
    const val LOCATION_FEATURE_ID = "com.zoho.notebook.location"
    const val PREMIUM_COVERS_FEATURE_ID = "com.zoho.notebook.covers.premium"
    const val PREMIUM_FONTS_FEATURE_ID = "com.zoho.notebook.fonts.premium"
    const val CUSTOM_COVER_FEATURE_ID = "com.zoho.notebook.cover.custom"
    const val RECURRING_REMINDERS_FEATURE_ID = "com.zoho.notebook.reminder.recurring"
    const val CUSTOM_REMINDERS_FEATURE_ID = "com.zoho.notebook.reminder.custom"
    const val SMART_CARD_FEATURE_ID = "com.zoho.notebook.smartcard"
    const val DOCUMENT_CARD_FEATURE_ID = "com.zoho.notebook.ocr"
    const val TAG_SUGGESTIONS_FEATURE_ID = "com.zoho.notebook.tags.suggestions"
    const val FLIGHT_TICKET_FEATURE_ID = "com.zoho.notebook.flight_card"
    const val LINK_PREVIEW_FEATURE_ID = "com.zoho.notebook.link.preview"
    const val PDF_EDIT_FEATURE_ID = "com.zoho.notebook.pdf.edit"
    const val EMAIL_IN_FEATURE_ID = "com.zoho.notebook.email_in"
    const val SCAN_TABLE_FEATURE_ID = "com.zoho.notebook.table.scan"
    const val EXPORT_AS_IMAGE_FEATURE_ID = "com.zoho.notebook.notecard.export_as_image"
    const val EXPORT_AS_PDF_FEATURE_ID = "com.zoho.notebook.notecard.export_as_pdf"
    const val IA_HANDWRITING_FEATURE_ID = "com.zoho.notebook.askzia.hwr"
    const val IA_SHAPE_REC_FEATURE_ID = "com.zoho.notebook.askzia.shape_detection"
    const val IA_TRANSLATE_FEATURE_ID = "com.zoho.notebook.askzia.translate"
    const val TRANSCRIPT_FEATURE_ID = "com.zoho.notebook.askzia.transcript"
    const val SMART_SEARCH_FEATURE_ID = "com.zoho.notebook.search.smart_search"
    const val CUSTOM_SORTING_FEATURE_ID = "com.zoho.notebook.custom_sorting"
    const val BACKUP_FEATURE_ID = "com.zoho.notebook.backup.gdrive"

    const val SUPPORT_FEATURE_ID = "com.zoho.notebook.support"
    const val STORAGE_FEATURE_ID = "com.zoho.notebook.storage"
    const val VERSION_FEATURE_ID = "com.zoho.notebook.notecard.versions"
    const val NESTED_COLLECTION_FEATURE_ID = "com.zoho.notebook.nested_collection"
    const val BCR_FEATURE_ID = "com.zoho.notebook.bcr"
    const val SHARING_FEATURE_ID = "com.zoho.notebook.sharing"
    const val IA_TRIAL_FEATURE_ID = "com.zoho.notebook.askzia.trial"
    const val IA_OLD_BYOK_FEATURE_ID = "com.zoho.notebook.ia.cg"
    const val READER_VIEW_FEATURE_ID = "com.zoho.notebook.reader"
    /**
     * isSubscribedToNotebookIA compares the current NoteBookIA plan's id with this value exactly.
     */
    const val NOTEBOOK_IA_ADD_ON_ID = "com.zoho.notebook.askzia"
    const val QUICK_NOTES_FEATURE_ID = "com.zoho.notebook.notecard.quick_notes"

    const val MODEL_NOTEBOOK = "NOTEBOOK"
    /**
     * The collection model's string is COLLECTION, and model-type code 2 maps to it in
     * isAllowedAccessPermission.
     */
    const val MODEL_NOTEGROUP = "COLLECTION"
    const val MODEL_NOTEBOARD = "NOTEBOARD"
    const val MODEL_NOTECARD = "NOTECARD"
    const val MODEL_WHITEBOARD = "WHITEBOARD"

    const val SERVICE_NOTEBOOK = "NoteBook"
    const val SERVICE_NOTEBOOK_IA = "NoteBookIA"

    const val ALLOW_ACCESS_PERMISSION_NONE = 999
    const val ALLOW_ACCESS_PERMISSION_SHOW_BANNER = 1000
    const val ALLOW_ACCESS_PERMISSION_SHOW_ALERT = 1001

    /**
     * These are matched against a limit row's name; getCalculatedLimit converts units only for
     * DURATION, SIZE, MAX_SIZE and MAX_FILE_SIZE and reads every other name as a plain number.
     */
    object Limits {
        // Common
        const val LIMIT_COUNT = "COUNT"
        const val LIMIT_IMAGE = "IMAGE"
        const val LIMIT_SIZE = "SIZE"
        const val LIMIT_MAX_SIZE = "MAX_SIZE"
        const val LIMIT_MAX_FILE_SIZE = "MAX_FILE_SIZE"
        const val LIMIT_PAGES = "PAGES"
        const val LIMIT_LENGTH = "LENGTH"
        const val LIMIT_TEXT = "TEXT"
        const val LIMIT_DURATION = "DURATION"
        const val LIMIT_RESOURCES = "RESOURCES"
        /**
         * PERMISSION values are strings such as READ_ONLY, which are turned into numeric access
         * modes before they are compared.
         */
        const val LIMIT_PERMISSION = "PERMISSION"
        const val MAX_DEPTH = "MAX_DEPTH"
        const val LIMIT_PROVIDER = "PROVIDER"

        // Notecard limits
        const val LIMIT_AUDIO_DURATION = "AUDIO_DURATION"
        const val LIMIT_VIDEO_DURATION = "VIDEO_DURATION"
    }

    object MapsProvider {
        const val DEFAULT = "DEFAULT"
        const val ZOHO_MAPS = "ZOHO_MAPS"
    }

    /**
     * When allowed limits are computed, limits under a PRIMARY meta combine by maximum and limits
     * under an ADDON meta combine by sum.
     */
    object FeatureType {
        const val PRIMARY = "PRIMARY"
        const val ADD_ON = "ADDON"
    }

    /**
     * getCalculatedLimit turns KB, MB and GB into bytes and scales SECONDS, MINUTES and HOURS by
     * its millisecond flag; STRING limits are skipped in numeric totals, and BYTES and INTEGER
     * values are read unchanged.
     */
    object Units {
        const val UNIT_BYTES = "BYTES"
        const val UNIT_KB = "KB"
        const val UNIT_MB = "MB"
        const val UNIT_GB = "GB"
        const val UNIT_INT = "INTEGER"
        const val UNIT_STRING = "STRING"
        const val UNIT_SECONDS = "SECONDS"
        const val UNIT_MINUTES = "MINUTES"
        const val UNIT_HOUR = "HOURS"
    }

    /**
     * These fallbacks match the literals in PaidFrameworkUtils: the to-do getters return 2000, and
     * the note card size default is 30 MiB.
     */
    object Defaults {
        const val TODO_CHAR_LIMIT = 2000
        const val TODO_COUNT_LIMIT = 2000
        /**
         * Long math: 2 × 1024 × 1024 is the Int 2,097,152, and the final × 1024L makes it the Long
         * 2,147,483,648, so it does not overflow.
         */
        const val DEFAULT_TOTAL_SIZE = 2 * 1024 * 1024 * 1024L
        /**
         * An Int of 31,457,280 bytes (30 × 1024 × 1024).
         */
        const val DEFAULT_NOTE_SIZE = 30 * 1024 * 1024
    }

    /**
     * parseFeatureTemplatesAndSave clears FREE, PAID, TRIAL and GUEST data before saving
     * templates; DEFAULT is not in that list, and DEFAULT rows act as the fallback in
     * allowed-limit lookups.
     */
    object Source {
        const val PAID = "PAID"
        const val FREE = "FREE"
        const val DEFAULT = "DEFAULT"
        const val TRIAL = "TRIAL"
        const val GUEST_PAID = "GUEST_PAID"
        const val GUEST_FREE = "GUEST_FREE"
        const val GUEST = "GUEST"
    }

    /**
     * ALLOWED rows hold plan limits from templates; CONSUMED rows hold usage written by
     * saveFeatureConsumptions and consumeCountBasedFeature.
     */
    object LimitType {
        const val CONSUMED = "CONSUMED"
        const val ALLOWED = "ALLOWED"
    }

    object Translate {
        const val LANGUAGE_AUTO = "auto"
    }

    object AppliedFor {
        const val RESOURCE = "RESOURCE"
    }

    /**
     * getConsumedLimitByMetaIdAndName reads INDIVIDUAL_USER consumption when that user type has
     * allowed rows, and ORG consumption otherwise.
     */
    object UserType {
        const val ORG = "ORG"
        const val INDIVIDUAL_USER = "INDIVIDUAL_USER"
    }
}
