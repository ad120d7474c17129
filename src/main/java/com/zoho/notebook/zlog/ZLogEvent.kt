/*
 * Groups string labels for log events into three nested objects: a feature, a sub-feature and a
 * segment that qualifies one occurrence. Each label is read as ZLogEvent.Feature.PDF_EDIT and so
 * on, with no instance needed. Because they are const, every value is inlined into the code that
 * reads it, so a changed value reaches a caller only when that caller is recompiled. Nothing
 * checks that a sub-feature or segment fits a given feature, so any combination compiles.
 */
package com.zoho.notebook.zlog

class ZLogEvent {

    /**
     * SUBSCRIPTION's stored text, SUBSCRIPTION-EVENTS, uses a hyphen and differs from its constant
     * name, so a search by text must use the value.
     */
    object Feature {
        const val SUBSCRIPTION = "SUBSCRIPTION-EVENTS"
        /**
         * An explicit String type changes nothing, because a const val set from a string literal
         * is already a String.
         */
        const val PDF_EDIT: String = "PDF_EDIT"
        const val NOTE_SKETCH: String = "NOTE_SKETCH"
        const val RESOURCE_CLEANUP: String = "RESOURCE_CLEANUP"
    }

    /**
     * These names are grouped by prefix, but no code ties them to any Feature, so the caller
     * decides the pairing.
     */
    object SubFeature {
        const val TRIAL = "TRIAL"
        const val PREMIUM_SUBSCRIBE = "PREMIUM_SUBSCRIBE"
        const val PREMIUM_SUBSCRIBE_SUCCESS = "PREMIUM_SUBSCRIBE_SUCCESS"
        const val PREMIUM_SUBSCRIBE_CANCEL = "PREMIUM_SUBSCRIBE_CANCEL"
        const val SUBSCRIPTION_BANNER = "SUBSCRIPTION_BANNER"
        const val PDF_EDIT_BUTTON: String = "PDF_EDIT_BUTTON"
        const val PDF_EDIT_SAVE: String = "PDF_EDIT_SAVE"
        const val STYLUS_USED: String = "STYLUS_USED"
        const val TRASH_STORAGE_PRESSURE_CLEANUP: String = "TRASH_STORAGE_PRESSURE_CLEANUP"
        const val TRASH_NOTE_CLEANUP: String = "TRASH_NOTE_CLEANUP"
        const val ACTIVE_RESOURCE_CLEANUP: String = "ACTIVE_RESOURCE_CLEANUP"
        const val OFFLINE_STORAGE_CLEANUP: String = "OFFLINE_STORAGE_CLEANUP"
        const val GARBAGE_FLUSH: String = "GARBAGE_FLUSH"
        const val IN_APP_NOTIFICATION: String = "IN_APP_NOTIFICATION"
        const val PUSH_NOTIFICATION: String = "PUSH_NOTIFICATION"
        const val TRASH_MIGRATION_SWEEP: String = "TRASH_MIGRATION_SWEEP"
    }

