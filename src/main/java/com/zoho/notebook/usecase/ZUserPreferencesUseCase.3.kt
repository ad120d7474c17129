package com.zoho.notebook.usecase

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.db.platform.KeyHelper

class ZUserPreferencesUseCase(private val context: Context,
                              private val appPreferences: AppPreferences) : BasePreferenceUseCase() {

    companion object {
        const val FONT_SIZE = "newFontSize"
        const val NOTEBOARD_MODE = "sortByNoteboard"
        const val NOTEBOOK_MODE = "sortByNotebook"
        const val NOTE_MODE = "sortByNote"

        const val PASSWORD_TYPE = "passwordType"
        const val PASSWORD_HINT = "passwordHint"
        /**
         * The key string is spelled "passworHintEncrypted". Renaming it would orphan flags that
         * are already stored.
         */
        const val PASSWORD_HINT_ENCRYPTED = "passworHintEncrypted"
        const val PASSPHRASE = "passphrase"
        const val SESSION_LOCK_START_TIMESTAMP = "sessionLockStartedTime"
        const val PURCHASE_RECEIPT_KEY = "purchaseReceipt"
        /**
         * Stored key strings are persisted, so changing any value here loses previously saved
         * preferences.
         */
        const val SYNC_SUBSCRIPTION_TO_ZOHONOTE = "purchaseSyncedToZohoStore"
        const val SYNC_SUBSCRIPTION_RETRY_LIST = "retryCreateSubscriptionServicesList"
        const val PEN_COLOR = "penColor"
        const val PENCIL_COLOR = "pencilColor"
        const val PEN_STROKE_WIDTH = "penWidth"
        const val PENCIL_STROKE_WIDTH = "pencilWidth"

        const val PHOTO_CARD_MODE = "photocardViewMode"
        const val READER_VIEW_FONT = "readerViewFont"
        const val READER_VIEW_FONT_SIZE = "readerViewFontSize"
        const val RECENT_FONT_COLORS = "color"
        const val COLOR_ARRAY_SIZE = "colorSize"
        const val NEED_GROUP_TIP_CARD = "tipGroupNoteCard"
        const val NEED_MULTISELECTTIP = "tipMultiSelect"
        const val NOTEBOOK_MADE_MIGRATION_COUNT = "notebookMigrated"
        const val NOTEBOOK_OFFSET = "notebookOffset"
        const val SHARED_BY_ME_NOTES_OFFSET = "shareByMeNoteOffset"
        const val PASS_ATTEMPT = "passwordAttempt"
        const val RESET_ATTEMPT = "resetAttempt"
        const val REFERRAL_CODE = "referralCode"
        const val REFERRAL_URL = "referralUrl"
        const val RESET_PASS_ERROR_TIME = "preferenceResetErrorTimestamp"
        const val OLD_PASSWORD_HASH = "lockOldHashPassword"

        const val SECURITY_QUESTION_1 = "securityQuestion1"
        const val SECURITY_QUESTION_3 = "securityQuestion3"
        const val SECURITY_ANSWER_1 = "securityAnswer1"
        const val SECURITY_ANSWER_2 = "securityAnswer2"
        const val SECURITY_ANSWER_3 = "securityAnswer3"
        const val SALT = "securitySalt"
        /**
         * This key is named for a lock credential but stores under "recentSearches", and
         * getRecentSearches reads it.
         */
        const val RECENT_LOCK_CREDENTIAL = "recentSearches"
        const val SEND_CRASH_REPORTS = "crashReports"
        const val SEND_USAGE_REPORTS = "usageReports"
        const val PROFILE_PIC = "profilePic"
        private const val EMAIL_CONTACT_UPDATE_FLAG = "saveContactToZohoContacts"
    }

    suspend fun getNeedGroupingTip(): Boolean {
        return getBooleanValue(NEED_GROUP_TIP_CARD)
    }

    suspend fun getNeedMultiSelectTip(): Boolean {
        return getBooleanValue(NEED_MULTISELECTTIP)
    }

    suspend fun getNewFontSize(): Int {
        return getIntValue(FONT_SIZE, 18)
    }

    suspend fun getNoteBoardSortBy(): Int {
        return getIntValue(NOTEBOARD_MODE, 0)
    }

    suspend fun getNoteBookSortBy(): Int {
        return getIntValue(NOTEBOOK_MODE, 0)
    }

    /**
     * The key is built per widget, for example widget 7 reads "widgetNoteId_7". This uses
     * getLongPreference, while the notebook lookup below uses getLongValue.
     */
    suspend fun getNoteIdBasedOnWidgetId(appwidgetId: Int): Long {
        return getLongPreference("widgetNoteId_$appwidgetId")
    }

    suspend fun getNoteSortBy(): Int {
        return getIntValue(NOTE_MODE, 0)
    }

    /**
     * Per-widget key, for example widget 7 reads "widgetNotebookId_7".
     */
    suspend fun getNotebookIdBasedOnWidgetId(appwidgetId: Int): Long {
        return getLongValue("widgetNotebookId_$appwidgetId")
    }

    /**
     * Negative stored counts are clamped to 0, so the result is always zero or more.
     */
    suspend fun getNotebookMigratedCount(): Int {
        var migratedCount = getIntValue(NOTEBOOK_MADE_MIGRATION_COUNT)
        if (migratedCount < 0) {
            migratedCount = 0
        }
        return migratedCount
    }

    /**
     * Clamped at 0 so a negative stored offset cannot be used as a paging start.
     */
    suspend fun getNotebookOffset(): Int {
        var pnbcOffset = getIntValue(NOTEBOOK_OFFSET)
        if (pnbcOffset < 0) {
            pnbcOffset = 0
        }
        return pnbcOffset
    }

    suspend fun getOldHashPassword(): String? {
        return getStringValue(OLD_PASSWORD_HASH)
    }

    suspend fun getPassPhrase(): String? {
        return getStringValue(PASSPHRASE)
    }

    suspend fun getPasswordAttempt(): Int {
        return getIntValue(PASS_ATTEMPT, 0)
    }

    suspend fun getPasswordHint(): String? {
        val passwordHint = getStringValue(PASSWORD_HINT)
        // The flag is read separately from the hint, so the two preferences must be written
        // together or the hint is decrypted when it is plain, or shown when it is not.
        val isPasswordHintEncrypted = getBoolPreference(PASSWORD_HINT_ENCRYPTED, false)
        if (isPasswordHintEncrypted) {
            return try {
                // An encrypted but empty or missing hint yields "" rather than null, unlike the
                // unencrypted path, which can return null.
                if (TextUtils.isEmpty(passwordHint)) {
                    ""
                } else {
                    // Reached only when the hint is flagged as encrypted and non-empty, so the
                    // non-null assertion cannot fail here.
                    KeyHelper.getInstance(context, appPreferences).decrypt(passwordHint!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                passwordHint
            }
        }
        return passwordHint
    }

    suspend fun getPasswordType(): String? {
        return getStringValue(PASSWORD_TYPE)
    }

    suspend fun getPayloadEncryptionEnabled(): Boolean {
        return getBooleanValue("payloadEncryptionEnabled", false)
    }

    suspend fun getPenColor(): Int {
        return getIntValue(PEN_COLOR, Color.BLACK)
    }

    suspend fun getPenStrokeWidth(): Int {
        return getIntValue(PEN_STROKE_WIDTH, 0)
    }

    suspend fun getPencilColor(): Int {
        return getIntValue(PENCIL_COLOR, Color.GRAY)
    }

    suspend fun getPencilStrokeWidth(): Int {
        return getIntValue(PENCIL_STROKE_WIDTH, 0)
    }

    suspend fun getPhotoCardViewMode(): Int {
        return getIntValue(PHOTO_CARD_MODE, 2)
    }

    suspend fun getPreferredImageNote(): Int {
        return getIntValue("preferredImageNote", 111)
    }

    suspend fun getProfilePicPath(): String? {
        return getStringValue(PROFILE_PIC)
    }

    suspend fun getPurchaseReceipt(): String? {
        return getStringValue(PURCHASE_RECEIPT_KEY)
    }

    suspend fun getPurchaseSyncedToZohoStore(): Boolean {
        return getBooleanValue(SYNC_SUBSCRIPTION_TO_ZOHONOTE)
    }

    suspend fun getRandomCoverRemoteIds(): String? {
        return getStringValue("randomCoverRemoteId")
    }

    suspend fun getReaderViewFont(): String? {
        return getStringValue(READER_VIEW_FONT)
    }

    suspend fun getReaderViewFontSize(): Int {
        return getIntValue(READER_VIEW_FONT_SIZE)
    }

    /**
     * Returns at least one color. With no stored count it yields a single white entry.
     */
    suspend fun getRecentColors(): ArrayList<Int> {
        val colorList = ArrayList<Int>()
        // The count must match the number of indexed color keys written, because nothing here
        // checks how many actually exist.
        val colorCount = getIntValue(COLOR_ARRAY_SIZE, 0)
        if (colorCount > 0) {
            for (i in 0 until colorCount) {
                // Each color sits under its own key, "color0", "color1" and so on up to
                // COLOR_ARRAY_SIZE - 1. A gap in those keys reads as white.
                colorList.add(getIntValue(RECENT_FONT_COLORS + i, Color.parseColor("#FFFFFFFF")))
            }
        } else {
            colorList.add(Color.parseColor("#FFFFFFFF"))
        }
        return colorList
    }

    suspend fun getRecentSearches(): String? {
        return getStringValue(RECENT_LOCK_CREDENTIAL)
    }

    suspend fun getReferralCode(): String? {
        return getStringValue(REFERRAL_CODE)
    }

    suspend fun getReferralUrl(): String? {
        return getStringValue(REFERRAL_URL)
    }

    suspend fun getResetAttemptCount(): Int {
        return getIntValue(RESET_ATTEMPT, 0)
    }

    suspend fun getResetErrorTime(): Long {
        return getLongValue(RESET_PASS_ERROR_TIME, 0)
    }

    /**
     * Defaults to "" rather than null when nothing is stored.
     */
    suspend fun getRetryCreateSubscriptionsList() : String? {
        return getStringValue(SYNC_SUBSCRIPTION_RETRY_LIST,"")
    }

    suspend fun getSaveContactToZohoContact(): Boolean {
        return getBooleanValue(EMAIL_CONTACT_UPDATE_FLAG)
    }

    suspend fun getSecurityAnswer1(): String? {
        return getStringValue(SECURITY_ANSWER_1)
    }

    suspend fun getSecurityAnswer2(): String? {
        return getStringValue(SECURITY_ANSWER_2)
    }

    suspend fun getSecurityAnswer3(): String? {
        return getStringValue(SECURITY_ANSWER_3)
    }

    suspend fun getSecurityQuestion1(): String? {
        return getStringValue(SECURITY_QUESTION_1)
    }

    // Reads the same key as getSecurityQuestion3.
    suspend fun getSecurityQuestion2(): String? {
        return getStringValue(SECURITY_QUESTION_3)
    }

    suspend fun getSecurityQuestion3(): String? {
        return getStringValue(SECURITY_QUESTION_3)
    }

    suspend fun getSecuritySalt(): String? {
        return getStringValue(SALT)
    }

    /**
     * Crash reporting defaults to on until a value is stored.
     */
    suspend fun getSendCrashReports(): Boolean {
        return getBooleanValue(SEND_CRASH_REPORTS, true)
    }

    /**
     * Usage reporting defaults to on until a value is stored.
     */
    suspend fun getSendUsageReports(): Boolean {
        return getBooleanValue(SEND_USAGE_REPORTS, true)
    }

    /**
     * -1 is returned when no service id has been stored.
     */
    suspend fun getServiceId(): Long {
        return getLongValue("SERVICE_ID", -1L)
    }

    /**
     * Never returns null or empty. A missing timestamp becomes "0", so callers can parse the
     * result as a number.
     */
    suspend fun getSessionLockStartedTime(): String {
        val mSessionLockStartedTime = getStringValue(SESSION_LOCK_START_TIMESTAMP)
        return if (TextUtils.isEmpty(mSessionLockStartedTime)) {
            "0"
        } else {
            mSessionLockStartedTime!!
        }
    }

    /**
     * Same clamping as getNotebookOffset: negative values become 0.
     */
    suspend fun getSharedByMeNotesOffset(): Int {
        var shbmOffset = getIntValue(SHARED_BY_ME_NOTES_OFFSET)
        if (shbmOffset < 0) {
            shbmOffset = 0
        }
        return shbmOffset
    }
}