    /**
     * Outcome, screen and plan labels all share one flat namespace. A new value that reuses an
     * existing string can't be told apart from it once logged.
     */
    object SegmentBy {
        const val START = "START"
        const val BCR = "BCR"
        const val SUCCESS = "SUCCESS"
        const val FAILURE = "FAILURE"
        const val OPEN = "OPEN"
        const val USED = "USED"
        const val CLICKED = "CLICKED"
        const val UPGRADE = "UPGRADE"
        const val DISMISS = "DISMISS"
        const val PHONE_SUPPORT = "PHONE_SUPPORT"
        const val LIVE_CHAT = "LIVE_CHAT"
        const val QUICK_NOTES = "QUICK_NOTES"
        const val PRIVACY_POLICY = "PRIVACY_POLICY"
        const val TERMS_AND_CONDITION = "TERMS_AND_CONDITION"
        const val OFFER_SUBSCRIBE_SUCCESS = "OFFER_SUBSCRIBE_SUCCESS"
        const val OFFER_SUBSCRIBE = "OFFER_SUBSCRIBE"
        const val OFFER_DISMISS = "OFFER_DISMISS"
        const val OFFER_AVAIL_NOW = "OFFER_AVAIL_NOW"
        const val STORAGE_TOOL_TIP = "STORAGE_TOOL_TIP"
        const val STORAGE_ALERT = "STORAGE_ALERT"
        const val NOTE_STORAGE_ALERT = "NOTE_STORAGE_ALERT"
        const val CHOOSE_PLAN = "CHOOSE_PLAN"
        const val PRO_LITE_TAB = "PRO_LITE_TAB"
        const val PRO_TAB = "PRO_TAB"
        const val BUSINESS_MONTHLY = "BUSINESS_MONTHLY"
        const val BUSINESS_YEARLY = "BUSINESS_YEARLY"
        const val PRO_LITE_MONTHLY = "PRO_LITE_MONTHLY"
        const val PRO_LITE_YEARLY = "PRO_LITE_YEARLY"
        const val PRO_MONTHLY = "PRO_MONTHLY"
        const val PRO_YEARLY = "PRO_YEARLY"
        const val PREMIUM_FONTS = "PREMIUM_FONTS"
        const val NOTEBOARD_COUNT = "NOTEBOARD_COUNT"
        const val WHITEBOARD_COUNT = "WHITEBOARD_COUNT"
        const val PRO_THREE_YEARLY = "PRO_THREE_YEARLY"
        const val OFFER_PREMIUM_SUBSCRIBE = "OFFER_PREMIUM_SUBSCRIBE"
        const val OFFER_PREMIUM_SUBSCRIBE_SUCCESS = "OFFER_PREMIUM_SUBSCRIBE_SUCCESS"
        const val FEATURE_INTRO_PREMIUM_SUBSCRIBE = "FEATURE_INTRO_PREMIUM_SUBSCRIBE"
        const val FEATURE_INTRO_PREMIUM_SUBSCRIBE_SUCCESS = "FEATURE_INTRO_PREMIUM_SUBSCRIBE_SUCCESS"
        const val NOTE_TEXT_LIMIT = "NOTE_TEXT_LIMIT"
        const val NOTE_VIDEO_DURATION = "NOTE_VIDEO_DURATION"
        const val NOTE_AUDIO_DURATION = "NOTE_AUDIO_DURATION"
        const val NOTE_FILE_STORAGE_ALERT = "NOTE_FILE_STORAGE_ALERT"
        const val VERSION = "VERSION"
        /**
         * This holds the same string as OFFER_PREMIUM_SUBSCRIBE, so a value logged through either
         * constant reads back identically.
         */
        const val OFFER_PREMIUM_SUBSCRIBE_PUSH = "OFFER_PREMIUM_SUBSCRIBE"
        /**
         * Likewise equal to OFFER_PREMIUM_SUBSCRIBE_SUCCESS.
         */
        const val OFFER_PREMIUM_SUBSCRIBE_SUCCESS_PUSH = "OFFER_PREMIUM_SUBSCRIBE_SUCCESS"
        /**
         * Equal to ANNOUNCEMENT_PREMIUM_SUBSCRIBE, and the next one equals
         * ANNOUNCEMENT_PREMIUM_SUBSCRIBE_SUCCESS. The _PUSH suffix exists only in the constant
         * names.
         */
        const val ANNOUNCEMENT_PREMIUM_SUBSCRIBE_PUSH = "ANNOUNCEMENT_PREMIUM_SUBSCRIBE"
        const val ANNOUNCEMENT_PREMIUM_SUBSCRIBE_SUCCESS_PUSH = "ANNOUNCEMENT_PREMIUM_SUBSCRIBE_SUCCESS"
        const val ANNOUNCEMENT_PREMIUM_SUBSCRIBE = "ANNOUNCEMENT_PREMIUM_SUBSCRIBE"
        const val ANNOUNCEMENT_PREMIUM_SUBSCRIBE_SUCCESS = "ANNOUNCEMENT_PREMIUM_SUBSCRIBE_SUCCESS"
        /**
         * The UPGRADE_* set steps through three days, two days, one day, on expiry and after
         * expiry. Each step is paired below with a value of the same stem plus _SUCCESS.
         */
        const val UPGRADE_BEFORE_THREE_DAYS = "UPGRADE_BEFORE_THREE_DAYS"
        const val UPGRADE_BEFORE_TWO_DAYS = "UPGRADE_BEFORE_TWO_DAYS"
        const val UPGRADE_BEFORE_ONE_DAY = "UPGRADE_BEFORE_ONE_DAY"
        const val UPGRADE_ON_EXPIRY = "UPGRADE_ON_EXPIRY"
        const val UPGRADE_AFTER_EXPIRY = "UPGRADE_AFTER_EXPIRY"
        const val UPGRADE_BEFORE_THREE_DAYS_SUCCESS = "UPGRADE_BEFORE_THREE_DAYS_SUCCESS"
        const val UPGRADE_BEFORE_TWO_DAYS_SUCCESS = "UPGRADE_BEFORE_TWO_DAYS_SUCCESS"
        const val UPGRADE_BEFORE_ONE_DAY_SUCCESS = "UPGRADE_BEFORE_ONE_DAY_SUCCESS"
        const val UPGRADE_ON_EXPIRY_SUCCESS = "UPGRADE_ON_EXPIRY_SUCCESS"
        const val UPGRADE_AFTER_EXPIRY_SUCCESS = "UPGRADE_AFTER_EXPIRY_SUCCESS"
        /**
         * Follows the same steps as the upgrade set but uses ZERO_DAY where that set uses
         * ON_EXPIRY.
         */
        const val TRIAL_DISMISS_THREE_DAYS = "TRIAL_DISMISS_THREE_DAYS"
        const val TRIAL_DISMISS_TWO_DAYS = "TRIAL_DISMISS_TWO_DAYS"
        const val TRIAL_DISMISS_ONE_DAY = "TRIAL_DISMISS_ONE_DAY"
        const val TRIAL_DISMISS_ZERO_DAY = "TRIAL_DISMISS_ZERO_DAY"
        const val TRIAL_DISMISS_AFTER_EXPIRY = "TRIAL_DISMISS_AFTER_EXPIRY"
        /**
         * SKIPPED_UNDER_LIMIT and UNDER_LIMIT are distinct strings, so a query for one misses rows
         * logged with the other.
         */
        const val SKIPPED_UNDER_LIMIT = "SKIPPED_UNDER_LIMIT"
        const val SKIPPED_INVALID_LIMIT = "SKIPPED_INVALID_LIMIT"
        const val SKIPPED_LIMIT_DISABLED = "SKIPPED_LIMIT_DISABLED"
        const val SKIPPED_GUEST_SAVE_VERSIONS = "SKIPPED_GUEST_SAVE_VERSIONS"
        const val TAG_SUGGESTIONS = "TAG_SUGGESTIONS"
        const val SMART_SEARCH = "SMART_SEARCH"
        const val SCAN_TABLE = "SCAN_TABLE"
        const val NO_CANDIDATE = "NO_CANDIDATE"
        const val NO_PROGRESS = "NO_PROGRESS"
        const val MAX_ITERATIONS = "MAX_ITERATIONS"
        /**
         * iCLOUD is the only value in mixed case, so case-sensitive comparisons must match it
         * exactly.
         */
        const val iCLOUD = "iCLOUD"
        const val UNDER_LIMIT = "UNDER_LIMIT"
        const val EMAIL_IN = "EMAIL_IN"
        const val CUSTOM_COVER = "CUSTOM_COVER"
        const val TO_DO_WIDGET = "TO_DO_WIDGET"
        const val PARTIAL_FAILURE = "PARTIAL_FAILURE"
        const val CUSTOM_SORT = "CUSTOM_SORT"
        const val CHANGE_EDITOR_FONT = "CHANGE_EDITOR_FONT"
        const val NESTED_COLLECTION = "NESTED_COLLECTION"
        const val NOTE_FROM_US = "NOTE_FROM_US"
        /**
         * The value is the literal text EMPTY, not an empty string.
         */
        const val EMPTY = "EMPTY"
        const val UNCONFIRMED_ACCOUNT = "UNCONFIRMED_ACCOUNT"
        const val RESUME_SUBSCRIPTION = "RESUME_SUBSCRIPTION"
        const val RESUME_SUBSCRIPTION_SUCCESS = "RESUME_SUBSCRIPTION_SUCCESS"
        const val RECURRING_REMINDER = "RECURRING_REMINDER"
        const val RESTORE = "RESTORE"
        const val MULTI_USER_ORG = "MULTI_USER_ORG"
        const val SETTINGS = "SETTINGS"
        const val NOTE_CONTACT = "NOTE_CONTACT"
        const val RESOURCE_SHARE_EDIT = "RESOURCE_SHARE_EDIT"
        const val RESOURCE_SHARE = "RESOURCE_SHARE"
        const val SAVED = "SAVED"
        const val EXPORT_AS_IMAGE = "EXPORT_AS_IMAGE"
        const val EXPORT_AS_PDF = "EXPORT_AS_PDF"
        /**
         * All seven NOTEBOOK_AI_* values share that prefix, so matching on the stem selects
         * exactly them.
         */
        const val NOTEBOOK_AI_CG = "NOTEBOOK_AI_CG"
        const val NOTEBOOK_AI_TRANSCRIPT = "NOTEBOOK_AI_TRANSCRIPT"
        const val NOTEBOOK_AI_SHAPE_DETECTION = "NOTEBOOK_AI_SHAPE_DETECTION"
        const val NOTEBOOK_AI_TRANSLATE = "NOTEBOOK_AI_TRANSLATE"
        const val NOTEBOOK_AI_TAB = "NOTEBOOK_AI_TAB"
        const val NOTEBOOK_AI_MONTHLY = "NOTEBOOK_AI_MONTHLY"
        const val NOTEBOOK_AI_YEARLY = "NOTEBOOK_AI_YEARLY"
    }
}
