/*
 * Maps a large set of user settings onto named keys in one key-value store and exposes each
 * setting as a suspend getter or setter. Each accessor forwards to a typed get or set helper of
 * BasePreferenceUseCase, which is built on the user preference repository from UserDBRepoHelper;
 * getters also pass the fallback the store returns when a key is unset. A few accessors add logic.
 * Offset and count setters either reset to zero or add to the stored value, and several getters
 * clamp negative or out-of-range numbers. Lists and colour sets are spread across a joined string
 * or indexed keys. The email list, export password and password hint pass through KeyHelper for
 * encryption. A getter and setter for one setting share nothing but their key string, whether it
 * is written as a literal, a companion constant or a private key field.
 */
package com.zoho.notebook.usecase

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.db.platform.KeyHelper
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

// Suspend accessors for the values kept in the user's preference store.
class ZUserPreferencesUseCase @Inject
/**
 * Hilt supplies these dependencies. The context and appPreferences are the pair handed to
 * KeyHelper.getInstance in every encrypting or decrypting accessor here. zUserPreferenceRepo
 * becomes the backing store behind every inherited getXValue, getXPreference and setXValue call,
 * so all keys below live in that one repository.
 */
constructor(@ApplicationContext private val context: Context,
            userRepoHelper: UserDBRepoHelper,
            private val loginPreferences: LoginPreferences,
            val appPreferences: AppPreferences,
            val userPreferences: UserPreferences): BasePreferenceUseCase(userRepoHelper.zUserPreferenceRepo) {

    // Key names and defaults visible to callers. Each key constant holds the exact string that a
    // setter in this class writes as a literal. Changing a constant's text without changing the
    // matching literal would split one setting across two keys. For example, FONT_SIZE and
    // setNewFontSize both use newFontSize, and NOTE_MODE and setNoteSortBy both use sortByNote.
    companion object {

        /**
         * Fallback font name returned by getEditorFont when saveEditorFont has never stored a
         * value.
         */
        const val getEDITOR_FONT = "Roboto"
        /**
         * Default editor font size. getEditorFontSize returns it both for an unset key and for any
         * stored size outside 6..16.
         */
        const val getEDITOR_FONT_SIZE = 9
        const val FONT_SIZE = "newFontSize"
        /**
         * Sort-mode keys for the noteboard, notebook and note lists. Each is read with a default
         * of 0 and written under the same string by setNoteBoardSortBy, setNoteBookSortBy and
         * setNoteSortBy.
         */
        const val NOTEBOARD_MODE = "sortByNoteboard"
        const val NOTEBOOK_MODE = "sortByNotebook"
        const val NOTE_MODE = "sortByNote"

        /**
         * Read by getPasswordType with the base default and written as a literal by
         * setPasswordType.
         */
        const val PASSWORD_TYPE = "passwordType"
        const val PASSWORD_HINT = "passwordHint"
        /**
         * Flag key that getPasswordHint checks before it tries to decrypt. setPasswordHint writes
         * this exact spelling as a literal, so the two must change together or hints will be
         * returned still encrypted.
         */
        const val PASSWORD_HINT_ENCRYPTED = "passworHintEncrypted"
        const val PASSPHRASE = "passphrase"
        /**
         * Holds a timestamp kept as a string. getSessionLockStartedTime turns an empty or missing
         * value into "0" before returning it.
         */
        const val SESSION_LOCK_START_TIMESTAMP = "sessionLockStartedTime"
        const val PURCHASE_RECEIPT_KEY = "purchaseReceipt"
        const val SYNC_SUBSCRIPTION_TO_ZOHONOTE = "purchaseSyncedToZohoStore"
        /**
         * A single string read with an empty default by getRetryCreateSubscriptionsList and
         * written whole by setRetryCreateSubscriptionsList. No splitting or parsing happens in
         * this class.
         */
        const val SYNC_SUBSCRIPTION_RETRY_LIST = "retryCreateSubscriptionServicesList"
        const val PEN_COLOR = "penColor"
        const val PENCIL_COLOR = "pencilColor"
        /**
         * Pen and pencil stroke widths read back as 0 when unset. Their colours fall back to
         * Color.BLACK and Color.GRAY in getPenColor and getPencilColor.
         */
        const val PEN_STROKE_WIDTH = "penWidth"
        const val PENCIL_STROKE_WIDTH = "pencilWidth"

        /**
         * Read with a default of 2 by getPhotoCardViewMode and written by setPhotoCardViewMode
         * under the same string.
         */
        const val PHOTO_CARD_MODE = "photocardViewMode"
        const val READER_VIEW_FONT = "readerViewFont"
        const val READER_VIEW_FONT_SIZE = "readerViewFontSize"
        /**
         * A prefix, not a full key. Recent colour i is stored under this string followed by i,
         * such as color0 or color1, while the number of stored colours lives under
         * COLOR_ARRAY_SIZE.
         */
        const val RECENT_FONT_COLORS = "color"
        /**
         * Count of indexed recent colours. getRecentColors reads exactly this many indexed keys,
         * and setRecentColors writes the count capped at 10.
         */
        const val COLOR_ARRAY_SIZE = "colorSize"
        /**
         * The tip flags are read through these constants and written through matching literals in
         * setNeedGroupingTip and setNeedMultiSelectTip; unset reads as the base default.
         */
        const val NEED_GROUP_TIP_CARD = "tipGroupNoteCard"
        const val NEED_MULTISELECTTIP = "tipMultiSelect"
        /**
         * Migration count key. getNotebookMigratedCount clamps a negative stored value to 0, and
         * setNotebookMigratedCount either resets it or adds to it.
         */
        const val NOTEBOOK_MADE_MIGRATION_COUNT = "notebookMigrated"
        /**
         * Paging offsets. Their getters clamp negatives to 0, and their setters reset on a
         * non-positive value or add a positive one to the stored offset.
         */
        const val NOTEBOOK_OFFSET = "notebookOffset"
        const val SHARED_BY_ME_NOTES_OFFSET = "shareByMeNoteOffset"
        /**
         * Attempt counters, both read with a default of 0 and overwritten whole by
         * setPasswordAttempt and setResetAttemptCount rather than incremented.
         */
        const val PASS_ATTEMPT = "passwordAttempt"
        const val RESET_ATTEMPT = "resetAttempt"
        const val REFERRAL_CODE = "referralCode"
        const val REFERRAL_URL = "referralUrl"
        /**
         * Read with a default of 0 by getResetErrorTime and written under the same literal by
         * saveResetErrorTime.
         */
        const val RESET_PASS_ERROR_TIME = "preferenceResetErrorTimestamp"
        const val OLD_PASSWORD_HASH = "lockOldHashPassword"

        /**
         * Questions 1 and 3 have constants here. Question 2 uses the literal securityQuestion2 in
         * both its getter and its setter.
         */
        const val SECURITY_QUESTION_1 = "securityQuestion1"
        const val SECURITY_QUESTION_3 = "securityQuestion3"
        const val SECURITY_ANSWER_1 = "securityAnswer1"
        const val SECURITY_ANSWER_2 = "securityAnswer2"
        const val SECURITY_ANSWER_3 = "securityAnswer3"
        /**
         * Salt and answers are stored exactly as the caller passes them; no KeyHelper step is
         * applied to them in this class.
         */
        const val SALT = "securitySalt"
        /**
         * getRecentSearches reads under this constant, whose text is recentSearches, the same
         * string setRecentSearches writes.
         */
        const val RECENT_LOCK_CREDENTIAL = "recentSearches"
        /**
         * Reporting flags read with a default of true, so reporting counts as on until a setter
         * stores false.
         */
        const val SEND_CRASH_REPORTS = "crashReports"
        const val SEND_USAGE_REPORTS = "usageReports"
        const val PROFILE_PIC = "profilePic"
        /**
         * Private, so outside this class only the getter and the literal in the matching setter
         * refer to this key.
         */
        private const val EMAIL_CONTACT_UPDATE_FLAG = "saveContactToZohoContacts"
    }

    // Reads a list stored as one string with items joined by "|", so "a|b" gives [a, b]. An empty
    // stored value gives an empty list.
    private suspend fun getStringPrefList(key: String): MutableList<String> {
        val commaSeparatedStr = getStringValue(key)
        // Any item that itself contains "|" is split into several items on read, so stored values
        // must not contain the separator.
        val split = commaSeparatedStr.split("|")
        // The empty check is needed because splitting an empty string gives one empty item, which
        // would otherwise return [""] instead of []. The result is a fresh ArrayList, so callers
        // may change it without touching storage.
        return if (commaSeparatedStr.isEmpty()) ArrayList<String>() else ArrayList<String>(split)
    }
    // Appends "|" after every item, so ["a", "b"] builds "a|b|" and stores "a|b". A single ["a"]
    // stores "a". getStringPrefList reverses this format.
    private suspend fun setStringPrefList(key: String, values: List<String>) {
        val joinedValues = StringBuilder()
        for (value in values) {
            joinedValues.append(value).append("|")
        }
        // Drop the trailing separator; an empty list stores an empty string
        setStringValue(key, joinedValues.substring(0, maxOf(joinedValues.length - 1, 0)))
    }

    // Defaults to true, so retrying is allowed until setCanRetryCreateSubscription stores false.
    suspend fun canRetryCreateSubscription(): Boolean = getBooleanValue("retryCreateSubscriptionToZohoStore",true)

    // Same rule as canRetryCreateSubscription but for a separate key, written by
    // setCanRetryIACreateSubscription.
    suspend fun canRetryIACreateSubscription(): Boolean = getBooleanValue("retryIACreateSubscriptionToZohoStore",true)

    // Org-level sharing flags read false when unset, while canShareToPublic below reads true. Each
    // is written by the setCanShare setter with the matching key.
    suspend fun canShareOutsideOrg(): Boolean = getBooleanValue("canShareOutsideOrg")

    suspend fun canShareToOrg(): Boolean = getBooleanValue("canShareToOrg")

    suspend fun canShareToPublic(): Boolean = getBooleanValue("canShareToPublic",true)

    // Read with the base default and written by setAccountCreatedDate under the same literal.
    suspend fun getAccountCreatedDate(): Long = getLongValue("accountCreatedDate")

    // Stored offsets can be negative, and this read clamps them: -5 reads as 0 and 40 reads as 40.
    // setAllNoteGroupsOffset resets on a non-positive input and otherwise adds to the stored
    // value.
    suspend fun getAllNoteGroupsOffset(): Int {
        val offset = getIntValue("allCollectionOffset")
        return if(offset < 0) 0 else offset
    }

    // Same clamp for the all-notes migration count. setAllNotesMigratedCount accumulates into this
    // key, so repeated positive calls grow the value.
    suspend fun getAllNotesMigratedCount(): Int {
        val offset = getIntValue("allnotesMigrated")
        return if(offset < 0) 0 else offset
    }

    // Clamped like the other offsets. Its setter setAllNotesOffset replaces the value instead of
    // adding: with 20 stored, setAllNotesOffset(10) leaves 10, whereas setAllRemindersOffset(10)
    // on a stored 20 would give 30.
    suspend fun getAllNotesOffset(): Int {
        val offset = getIntValue("allnotesOffset")
        return if(offset < 0) 0 else offset
    }

    // Plain string written by setAllNotesPath; no validation happens here.
    suspend fun getAllNotesPath(): String = getStringValue("allNotes")

    // Sort choice for the all-notes list, 0 when unset, written by setAllNotesSortBy.
    suspend fun getAllNotesSortBy(): Int = getIntValue("sortByAllNotes", 0)

    // Reminder offset with the negative-to-zero clamp. setAllRemindersOffset adds positive values
    // to it.
    suspend fun getAllRemindersOffset(): Int {
        val offset = getIntValue("reminderOffset")
        return if(offset < 0) 0 else offset
    }

    // region App Lock
    suspend fun getAppLockCertainTime(): Boolean = getBooleanValue("APP_LOCK_CERTAIN_SESSION")

    // Start time kept as a string rather than a number, written by setAppLockTime under the same
    // key.
    suspend fun getAppLockTime(): String = getStringValue("lockCertainTimeStart")

    // Explicit default of false, written by setAppLockSessionStatus with the same key text.
    suspend fun getAppLockSessionStatus(): Boolean = getBooleanValue("PREFERENCE_APPLOCK_SESSION_STATUS", false)
    // endregion

    suspend fun getAppResumeTime(): Long = getLongValue("appResumeTime")

    // Read with the base default and written by setAskSignUpSkipTime.
    suspend fun getAskSignUpSkipTime(): Long = getLongValue("signUpSkipTime")

    // Integer state written by setAudioHeadDialogState; the values it can hold are set by callers.
    suspend fun getAudioHeadDialogState(): Int = getIntValue("audioHeadPermissionDialog")

    suspend fun getAudioPremiumTipShown(): Boolean = getBooleanValue("PREF_AUDIO_PREMIUM_TIP_SHOWN", false)

    // Uses the "|"-joined list format. An empty or never-set key yields an empty list, and edits
    // to the returned list are kept only after setAutoCounterKeys is called with it.
    suspend fun getAutoCounterKeys(): MutableList<String> {
        return getStringPrefList("autoCountKeys")
    }

    // Board list sort mode, 0 when unset, written by setBoardListSortBy.
    suspend fun getBoardListSortBy(): Int = getIntValue("sortByBoardlist", 0)

    // Returns 33 until setBrushId stores another id.
    suspend fun getBrushId(): Int = getIntValue("brushId",33)

    // Written by setCameraResume; an unset key gives the base default.
    suspend fun getCameraResume(): Boolean = getBooleanValue("PREF_RESUME_CAMERA_ACTIVITY")

    // Written whole by setChecklistOpenCount; this class does not increment it.
    suspend fun getChecklistOpenCount(): Int = getIntValue("checklistOpenCount")

    // Holds whatever string setClipBoardData stored, which that setter's parameter names as an
    // image path.
    suspend fun getClipBoardData(): String = getStringValue("clipBoardData")

    // Conflict offset with the negative-to-zero clamp. setConflictsOffset adds positive values and
    // resets on zero or less.
    suspend fun getConflictsOffset(): Int {
        val offset = getIntValue("conflictsOffset")
        return if(offset < 0) 0 else offset
    }

    // Same "|"-joined format as getAutoCounterKeys, but under its own key, written by
    // setCounterKeys.
    suspend fun getCounterKeys(): MutableList<String> {
        return getStringPrefList("countKeys")
    }

    suspend fun getCoverSelectedOnboard(): String = getStringValue("boardCover")

    // Read through getLongPreference rather than getLongValue, under the key currentApackId.
    suspend fun getCurrentKeyPairId(): Long = getLongPreference("currentApackId")

    // Written by setCurrentOpenNoteId; an unset key gives the base default.
    suspend fun getCurrentOpenNoteId(): Long = getLongValue("CURRENT_OPEN_NOTE_ID")

    suspend fun getCurrentRecordingResourceId(): String = getStringValue("currentRecordingResource")

    // Time zone kept as a plain string, written by setCurrentTimeZone.
    suspend fun getCurrentTimeZone(): String = getStringValue("CURRENT_TIME_ZONE")

    // Default note colour, 0 when unset, written by setDefaultColor.
    suspend fun getDefaultColor(): Int = getIntValue("defaultNoteColor",0)

    // Defaults to 1 when unset. The string form under defaultCoverIDString is a separate key, and
    // nothing here keeps the two in step.
    suspend fun getDefaultCoverId(): Long = getLongValue("defaultCoverID",1)

    suspend fun getDefaultCoverIdString(): String = getStringValue("defaultCoverIDString")

    // Plain string id written by setDefaultNotebookID.
    suspend fun getDefaultNotebookID(): String = getStringValue("defaultNoteBookID")

    // Integer domain written by setDocsDomain.
    suspend fun getDocsDomain(): Int = getIntValue("docsDomain")

    suspend fun getDownloadDomainServer(): String = getStringValue("downloadDomainServer")

    suspend fun getDriveBackupEmailId(): String = getStringValue("driveBackupEmailId")

    // Stored plain by setDriveBackupEmailSalt; no KeyHelper step applies.
    suspend fun getDriveBackupEmailSalt(): String = getStringValue("driveEmailSalt")

    suspend fun getDriveCoverFolderId(): String = getStringValue("driveCoverFolderId")

    suspend fun getDriveDefaultNotebookFolderId(): String = getStringValue("driveDefaultNotebookFolderId")

    suspend fun getDriveDefaultNotebookId(): String = getStringValue("driveDefaultNotebookId")

    suspend fun getDriveDeviceFolderId(): String = getStringValue("driveDeviceFolderId")

    /*
     * Suspending readers for user settings: Drive identifiers, editor options,
     * email and export values, lock data and watch or sync times.
     */

    suspend fun getLastSyncTimeToShow(): Long? = getLongValue("syncLastSyncTimeShow")

    // The return type allows null, so callers must handle it even though the value is read with
    // the same getStringValue the non-null getters use.
    suspend fun getInstallationId(): String? = getStringValue("installationId")

    suspend fun getLanguageCodeForTableScan(): String?  = getStringValue("TableScanLanguageCode")

    // The contact card, OCR and table scan language codes are three separate keys, each with its
    // own setter.
    suspend fun getLanguageCodeForContactCard(): String? = getStringValue("LanguageCode")

    suspend fun getLanguageCodeForOCR(): String? = getStringValue("ocrLanguageCode")

    // The caller's default, null if omitted, is passed through as the fallback.
    // saveDynamicShortcuts writes the same key and also accepts null.
    suspend fun getDynamicShortcuts(default : String? = null): String? = getStringValue("dynamicShortcuts", default)

    suspend fun getEligibleToRefreshOnResume(): Boolean? = getBooleanValue("PREF_REFRESH_ONRESUME")

    // Written by setLastColor; separate from the indexed recent colour list.
    suspend fun getLastColor(): Int? = getIntValue("lastColor")

    suspend fun getLastCoverCount(): Int? = getIntValue("lastCoverCount")

    // The sync timestamps each have their own key and matching setter; reading one never affects
    // another.
    suspend fun getLastShareSyncTime(): Long? = getLongValue("syncLastShareSyncTime")

    suspend fun getLastSyncTime(): Long? = getLongValue("syncLastSyncTime")

    suspend fun getLastSyncTimeForRecentlyAccessedItems(): Long? = getLongValue("syncLastSyncTimeForRecentlyAccessedItems")

    suspend fun getSnackBarText(): String? = getStringValue(ZPrefConstants.SNACK_BAR_TEXT)

    // Explicit default of false, written by setEligibleToShowPrivacyPolicy.
    suspend fun getEligibleToShowPrivacyPolicy(): Boolean? = getBooleanValue("eligibleToShowPrivacyPolicy", false)

    // Stored and returned exactly as setLockServerSalt received it.
    suspend fun getLockServerSalt(): String = getStringValue("lockServerSalt")

    suspend fun getDriveDeviceMetaJsonId(): String? = getStringValue("driveDeviceMetaJsonId")

    suspend fun getDriveKeyStoreFileId(): String? = getStringValue("keyStoreFileId")

    suspend fun getDriveTagsFileId(): String? = getStringValue("driveTagsFileId")

    suspend fun getDrivePreferenceFileId(): String? = getStringValue("drivePreferenceFileId")

    // Read through getIntPreference with a default of 0 under restoredObjectCount, the key
    // setDriveRestoredObjectCount writes.
    suspend fun getDriveRestoredObjectCount(): Int? = getIntPreference("restoredObjectCount", 0)

    // Single string of folder ids written whole by setDriveRestoredFolderIds; it is not split
    // here.
    suspend fun getDriveRestoredFolderIds(): String? = getStringValue("restoredFolderIds")

    suspend fun getDriveFilesCountFileId(): String? = getStringValue("driveFilesCountFileId")

    suspend fun getDrivePaymentReceiptFileId(): String? = getStringValue("drivePaymentReceiptFileId")

    suspend fun getDrivePaymentReceiptFolderId(): String? = getStringValue("drivePaymentReceiptFolderId")

    suspend fun getDriveDeviceId(): String? = getStringValue("driveDeviceId")

    // Kept as a string, written by setDriveLastSyncedTime.
    suspend fun getDriveLastSyncedTime(): String? = getStringValue("driveLastSyncedTime")

    // Returns the decrypted email list, or "" when nothing is stored or decryption throws.
    // setEmailList stores an empty list as a plain "", and the empty check here keeps decrypt from
    // being called on that value.
    suspend fun getEmailList(): String {
        var emailList = ""
        if (! getStringValue("emailList").isNullOrEmpty()) {
            try {
                // KeyHelper is obtained on each call from the application context and
                // AppPreferences, the same pair setEmailList uses to encrypt.
                val decrypt = KeyHelper.getInstance(context, appPreferences)
                emailList = decrypt.decrypt(getStringValue("emailList"))
            } catch (e: Exception) {
                // the stored list cannot be decrypted, so an empty list is returned
            }
        }
        return emailList
    }

    // Guest account time and plan names each have their own key and matching setter.
    suspend fun getGuestAccountCreatedTime(): Long? = getLongValue("guestAccountCreatedTime")

    suspend fun getGuestPaidPlan(): String? = getStringValue("guestPaidPlan")

    suspend fun getLastSyncStartTime(): Long? = getLongValue("syncLastSyncStartTime")

    suspend fun getGuestProPaidPlan(): String? = getStringValue("guestProPaidPlan")

    // Passes "" as the fallback, so an unset plan name reads as an empty string.
    suspend fun getExpiredPlanName(): String? = getStringValue("expiredPlanName", "")

    // Interval count, 0 when unset, written by setLockSessionIntervals.
    suspend fun getLockSessionIntervals(): Int? = getIntValue("lockSessionIntervals", 0)

    // The device check reads true when unset, while the dialog flag below reads false; both are
    // written through the keySameDevice and keySameDeviceDialog fields.
    suspend fun getIsSameDevice(): Boolean? = getBooleanValue("isSameDevice", true)

    suspend fun getIsSameDeviceDialogShow(): Boolean? = getBooleanValue("isSameDeviceDialog",false)

    // Stored plainly under EMAIL_IN_TO_ADDRESS by setEmailInToAddress, separate from the encrypted
    // email list.
    suspend fun getEmailInToAddress(): String? {
        return getStringValue("EMAIL_IN_TO_ADDRESS")
    }

    // The lock salts, hash and key-derived password are stored and returned exactly as passed.
    // Unlike the password hint, export password and email list, no KeyHelper step applies to them.
    suspend fun getLockUserSalt(): String? {
        return getStringValue("lockUserSalt")
    }

    suspend fun getLockHashPassword(): String? {
        return getStringValue("lockHashPassword")
    }

    suspend fun getKdp(): String? {
        return getStringValue("keyDerivedPassword")
    }

    // The app lock hint question and answer are stored plain, unlike getPasswordHint, which may
    // decrypt.
    suspend fun getHintQuestion(): String? {
        return getStringValue("PREF_APP_LOCK_HINT_QUESTION")
    }

    suspend fun getHintAnswer(): String? {
        return getStringValue("PREF_APP_LOCK_HINT_ANSWER")
    }

    // Falls back to getEDITOR_FONT when unset; saveEditorFont writes this key and accepts null.
    suspend fun getEditorFont(): String? {
        return getStringValue("editorFont", getEDITOR_FONT)
    }

    suspend fun getEditorFontSize(): Int? {
        // sizes outside 6..16 fall back to the default size
        val fontSize = getIntValue("editorFontSize", getEDITOR_FONT_SIZE)!!
        return if (fontSize in 6..16) fontSize else getEDITOR_FONT_SIZE
    }

    suspend fun getMigrationAttempt(): Boolean? {
        return getBooleanValue("migrationAttempt")
    }

    // Grouping setting, 0 when unset, written by setImageGroupSetting.
    suspend fun getImageGroupSetting(): Int? {
        return getIntValue("imageGroupingSetting", 0)
    }

    // Falls back to 100 when unset and is written by setMaxStorageSize.
    suspend fun getMaxStorageSize(): Long? {
        return getLongValue("maxStorageSize", 100)
    }

    suspend fun getIaPurchaseReceipt(): String? {
        return getStringValue("iaPurchaseReceipt")
    }

    // The eraser and marker widths both fall back to 50, and each has its own key.
    suspend fun getEraserStrokeWidth(): Int? {
        return getIntValue("eraserWidth", 50)
    }

    // Marker colour falls back to Color.GREEN until setMarkerColor stores another.
    suspend fun getMarkerColor(): Int? = getIntValue("markerColor", Color.GREEN)

    suspend fun getMarkerStrokeWidth(): Int? = getIntValue("markerWidth", 50)

    // -1 is the unset value and also what resetWatchPreferenceForRePairing writes, so a reset and
    // a never-set key read alike.
    suspend fun getLastWatchSelectNotebookId(): Long? {
        return getLongValue("watchLastNoteBookSelectId", -1)
    }

    // After resetWatchPreferenceForRePairing this returns -1 rather than WATCH_ALL_NOTES, because
    // the key then holds a value.
    suspend fun getLastWatchNoteListingPref(): Long? {
        return getLongValue("watchLastNoteListing", NoteConstants.WATCH_ALL_NOTES)
    }

    // Returns the decrypted export password. A null or empty stored value comes back unchanged,
    // and if decryption throws the stored encrypted text itself is returned, so callers can
    // receive either form.
    suspend fun getExportPassword(): String? {
        val password = getStringValue("exportedPassword")
        if (!password.isNullOrEmpty()) {
            try {
                val keyHelper = KeyHelper.getInstance(context, appPreferences)
                return keyHelper.decrypt(password)
            } catch (e : Exception) {
                e.printStackTrace()
                return password
            }
        }
        return password
    }

    // -1L marks a time never recorded. It is read through getLongPreference and written by
    // setLastFetchedWmsDomainTime.
    suspend fun getLastFetchedWmsDomainTime(): Long? {
        return getLongPreference(
            "lastFetchedWmsDomainTime",
            -1L
        )
    }

    // Two setters write this key, setFbReferralUrl and setFacebookReferralUrl, so this returns
    // whichever wrote last.
    suspend fun getFbReferralUrl() : String? {
        return  getStringValue("facebookReferral")
    }

    suspend fun getGroupMigratedResourceCount() : Int? {
        // Negative stored counts read as 0. The !! asserts a non-null result from the base read
        // before the clamp.
        return  getIntValue("groupMigratedResourceCount")!!.coerceAtLeast(0)
    }

    // -1L marks a cache that has never been cleared; setLastCacheClearedTime writes it.
    suspend fun getLastCacheClearedTime() : Long? {
        return getLongPreference("lastCacheClearTime", -1L)
    }

    suspend fun getGettingPermission() : Boolean? {
        return getBooleanValue("gettingPermission")
    }


    // Reads NEED_GROUP_TIP_CARD, the same string setNeedGroupingTip writes as a literal; unset
    // gives the base default.
    suspend fun getNeedGroupingTip(): Boolean {
        return getBooleanValue(NEED_GROUP_TIP_CARD)
    }

    suspend fun getNeedMultiSelectTip(): Boolean {
        return getBooleanValue(NEED_MULTISELECTTIP)
    }

    // Falls back to 18 when unset. setNewFontSize keeps stored values within 10..48.
    suspend fun getNewFontSize(): Int {
        return getIntValue(FONT_SIZE, 18)
    }

    suspend fun getNoteBoardSortBy(): Int {
        return getIntValue(NOTEBOARD_MODE, 0)
    }

    suspend fun getNoteBookSortBy(): Int {
        return getIntValue(NOTEBOOK_MODE, 0)
    }

    // The key embeds the widget id, so widget 7 maps to widgetNoteId_7 and each widget keeps its
    // own note. It is read with getLongPreference, matching setWidgetIdWithNoteId's
    // setLongPreference.
    suspend fun getNoteIdBasedOnWidgetId(appwidgetId: Int): Long {
        return getLongPreference("widgetNoteId_$appwidgetId")
    }

    suspend fun getNoteSortBy(): Int {
        return getIntValue(NOTE_MODE, 0)
    }

    // The per-widget notebook mapping uses getLongValue and setLongValue, unlike the note mapping.
    // The pair must stay matched if either side changes.
    suspend fun getNotebookIdBasedOnWidgetId(appwidgetId: Int): Long {
        return getLongValue("widgetNotebookId_$appwidgetId")
    }

    // Same negative-to-zero clamp as the expression forms elsewhere, written out with a var.
    suspend fun getNotebookMigratedCount(): Int {
        var migratedCount = getIntValue(NOTEBOOK_MADE_MIGRATION_COUNT)
        if (migratedCount < 0) {
            migratedCount = 0
        }
        return migratedCount
    }

    // Notebook paging offset. setNotebookOffset resets it on zero or less and otherwise adds to
    // it.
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

    // Stored plainly by setPassPhrase under the PASSPHRASE text.
    suspend fun getPassPhrase(): String? {
        return getStringValue(PASSPHRASE)
    }

    // Attempt count, 0 when unset; setPasswordAttempt overwrites it whole.
    suspend fun getPasswordAttempt(): Int {
        return getIntValue(PASS_ATTEMPT, 0)
    }

    // Returns the hint, decrypted when the encrypted flag is set. A missing flag means the stored
    // text is returned as is.
    suspend fun getPasswordHint(): String? {
        val passwordHint = getStringValue(PASSWORD_HINT)
        // The flag is read with getBoolPreference and is set true only by setPasswordHint, after
        // it has stored an encrypted hint.
        val isPasswordHintEncrypted = getBoolPreference(PASSWORD_HINT_ENCRYPTED, false)
        if (isPasswordHintEncrypted) {
            return try {
                // With the flag set and an empty hint, "" is returned without calling decrypt.
                if (TextUtils.isEmpty(passwordHint)) {
                    ""
                } else {
                    KeyHelper.getInstance(context, appPreferences).decrypt(passwordHint!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // If decryption fails, the raw stored text is returned rather than an error.
                passwordHint
            }
        }
        return passwordHint
    }

    suspend fun getPasswordType(): String {
        return getStringValue(PASSWORD_TYPE)
    }

    // Explicit default of false, written by setPayloadEncryptionEnabled.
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

    // Falls back to 2 when unset.
    suspend fun getPhotoCardViewMode(): Int {
        return getIntValue(PHOTO_CARD_MODE, 2)
    }

    // Falls back to 111 when unset.
    suspend fun getPreferredImageNote(): Int {
        return getIntValue("preferredImageNote", 111)
    }

    // setProfilePicPath accepts null for this key.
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

    // No explicit default here, so an unset size reads as the base default.
    suspend fun getReaderViewFontSize(): Int {
        return getIntValue(READER_VIEW_FONT_SIZE)
    }

    // Rebuilds the list from COLOR_ARRAY_SIZE and the indexed keys. With a count of 3 it reads
    // color0, color1 and color2, and any missing index falls back to the colour parsed from
    // #FFFFFFFF. A count of 0 or less returns that single fallback, so the list is never empty.
    suspend fun getRecentColors(): ArrayList<Int> {
        val colorList = ArrayList<Int>()
        val colorCount = getIntValue(COLOR_ARRAY_SIZE, 0)
        if (colorCount > 0) {
            for (i in 0 until colorCount) {
                // RECENT_FONT_COLORS + i concatenates the index onto the prefix, giving keys like
                // color2.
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

    // Reset attempt count, 0 when unset, overwritten whole by setResetAttemptCount.
    suspend fun getResetAttemptCount(): Int {
        return getIntValue(RESET_ATTEMPT, 0)
    }

    // Explicit default of 0 for a time never recorded; saveResetErrorTime writes it.
    suspend fun getResetErrorTime(): Long {
        return getLongValue(RESET_PASS_ERROR_TIME, 0)
    }

    // Passes "" as the fallback, so callers get an empty string rather than the base default.
    suspend fun getRetryCreateSubscriptionsList() : String? {
        return getStringValue(SYNC_SUBSCRIPTION_RETRY_LIST,"")
    }

    suspend fun getSaveContactToZohoContact(): Boolean {
        return getBooleanValue(EMAIL_CONTACT_UPDATE_FLAG)
    }

    // The security answers and questions are kept as plain strings, with one key each.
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

    // Reads the key written by setSecurityQuestion2.
    suspend fun getSecurityQuestion2(): String? {
        return getStringValue("securityQuestion2")
    }

    suspend fun getSecurityQuestion3(): String? {
        return getStringValue(SECURITY_QUESTION_3)
    }

    suspend fun getSecuritySalt(): String? {
        return getStringValue(SALT)
    }

    // Defaults to true until setSendCrashReports stores false; setSendUsageReports works the same
    // way for usage reports.
    suspend fun getSendCrashReports(): Boolean {
        return getBooleanValue(SEND_CRASH_REPORTS, true)
    }

    suspend fun getSendUsageReports(): Boolean {
        return getBooleanValue(SEND_USAGE_REPORTS, true)
    }

    // -1L is returned when no service id has been stored.
    suspend fun getServiceId(): Long {
        return getLongValue("SERVICE_ID", -1L)
    }

    // Always returns a non-empty string. For example, "" becomes "0", while "1700" is returned
    // unchanged.
    suspend fun getSessionLockStartedTime(): String {
        val mSessionLockStartedTime = getStringValue(SESSION_LOCK_START_TIMESTAMP)
        return if (TextUtils.isEmpty(mSessionLockStartedTime)) {
            "0"
        } else {
            // !! is reached only after the empty check, and TextUtils.isEmpty also treats null as
            // empty.
            mSessionLockStartedTime!!
        }
    }

    // Shared-by-me offset with the usual clamp. Its setter reads with an explicit 0 default before
    // adding.
    suspend fun getSharedByMeNotesOffset(): Int {
        var shbmOffset = getIntValue(SHARED_BY_ME_NOTES_OFFSET)
        if (shbmOffset < 0) {
            shbmOffset = 0
        }
        return shbmOffset
    }


    // Expression form of the same clamp, so -3 reads as 0.
    suspend fun getSharedWithMeNotesOffset() = getIntValue("shareWithMeNoteOffset")
        .run { if (this < 0) 0 else this }

    // Falls back to 8 when unset, unlike the other sort getters, which fall back to 0.
    suspend fun getSharedWithMeSortBy() = getIntValue("sharedWithMeSortBy", 8)

    // Defaults to true, so the dialog is shown until setShowDrawOverPermissionDialog stores false.
    suspend fun getShowDrawOverPermissionDialog() = getBooleanValue("drawOverPermission", true)

    suspend fun getSignInDate() = getLongValue("signInDate")

    suspend fun getSingleDeviceCommitBlockTime() =
        getLongValue("singleDeviceCommitBlockTime")

    // Reads the count through getIntPreference. A count of 0 returns three defaults and the loop
    // adds nothing. Otherwise colours come from sketchColor0 upward, with 0 for any missing index.
    suspend fun getSketchRecentColors(): ArrayList<Int> {
        val sketchColors = ArrayList<Int>()
        val size = getIntPreference("sketchColorSize", 0)
        // No saved colors yet: start with black, gray and green
        if (size == 0) {
            sketchColors.add(Color.parseColor("#000000"))
            sketchColors.add(Color.GRAY)
            sketchColors.add(Color.GREEN)
        }
        for (i in 0 until size) {
            // The index is appended directly to the prefix, so the third colour is read from
            // sketchColor2.
            val colorKey = "sketchColor" + i
            val sketchColorValue = getIntPreference(colorKey, 0)
            sketchColors.add(sketchColorValue)
        }
        return sketchColors
    }

    // Stored under todayDate by setSnapLastUpdateDate.
    suspend fun getSnapLastUpdateDate() = getLongValue("todayDate")

    suspend fun getSortBy() = getIntValue("sortBy", 0)

    suspend fun getSortByString(): String? = getStringValue("sortByString")

    suspend fun getSpaceNotAvailableDontShowAgainAlert() =
        getBooleanValue("spaceNotAvailableDontShowAgainAlert")

    // Unlike the offset getters, a negative value maps to 1, not 0. So -1 reads as 1, while 0 and
    // 2 are returned unchanged.
    suspend fun getStartWithScreen() =
        getIntValue("startWithScreen")
            .run { if (this >= 0) this else 1 }

    suspend fun getStorage() = getIntValue("preferredStorage")

    // Both suggestion ids read -1 when unset and are written by setSuggestedNoteId and
    // setSuggestedNotebookId.
    suspend fun getSuggestedNoteId() = getLongValue("suggestedNoteId", -1)

    suspend fun getSuggestedNotebookId() =
        getLongValue("suggestedNotebookId", -1)

    suspend fun getSupportPhoneNumber(): String? = getStringValue("SUPPORT_PHONE_NUMBER")

    suspend fun getSupportPhoneNumberTollFree(): Boolean =
        getBooleanValue("SUPPORT_PHONE_NUMBER_TOLL_FREE")

    // Error code, 0 when unset, written by setSyncErrorCode.
    suspend fun getSyncErrorCode() = getIntValue("PREF_SYNC_ERROR_CODE", 0)

    suspend fun getSyncRegistrationId(): String? = getStringValue("sync_registration_id")

    suspend fun getTranslateDestinationLanguageCode(): String? = getStringValue("translateDestinationLanguageCode")

    suspend fun getTranslateDestinationLanguageName(): String? = getStringValue("translateDestinationLanguageName")

    // Trash offset with the clamp; setTrashOffset resets it or adds to it.
    suspend fun getTrashOffset() = getIntValue("trashOffset")
        .run { if (this < 0) 0 else this }

    // Reads usedFileStorageSize, the key setTrashStorage writes.
    suspend fun getTrashStorage() = getLongValue("usedFileStorageSize")

    // The trial day alerts all default to false, and each has its own key and setter.
    suspend fun getTrialThreeDayAlert(): Boolean {
        return getBooleanValue("trialThreeDayAlert", false)
    }

    suspend fun getTrialTwoDayAlert(): Boolean {
        return getBooleanValue("trialTwoDayAlert", false)
    }

    suspend fun getTrialZeroDayAlert(): Boolean {
        return getBooleanValue("trialZeroDayAlert", false)
    }

    suspend fun getTwitterReferralUrl(): String? {
        return getStringValue("twitterReferral")
    }

    // Reading can write. The single-letter codes s, m, l and o, in any case, are replaced by
    // "original" and saved back, so the next call returns "original" without rewriting. Any other
    // value, including "", is returned unchanged.
    suspend fun getUploadImageQuality(): String? {
        var imageQuality = getStringValue("uploadImageSize", "")
        // Older size codes are migrated to "original"
        if (!TextUtils.isEmpty(imageQuality) && (imageQuality.equals("s", ignoreCase = true) ||
                        imageQuality.equals("m", ignoreCase = true) ||
                        imageQuality.equals("l", ignoreCase = true) ||
                        imageQuality.equals("o", ignoreCase = true))) {
            imageQuality = "original"
            // Saving here means each old code is rewritten only once; setUploadImageQuality stores
            // the new string under uploadImageSize.
            setUploadImageQuality(imageQuality)
        }
        return imageQuality
    }

    // Falls back to 500 when unset.
    suspend fun getViewMode() = getIntValue("viewMode", 500)

    suspend fun getWatchAppInstalled() = getBooleanValue("watchAppInstalled", false)

    // Falls back to NoteConstants.CONNECTION_STATUS_DISCONNECTED until setWatchConnectionStatus
    // stores a status.
    suspend fun getWatchConnectionStatus() = getLongValue("watchConnectionStatus", NoteConstants.CONNECTION_STATUS_DISCONNECTED)

    suspend fun getWatchDetectionDialogShow() = getBooleanValue("watchDetectionDialog", false)

    suspend fun getWatchDetectionStatus() = getBooleanValue("watchDetectionStatus", false)

    // Defaults to "0", the same value resetWatchPreferenceForRePairing writes.
    suspend fun getWatchId() = getStringValue("watchId", "0")

    suspend fun getWatchNoteListingPref() = getLongValue("watchNoteListing", NoteConstants.WATCH_ALL_NOTES)

    // Defaults to 1L when unset. resetWatchPreferenceForRePairing writes -1, though, so after a
    // reset this reads -1.
    suspend fun getWatchSelectNotebookId() = getLongValue("watchNoteBookSelectId", 1L)

    suspend fun getWhatsAppReferralUrl(): String? {
        return getStringValue("whatsappReferral")
    }

    // A single key with no widget id suffix, separate from the per-widget widgetNotebookId_ keys.
    // It is read through getLongPreference.
    suspend fun getWidgetNotebookId() = getLongPreference("widgetNotebookId")

    suspend fun getWidgetPreference() = getIntValue("widgetFilter")

    suspend fun getZiaVVAInfoShown() = getBooleanValue("ziaVVAInfoShown")

    // Paired with setTrialOneDayAlert under trialOneDayAlert, defaulting to false.
    suspend fun gettTrialOneDayAlert(): Boolean {
        return getBooleanValue("trialOneDayAlert", false)
    }

    suspend fun getzoid() = getLongValue("ZOID")

    // -1 when unset; getzoid above uses the base default instead.
    suspend fun getzsoid() = getLongValue("ZSOID", -1)

    suspend fun hasExpiredPlan() = getBooleanValue("hasExpiredPlan")

    // New items go to the bottom by default until setIsAddNewItemsToBottom stores false.
    suspend fun isAddNewItemsToBottom() = getBooleanValue("addNewItemsToBottom", true)

    suspend fun isAdmin() = getBooleanValue("IS_ADMIN")

    // All notes are visible by default; setIsAllNotesVisible writes showAllNotes.
    suspend fun isAllNotesVisible() = getBooleanValue("showAllNotes", true)

    suspend fun isAppLockEnable() = getBooleanValue("APP_LOCK_STATUS")

    // Defaults to true until setIsAppMigration2_0_9 stores false.
    suspend fun isAppMigration2_0_9()
            = getBooleanValue("appMigration_2_0_9", true)

    suspend fun isAppMigration2_0_9FullFetch()
            = getBooleanValue("appMigration_2_0_9FullFetch")

    suspend fun isAppWentToBackground() = getBooleanValue("AppWentToBackground")

    suspend fun isAskPassCode() = getBooleanValue("askPassCode", false)

    suspend fun isBackupInProgress() = getBooleanValue("backupInProgress")

    suspend fun isBackupOverWifiOnly() = getBooleanValue("isBackupOverWifiOnly", false)

    // The disclaimer flags read false until their setters store true.
    suspend fun isChatCompleteDisclaimerShown() =
        getBooleanValue("isChatCompleteDisclaimerShown", false)

    suspend fun isColorLessNote() = getBooleanValue("isColorLessNote", false)

    // Suspend getters that read boolean preferences from the base preference store, one getter per
    // preference key.

    suspend fun isCompressImage(): Boolean {
        // Written by setIsCompressImage; an unset key gives the base default.
        return getBooleanValue("compressImage")
    }

    suspend fun isContentMigrationDone(): Boolean {
        return getBooleanValue("isContentMigrationDone")
    }

    suspend fun isConvertedAsFlightCardAlertShown(): Boolean {
        return getBooleanValue("isFlightCardFirstTimeOpen")
    }

    suspend fun isCoverCopied(): Boolean {
        return getBooleanValue("coverCopied")
    }

    // Reads enableNightmode, the key setIsDarkModeEnabled writes.
    suspend fun isDarkModeEnabled(): Boolean {
        return getBooleanValue("enableNightmode")
    }

    suspend fun isDeepLinking(): Boolean {
        return getBooleanValue("PREF_DEEP_LINKING")
    }

    suspend fun isDefaultBoardCreated(): Boolean {
        return getBooleanValue("default_noteboard_created")
    }

    // Reads spaceNotAvailableDontShowAgain, which differs from the
    // spaceNotAvailableDontShowAgainAlert key read by getSpaceNotAvailableDontShowAgainAlert.
    suspend fun isDontShowAgainEnableForTip(): Boolean {
        return getBooleanValue("spaceNotAvailableDontShowAgain")
    }

    // The per-media download flags default to true when unset.
    suspend fun isDownloadAudioOnWifi(): Boolean {
        return getBooleanValue("downloadAudioOnWifi", true)
    }

    // Shares the downloadFilesOnWifi key with isDownloadFilesOnWifi. This one reads true when
    // unset and the other reads the base default, and both setIsDownloadFileOnWifi and
    // setIsDownloadFilesOnWifi write that key.
    suspend fun isDownloadFileOnWifi(): Boolean {
        return getBooleanValue("downloadFilesOnWifi", true)
    }

    suspend fun isDownloadFilesOnWifi(): Boolean {
        return getBooleanValue("downloadFilesOnWifi")
    }

    suspend fun isDownloadMediaOnWifi(): Boolean {
        return getBooleanValue("downloadMediaOnWifi", true)
    }

    suspend fun isDownloadOriginalImage(): Boolean {
        return getBooleanValue("downloadOriginalImage")
    }

    suspend fun isDownloadPhotoOnWifi(): Boolean {
        return getBooleanValue("downloadPhotoOnWifi", true)
    }

    suspend fun isDriveAccessRevoked(): Boolean {
        return getBooleanValue("isDriveAccessRevoked", false)
    }

    // Read through getBoolPreference rather than getBooleanValue.
    suspend fun isDriveBackupActiveDeviceChanged(): Boolean {
        return getBoolPreference("isDriveBackupActiveDeviceChanged")
    }

    suspend fun isDriveBackupEnabled(): Boolean {
        return getBooleanValue("isDriveBackupEnabled")
    }

    suspend fun isDriveBackupEnabledAtLeastOnce(): Boolean {
        return getBooleanValue("isDriveBackupEnabledOnce")
    }

    suspend fun isDriveBackupError(): Boolean {
        return getBooleanValue("isDriveBackupError", false)
    }

    suspend fun isDriveStorageLimitExceeded(): Boolean {
        return getBooleanValue("isDriveStorageLimitExceeded", false)
    }

    suspend fun isEarlyAccess(): Boolean {
        return getBooleanValue("EARLY_ACCESS")
    }

    suspend fun isEightyFivePercentAlertShown(): Boolean {
        return getBooleanValue("isEightyFivePercentAlertShown")
    }

    suspend fun isEightyPercentAlertShown(): Boolean {
        return getBooleanValue("isEightyPercentAlertShown")
    }

    // Reads PREF_START_SESSION, written by setIsEligibleToStartSession.
    suspend fun isEligibleToStartSession(): Boolean {
        return getBooleanValue("PREF_START_SESSION")
    }

    suspend fun isEmailTip1Shown(): Boolean {
        return getBooleanValue("emailInTip1")
    }

    // Treated as verified when unset, because the default is true.
    suspend fun isEmailVerified(): Boolean {
        return getBooleanValue("emailVerified", true)
    }

    suspend fun isEmailVerifyNotificationScheduled(): Boolean {
        return getBooleanValue("isEmailVerificationNotificationScheduled")
    }

    suspend fun isEnableEmailIn(): Boolean {
        return getBooleanValue("emailInEnabled")
    }

    // Hyperlink, spell check and suggestion features default to on.
    suspend fun isEnableHyperlink(): Boolean {
        return getBooleanValue("enableHyperlink", true)
    }

    suspend fun isEnableNotifyViaEmail(): Boolean {
        return getBooleanValue("enableNotifyViaEmail")
    }

    suspend fun isEnableQuickNotes(): Boolean {
        return getBooleanValue("enableQuickNotes")
    }

    suspend fun isEnableSpellCheck(): Boolean {
        return getBooleanValue("enableSpellCheck", true)
    }

    suspend fun isEnableZiaSuggestion(): Boolean {
        return getBooleanValue("zia_suggestion", true)
    }

    suspend fun isExpandBottomBarOnUpdate(): Boolean {
        return getBooleanValue("EXPAND_BOTTOM_BAR", false)
    }

    suspend fun isExportCompleted(): Boolean {
        return getBooleanValue("EXPORT_COMPLETED", false)
    }

    suspend fun isExportInProgress(): Boolean {
        return getBooleanValue("EXPORT_IN_PROGRESS", false)
    }

    suspend fun isFacilitateFingerPrintForPasswordCard(): Boolean {
        return getBooleanValue("facilitateFingerPrintForPC")
    }

    suspend fun isFingerPrintAttemptExpired(): Boolean {
        return getBooleanValue("PREF_FINGER_PRINT_ATTEMPT_EXPIRED")
    }

    suspend fun isGenerateReaderContents(): Boolean {
        return getBooleanValue("generateReaderContents", false)
    }

    // Defaults to true, so the grouping counts as dirty until setIsGroupDirty stores false.
    suspend fun isGroupDirty(): Boolean {
        return getBooleanValue("groupDirty", true)
    }

    suspend fun isGuestPurchaseSynced(): Boolean {
        return getBooleanValue("guestPurchaseSynced")
    }

    suspend fun isGuestUnregisterFailed(): Boolean {
        return getBooleanValue("GUEST_UNREGISTER_FAILED")
    }

    suspend fun isImageGenerateDisclaimerShown(): Boolean {
        return getBooleanValue("isImageGenerateDisclaimerShown", false)
    }

    suspend fun isInAppOfferShownAtleastOnce(): Boolean {
        return getBooleanValue("isInAppOfferBannerShownOnce", false)
    }

    suspend fun isInfoScreenShown(): Boolean {
        return getBooleanValue("showInfoScreen")
    }

    // Linkifying defaults to on; setIsLinkifyURL writes the key through IS_LINKIFY_URL.
    suspend fun isLinkifyURL(): Boolean {
        return getBooleanValue("IS_LINKIFY_URL", true)
    }

    suspend fun isLiveChatEnabled(): Boolean {
        return getBooleanValue("liveChatEnabled")
    }

    suspend fun isLockModeEnable(): Boolean {
        return getBooleanValue("PREF_LOCK_MODE_STATUS")
    }

    // Defaults to true, so with no stored value the lock session counts as expired.
    // setisLockSessionExpired writes the same key.
    suspend fun isLockSessionExpired(): Boolean {
        return getBooleanValue("PREFERENCE_LOCK_SESSION_STATUS", true)
    }

    suspend fun isMigrateLongContent(): Boolean {
        return getBooleanValue("isMigrateLongContent")
    }

    // Reads migrationElligible, the spelling KEY_MIGRATION_ELIGIBLE also holds.
    suspend fun isMigrationEligible(): Boolean {
        return getBooleanValue("migrationElligible")
    }

    suspend fun isMigrationRefetch(): Boolean {
        return getBooleanValue("migrationRefetch")
    }

    suspend fun isMultiUserOrg(): Boolean {
        return getBooleanValue("IS_MULTI_USER_ORG")
    }

    suspend fun isNBCreateFromMoveCopy(): Boolean {
        return getBooleanValue("notebookCreated")
    }

    // The notebook tip is needed by default until setIsNeedNotebookTip stores false.
    suspend fun isNeedNotebookTip(): Boolean {
        return getBooleanValue("tipNewNoteBook", true)
    }

    suspend fun isNeedToShowWhatsNewAlert(): Boolean {
        return getBooleanValue("isNeedToShowWhatsNewAlert")
    }

    suspend fun isNinetyPercentAlertShown(): Boolean {
        return getBooleanValue("isNinetyPercentAlertShown")
    }

    suspend fun isNoteCreateViaShare(): Boolean {
        return getBooleanValue("createNoteViaShare")
    }

    // Defaults to true, so this reads as already shown until a value is stored.
    suspend fun isNoteFromUsShown(): Boolean {
        return getBooleanValue("noteFromUsShown", true)
    }

    suspend fun isNotebookPrivateShareTipShown(): Boolean {
        return getBooleanValue("notebookPrivateShareTipShown", false)
    }

    suspend fun isNotificationEnableMsgShown(): Boolean {
        return getBooleanValue("isNotificationEnableMsgShown")
    }

    suspend fun isNotificationPermissionAskedAlert(): Boolean {
        return getBooleanValue("isNotificationPermissionAskedAlert")
    }

    suspend fun isOnBoardingDone(): Boolean {
        return getBooleanValue("onBoarding")
    }

    // Defaults to true when unset; setIsOneTimePasswordAsked writes it through
    // keyOneTimePasswordAsked.
    suspend fun isOneTimePasswordAsked(): Boolean {
        return getBooleanValue("oneTimePassword", true)
    }

    suspend fun isPatchSuccess_528(): Boolean {
        return getBooleanValue("patchSuccess")
    }

    suspend fun isPauseSubscriptionBannerShown(): Boolean {
        return getBooleanValue("isPauseSubscriptionBannerShown", false)
    }

    // Defaults to true when the key is absent; setIsPreferenceInitialized writes it through
    // keyIsPreferenceInitialized.
    suspend fun isPreferenceInitialized(): Boolean {
        return getBooleanValue("initialized", true)
    }

    suspend fun isPrivacyPolicyAgreed(): Boolean {
        return getBooleanValue("isPrivacyPolicyAgreed", false)
    }

    suspend fun isPrivateShareBannerShown(): Boolean {
        return getBooleanValue("privateShareBannerShown")
    }

    suspend fun isPrivateShareTipShown(): Boolean {
        return getBooleanValue("isPrivateShareTipShown")
    }

    suspend fun isPushTokenSentToServer(): Boolean {
        return getBooleanValue("sentToServer")
    }

    // The key is spelled reaederViewTip, and setisReaderViewTipShown writes the same spelling.
    suspend fun isReaderViewTipShown(): Boolean {
        return getBooleanValue("reaederViewTip", false)
    }

    suspend fun isRestoreCompleted(): Boolean {
        return getBooleanValue("isRestoreCompleted", false)
    }

    suspend fun isRestoreFailed(): Boolean {
        return getBooleanValue("isRestoreFailed")
    }

    suspend fun isRestorePromptShown(): Boolean {
        return getBooleanValue("showRestorePrompt", false)
    }

    // Guest versions are saved by default until setIsSaveGuestVersions stores false.
    suspend fun isSaveGuestVersions(): Boolean {
        return getBooleanValue("saveGuestVersions", true)
    }

    suspend fun isSaveToGallery(): Boolean {
        return getBooleanValue("saveToGallery")
    }

    suspend fun isSaveToZohoContactAlertShowed(): Boolean {
        return getBooleanValue("saveToZohoContactsAlert")
    }

    // Anonymous sending defaults to true.
    suspend fun isSendAnonymous(): Boolean {
        return getBooleanValue("sendAnonymous", true)
    }

    // Reads rage_shake_enabled, which defaults to true; setIsShakeEnabled writes it through
    // keyIsShakeEnabled.
    suspend fun isShakeEnabled(): Boolean {
        return getBooleanValue("rage_shake_enabled", true)
    }

    suspend fun isShowChecklistWidgetTip(): Boolean {
        return getBooleanValue("checklistWidgetTip", true)
    }

    suspend fun isShowDialogOnBackPress(): Boolean {
        return getBooleanValue("show_dialog_on_back_press")
    }

    suspend fun isShowExportBanner(): Boolean {
        return getBooleanValue("IS_SHOW_EXPORT_BANNER", false)
    }

    // The banner and setting flags here each default to true until their setters store false.
    suspend fun isShowImageUploadSetting(): Boolean {
        return getBooleanValue("SHOW_IMAGE_UPLOAD_SETTING", true)
    }

    suspend fun isShowLinkPreview(): Boolean {
        return getBooleanValue("showLinkPreview", false)
    }

    suspend fun isShowPrivacyPolicyDialog(): Boolean {
        return getBooleanValue("privacyPolicyDialog")
    }

    suspend fun isShowRecentNotesInWidgets(): Boolean {
        return getBooleanValue("showRecentNotesInWidgets")
    }

    suspend fun isShowSmartSearchBanner(): Boolean {
        return getBooleanValue("SHOW_SMART_SEARCH_BANNER", true)
    }

    suspend fun isShowTimeOnNote(): Boolean {
        return getBooleanValue("showTimeOnNote")
    }

    suspend fun isShowTrialExpiredAlert(): Boolean {
        return getBooleanValue("showExpiredTrialAlert", false)
    }

    suspend fun isShowZiaPopup(): Boolean {
        return getBooleanValue("ziaPopup", true)
    }


    suspend fun isShowedLoginBottomSheetForGuest(): Boolean {
        return getBooleanValue("SHOWED_BOTTOMSHEET_FOR_GUEST", false)
    }

    suspend fun isSignInOptionShowed(): Boolean {
        // Reads SHOW_SIGNIN_BOTTOM_SHEET with a default of true. setShowedLoginBottomSheetForGuest
        // writes a different key, SHOWED_BOTTOMSHEET_FOR_GUEST.
        return getBooleanValue("SHOW_SIGNIN_BOTTOM_SHEET", true)
    }

    suspend fun isSmartCardAlertShown(): Boolean {
        return getBooleanValue("smartCardAlertShown")
    }

    suspend fun isSmartnessEnabled(): Boolean {
        return getBooleanValue("enableSmartness", true)
    }

    // Reads the spaceNotAvailableInDocs key with a default of true; setIsSpaceAvailableInDocs
    // writes the same key via keySpaceAvailableInDocs.
    suspend fun isSpaceAvailableInDocs(): Boolean {
        return getBooleanValue("spaceNotAvailableInDocs", true)
    }


    // Stores the value as given, with zero or less becoming 0. For example, 15 stores 15 whatever
    // was stored before.
    suspend fun setAllNotesOffset(value : Int) {
        if (value <= 0) {
            setIntValue("allnotesOffset", 0)
        } else {
            setIntValue("allnotesOffset", value)
        }
    }

    // Adds to the stored count: 100 stored plus 25 stores 125. Zero or a negative resets the count
    // to 0 instead of subtracting.
    suspend fun setAllNotesMigratedCount(value: Int) {
        if (value <= 0) {
            setIntValue("allnotesMigrated", 0)
        } else {
            val allnotesMigratedCount = getIntValue("allnotesMigrated") +  value
            setIntValue("allnotesMigrated", allnotesMigratedCount)
        }
    }

    suspend fun setAllNotesSortBy(value : Int) {
        setIntValue("sortByAllNotes", value)
    }

    suspend fun setBoardListSortBy(value : Int) {
        setIntValue("sortByBoardlist", value)
    }

    // Accumulates like the migration counter: 20 stored plus 10 stores 30, and 0 resets it.
    suspend fun setAllRemindersOffset(value : Int) {
        if (value <= 0) {
            setIntValue("reminderOffset", 0)
        } else {
            val remindersOffset = getIntValue("reminderOffset") + value
            setIntValue("reminderOffset", remindersOffset)
        }
    }


    suspend fun isUseAudioHead(): Boolean {
        return getBooleanValue("useAudioHead")
    }

    suspend fun setAudioHeadDialogState(value: Int) {
        setIntValue("audioHeadPermissionDialog", value)
    }

    // Null is passed straight through to the store.
    suspend fun saveDynamicShortcuts(shortcutOrder: String?) {
        setStringValue("dynamicShortcuts", shortcutOrder)
    }

    // Sync is enabled by default; setIsSyncEnabled writes sync_enabled through keySyncEnabled.
    suspend fun isSyncEnabled(): Boolean {
        return getBooleanValue("sync_enabled", true)
    }

    suspend fun isUpdateSecurityAlertShown(): Boolean {
        return getBooleanValue("updateSecurityQuestionAlert")
    }

    // The password, password settings and profile sync flags each default to true.
    suspend fun isUserPasswordSynced(): Boolean {
        return getBooleanValue("PREF_USER_PASSWORD_SYNCED", true)
    }

    //app lock session tracking begins
    suspend fun setAppResumeTime(value: Long) {
        setLongValue("appResumeTime", value)
    }

    suspend fun setAppLockSessionStatus(value: Boolean) {
        setBooleanValue("PREFERENCE_APPLOCK_SESSION_STATUS", value)
    }
    //app lock session tracking ends


    suspend fun isUserWithAaaServerScope(): Boolean {
        return getBooleanValue("userWithAaaserverScope")
    }

    suspend fun setCanRetryCreateSubscription(value: Boolean) {
        setBooleanValue("retryCreateSubscriptionToZohoStore", value)
    }


    suspend fun setCameraResume(value: Boolean) {
        setBooleanValue("PREF_RESUME_CAMERA_ACTIVITY", value)
    }


    suspend fun setAudioPremiumTipShown(value: Boolean) {
        setBooleanValue("PREF_AUDIO_PREMIUM_TIP_SHOWN", value)
    }

    // The caller chooses the fallback: flag is returned when PREF_USE_FINGER_PRINT is unset.
    // setUseFingerPrintStatus writes that key.
    suspend fun isUseFingerPrintEnable(flag:Boolean): Boolean {
        return getBooleanValue("PREF_USE_FINGER_PRINT",flag)
    }


    suspend fun setAppLockTime(value: String) {
        setStringValue("lockCertainTimeStart", value)
    }

    suspend fun setAppLockCertainTime(value: Boolean) {
        setBooleanValue("APP_LOCK_CERTAIN_SESSION", value)
    }


    // Stored as one "|"-joined string, so no item may contain "|".
    suspend fun setAutoCounterKeys(list: List<String>) {
        setStringPrefList("autoCountKeys", list)
    }


    // Puts all watch selection state back to its unpaired values. The four listing and notebook
    // ids become -1, and the watch id becomes "0", which is also getWatchId's default. Because
    // these keys now hold -1, getters with other defaults, such as getWatchSelectNotebookId's 1L,
    // return -1 afterwards.
    suspend fun resetWatchPreferenceForRePairing(){
        setWatchNoteListingPref(-1)
        setWatchSelectNotebookId(-1)
        setLastWatchNoteListingPref(-1)
        setLastWatchSelectNotebookId(-1)
        setWatchId("0")
    }

    suspend fun setAskSignUpSkipTime(value : Long) {
        setLongValue("signUpSkipTime", value)
    }

    suspend fun setAccountCreatedDate(value: Long) {
        setLongValue("accountCreatedDate", value)
    }

    suspend fun setAllNotesPath(value: String) {
        setStringValue("allNotes", value)
    }


    // Null is allowed; getEditorFont falls back to getEDITOR_FONT only when the store reports the
    // key unset.
    suspend fun saveEditorFont(v : String?) {
        setStringValue("editorFont", v)
    }

    suspend fun isTextCompleteDisclaimerShown(): Boolean {
        return getBooleanValue("isTextCompleteDisclaimerShown", false)
    }

     // The inner val shadows the parameter, but its right-hand side still uses the parameter. So
     // 30 stored and an input of 20 store 50.
     suspend fun setAllNoteGroupsOffset(value: Int) {
        if (value <= 0) {
            setIntValue("allCollectionOffset", 0)
        } else {
            val value = getIntValue("allCollectionOffset") +  value
            setIntValue("allCollectionOffset", value)
        }
    }

    suspend fun isUserPasswordSettingsSynced(): Boolean {
        return getBooleanValue("PREF_USER_PASSWORD_SETTINGS_SYNCED", true)
    }

    suspend fun isUserProfileSynced(): Boolean {
        return getBooleanValue("PREF_USER_PROFILE_SYNCED", true)
    }

    suspend fun isZiaGPTBannerShown(): Boolean {
        return getBooleanValue("isZiaGPTBannerShown", true)
    }

    suspend fun setBrushId(value: Int) {
        setIntValue("brushId", value)
    }

    // Defaults to true, so the intro reads as shown until setIsVideoCardIntroShown stores false.
    suspend fun isVideoCardIntroShown() = getBooleanValue("IS_VIDEO_CARD_INTRO_SHOWN",true)


    suspend fun isTrialExpiryAlertShown() = getBooleanValue("isTrialExpiredAlertShown", false)

    suspend fun isUseSystemTheme(): Boolean {
        return getBooleanValue("useSystemTheme")
    }

    suspend fun isWhatsNewAlertShown(): Boolean {
        return getBooleanValue("whatsNewAlertShown")
    }

    // Writes the key that getResetErrorTime reads through RESET_PASS_ERROR_TIME.
    suspend fun saveResetErrorTime(timeStamp: Long){
          setLongValue("preferenceResetErrorTimestamp",timeStamp)
    }

    suspend fun isSyncOnlyOnWifi(): Boolean {
        return getBooleanValue("syncOnlyOnWifi")
    }

    suspend fun isUploadFilesOnWifi(): Boolean {
        return getBooleanValue("uploadFilesOnWifi", true)
    }

    suspend fun isTextCopyEnabled(): Boolean {
        return getBooleanValue("textCopy", true)
    }

    // Suspending setters that store single preference values through the base class.
    suspend fun setGettingPermission(isPermissionRequested: Boolean) {
        setBooleanValue("gettingPermission", isPermissionRequested)
    }

    suspend fun setCurrentOpenNoteId(noteId: Long) {
        setLongValue("CURRENT_OPEN_NOTE_ID", noteId)
    }

    suspend fun setDriveLastSyncedTime(time: String) {
        setStringValue("driveLastSyncedTime", time)
    }

    // 0 or less resets the offset; otherwise the input is added, so 10 stored plus 5 gives 15.
    suspend fun setConflictsOffset(offset: Int) {
        if (offset <= 0) {
            setIntValue("conflictsOffset", 0)
        } else {
            setIntValue("conflictsOffset", getIntValue("conflictsOffset") + offset)
        }
    }

    suspend fun setExpiredPlanName(planName: String) {
        setStringValue("expiredPlanName", planName)
    }

    // Encrypts before storing. If KeyHelper throws, the exception is printed and nothing is
    // written, so the earlier stored password stays in place. getExportPassword decrypts it on
    // read.
    suspend fun setExportPassword(exportPassword: String) {
        try {
            setStringValue("exportedPassword", KeyHelper.getInstance(context, appPreferences).encrypt(exportPassword))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun setDocsDomain(domain: Int) {
        setIntValue("docsDomain", domain)
    }

    suspend fun setChecklistOpenCount(checklistOpenCount: Int) {
        setIntValue("checklistOpenCount", checklistOpenCount)
    }

    // Clamped to 10..48 before storing: 8 stores 10, 60 stores 48 and 14 stores 14.
    suspend fun setEditorFontSize(textSize: Int) {
        setIntValue("editorFontSize", textSize.coerceAtLeast(10).coerceAtMost(48))
    }

    suspend fun setCanRetryIACreateSubscription(canRetry: Boolean) {
        setBooleanValue("retryIACreateSubscriptionToZohoStore", canRetry)
    }

    // Stored under currentApackId, which getCurrentKeyPairId reads through getLongPreference.
    suspend fun setCurrentKeyPairId(keyPairId: Long) {
        setLongValue("currentApackId", keyPairId)
    }

    suspend fun setDownloadDomainServer(domainServer: String) {
        setStringValue("downloadDomainServer", domainServer)
    }

    suspend fun setEligibleToShowPrivacyPolicy(eligibility: Boolean) {
        setBooleanValue("eligibleToShowPrivacyPolicy", eligibility)
    }

    suspend fun setEligibleToRefreshOnResume(isEligible: Boolean) {
        setBooleanValue("PREF_REFRESH_ONRESUME", isEligible)
    }

    suspend fun setCanShareToPublic(distributionStatus: Boolean) {
        setBooleanValue("canShareToPublic", distributionStatus)
    }

    suspend fun setCanShareToOrg(distributionStatus: Boolean) {
        setBooleanValue("canShareToOrg", distributionStatus)
    }

    suspend fun setCanShareOutsideOrg(distributionStatus: Boolean) {
        setBooleanValue("canShareOutsideOrg", distributionStatus)
    }

    suspend fun setEraserStrokeWidth(width: Int) {
        setIntValue("eraserWidth", width)
    }

    suspend fun setDefaultColor(color: Int) {
        setIntValue("defaultNoteColor", color)
    }

    // Stored as one "|"-joined string and read back by getCounterKeys.
    suspend fun setCounterKeys(keys: List<String>) {
        setStringPrefList("countKeys", keys)
    }

    suspend fun setDefaultNotebookID(notebookID: String) {
        setStringValue("defaultNoteBookID", notebookID)
    }

    suspend fun setDefaultCoverId(coverId: Long) {
        setLongValue("defaultCoverID", coverId)
    }

    suspend fun setDefaultCoverIdString(coverId: String) {
        setStringValue("defaultCoverIDString", coverId)
    }

    // An empty list is stored as plain "" with no encryption, and getEmailList returns it without
    // decrypting. A non-empty list is encrypted with KeyHelper; no catch is present, so an
    // exception from encrypt reaches the caller.
    suspend fun setEmailList(emailList: String) {
        if (emailList.isEmpty()) {
            setStringValue("emailList", "")
        } else {
            setStringValue("emailList", KeyHelper.getInstance(context, appPreferences).encrypt(emailList))
        }
    }

    // Stored plain under its own key, unrelated to the encrypted emailList key.
    suspend fun setEmailInToAddress(emailList: String) {
        setStringValue("EMAIL_IN_TO_ADDRESS", emailList)
    }

    suspend fun setCurrentRecordingResourceId(resourceId: String) {
        setStringValue("currentRecordingResource", resourceId)
    }

    // Written through setIntValue under restoredObjectCount, the key getDriveRestoredObjectCount
    // reads with getIntPreference.
    suspend fun setDriveRestoredObjectCount(objectCount: Int) {
        setIntValue("restoredObjectCount", objectCount)
    }

    suspend fun setDriveRestoredFolderIds(folderIds: String) {
        setStringValue("restoredFolderIds", folderIds)
    }

    suspend fun setDriveKeyStoreFileId(keyStoreFileId: String) {
        setStringValue("keyStoreFileId", keyStoreFileId)
    }

    suspend fun setDriveTagsFileId(tagsFileId: String) {
        setStringValue("driveTagsFileId", tagsFileId)
    }

    suspend fun setDrivePreferenceFileId(fileId: String) {
        setStringValue("drivePreferenceFileId", fileId)
    }

    suspend fun setDriveDeviceFolderId(folderId: String) {
        setStringValue("driveDeviceFolderId", folderId)
    }

    suspend fun setDriveFilesCountFileId(fileId: String) {
        setStringValue("driveFilesCountFileId", fileId)
    }

    suspend fun setDriveDeviceId(id: String) {
        setStringValue("driveDeviceId", id)
    }

    suspend fun setDriveDeviceMetaJsonId(id: String) {
        setStringValue("driveDeviceMetaJsonId", id)
    }

    suspend fun setDriveDefaultNotebookId(id: String) {
        setStringValue("driveDefaultNotebookId", id)
    }

    suspend fun setDriveDefaultNotebookFolderId(folderId: String) {
        setStringValue("driveDefaultNotebookFolderId", folderId)
    }

    suspend fun setDriveCoverFolderId(folderId: String) {
        setStringValue("driveCoverFolderId", folderId)
    }

    suspend fun setDrivePaymentReceiptFolderId(folderId: String) {
        setStringValue("drivePaymentReceiptFolderId", folderId)
    }

    suspend fun setDrivePaymentReceiptFileId(fileId: String) {
        setStringValue("drivePaymentReceiptFileId", fileId)
    }

    // Stored plain, like the email id written by setDriveBackupEmailId.
    suspend fun setDriveBackupEmailSalt(idSalt: String) {
        setStringValue("driveEmailSalt", idSalt)
    }

    suspend fun setDriveBackupEmailId(email: String) {
        setStringValue("driveBackupEmailId", email)
    }

    // Writes facebookReferral, the same key setFacebookReferralUrl writes.
    suspend fun setFbReferralUrl(referralUrl: String) {
        setStringValue("facebookReferral", referralUrl)
    }

    suspend fun setCoverSelectedOnboard(coverId: String) {
        setStringValue("boardCover", coverId)
    }

    // The start time, device id and status of the custom order migration are written under three
    // separate keys.
    suspend fun setCustomOrderMigrationStartTime(startTime: Long) {
        setLongValue("customOrderMigrationStartTime", startTime)
    }

    suspend fun setCustomOrderMigrationStartedDevice(deviceId: String) {
        setStringValue("customOrderMigrationStartedDevice", deviceId)
    }

    suspend fun setCustomOrderMigrationStatus(status: String) {
        setStringValue("customOrderMigrationStatus", status)
    }

    suspend fun setCurrentTimeZone(timeZone: String) {
        setStringValue("CURRENT_TIME_ZONE", timeZone)
    }

    suspend fun setClipBoardData(pathToImage: String) {
        setStringValue("clipBoardData", pathToImage)
    }

    // Suspend setters that each store one preference value under a fixed key.

    suspend fun setGroupMigratedResourceCount(value: Int) {
        // These setters return the base call's Unit result; the return keyword changes nothing.
        return setIntValue("groupMigratedResourceCount", value)
    }

    suspend fun setGuestAccountCreatedTime(value: Long) {
        return setLongValue("guestAccountCreatedTime", value)
    }

    suspend fun setGuestPaidPlan(value: String) {
        return setStringValue("guestPaidPlan", value)
    }

    suspend fun setGuestProPaidPlan(value: String) {
        return setStringValue("guestProPaidPlan", value)
    }

    suspend fun setHasExpiredPlan(value: Boolean) {
        return setBooleanValue("hasExpiredPlan", value)
    }

    // Stored plain, unlike setPasswordHint, which encrypts.
    suspend fun setHintAnswer(value: String) {
        return setStringValue("PREF_APP_LOCK_HINT_ANSWER", value)
    }

    suspend fun setHintQuestion(value: String) {
        return setStringValue("PREF_APP_LOCK_HINT_QUESTION", value)
    }

    suspend fun setIaPurchaseReceipt(value: String) {
        return setStringValue("iaPurchaseReceipt", value)
    }

    suspend fun setImageGroupSetting(value: Int) {
        return setIntValue("imageGroupingSetting", value)
    }

    suspend fun setInstallationId(value: String) {
        return setStringValue("installationId", value)
    }

    suspend fun setIsAddNewItemsToBottom(value: Boolean) {
        return setBooleanValue("addNewItemsToBottom", value)
    }

    suspend fun setIsAdmin(value: Boolean) {
        return setBooleanValue("IS_ADMIN", value)
    }

    suspend fun setIsAllNotesVisible(value: Boolean) {
        return setBooleanValue("showAllNotes", value)
    }

    suspend fun setIsAppLockEnable(value: Boolean) {
        return setBooleanValue("APP_LOCK_STATUS", value)
    }

    // Storing false here flips isAppMigration2_0_9 away from its default of true.
    suspend fun setIsAppMigration2_0_9(value: Boolean) {
        return setBooleanValue("appMigration_2_0_9", value)
    }

    suspend fun setIsAppMigration2_0_9FullFetch(value: Boolean) {
        return setBooleanValue("appMigration_2_0_9FullFetch", value)
    }

    suspend fun setIsAppWentToBackground(value: Boolean) {
        return setBooleanValue("AppWentToBackground", value)
    }

    suspend fun setIsAskPassCode(value: Boolean) {
        return setBooleanValue("askPassCode", value)
    }

    suspend fun setIsBackupInProgress(value: Boolean) {
        return setBooleanValue("backupInProgress", value)
    }

    suspend fun setIsBackupOverWifiOnly(value: Boolean) {
        return setBooleanValue("isBackupOverWifiOnly", value)
    }

    suspend fun setIsChatCompleteDisclaimerShown(value: Boolean) {
        return setBooleanValue("isChatCompleteDisclaimerShown", value)
    }

    suspend fun setIsColorLessNote(value: Boolean) {
        return setBooleanValue("isColorLessNote", value)
    }

    suspend fun setIsCompressImage(value: Boolean) {
        return setBooleanValue("compressImage", value)
    }

    suspend fun setIsContentMigrationDone(value: Boolean) {
        return setBooleanValue("isContentMigrationDone", value)
    }

    suspend fun setIsConvertedAsFlightCardAlertShown(value: Boolean) {
        return setBooleanValue("isFlightCardFirstTimeOpen", value)
    }

    suspend fun setIsCoverCopied(value: Boolean) {
        return setBooleanValue("coverCopied", value)
    }

    suspend fun setIsDarkModeEnabled(value: Boolean) {
        return setBooleanValue("enableNightmode", value)
    }

    suspend fun setIsDeepLinking(value: Boolean) {
        return setBooleanValue("PREF_DEEP_LINKING", value)
    }

    suspend fun setIsDefaultBoardCreated(value: Boolean) {
        return setBooleanValue("default_noteboard_created", value)
    }

    suspend fun setIsDontShowAgainEnableForTip(value: Boolean) {
        return setBooleanValue("spaceNotAvailableDontShowAgain", value)
    }

    suspend fun setIsDownloadAudioOnWifi(value: Boolean) {
        return setBooleanValue("downloadAudioOnWifi", value)
    }

    // Same key as setIsDownloadFilesOnWifi below, so either setter changes what both
    // isDownloadFileOnWifi and isDownloadFilesOnWifi read.
    suspend fun setIsDownloadFileOnWifi(value: Boolean) {
        return setBooleanValue("downloadFilesOnWifi", value)
    }

    suspend fun setIsDownloadFilesOnWifi(value: Boolean) {
        return setBooleanValue("downloadFilesOnWifi", value)
    }

    suspend fun setIsDownloadMediaOnWifi(value: Boolean) {
        return setBooleanValue("downloadMediaOnWifi", value)
    }

    suspend fun setIsDownloadOriginalImage(value: Boolean) {
        return setBooleanValue("downloadOriginalImage", value)
    }

    suspend fun setIsDownloadPhotoOnWifi(value: Boolean) {
        return setBooleanValue("downloadPhotoOnWifi", value)
    }

    suspend fun setIsDriveAccessRevoked(value: Boolean) {
        return setBooleanValue("isDriveAccessRevoked", value)
    }

    // The matching getter reads this key through getBoolPreference.
    suspend fun setIsDriveBackupActiveDeviceChanged(value: Boolean) {
        return setBooleanValue("isDriveBackupActiveDeviceChanged", value)
    }

    suspend fun setIsDriveBackupEnabled(value: Boolean) {
        return setBooleanValue("isDriveBackupEnabled", value)
    }

    suspend fun setIsDriveBackupEnabledAtLeastOnce(value: Boolean) {
        return setBooleanValue("isDriveBackupEnabledOnce", value)
    }

    suspend fun setIsDriveBackupError(value: Boolean) {
        return setBooleanValue("isDriveBackupError", value)
    }

    suspend fun setIsDriveStorageLimitExceeded(value: Boolean) {
        return setBooleanValue("isDriveStorageLimitExceeded", value)
    }

    suspend fun setIsEarlyAccess(value: Boolean) {
        return setBooleanValue("EARLY_ACCESS", value)
    }

    suspend fun setIsEightyFivePercentAlertShown(value: Boolean) {
        return setBooleanValue("isEightyFivePercentAlertShown", value)
    }

    suspend fun setIsEightyPercentAlertShown(value: Boolean) {
        return setBooleanValue("isEightyPercentAlertShown", value)
    }

    suspend fun setIsEligibleToStartSession(value: Boolean) {
        return setBooleanValue("PREF_START_SESSION", value)
    }

    suspend fun setIsEmailTip1Shown(value: Boolean) {
        return setBooleanValue("emailInTip1", value)
    }

    suspend fun setIsEmailVerified(value: Boolean) {
        return setBooleanValue("emailVerified", value)
    }

    suspend fun setIsEmailVerifyNotificationScheduled(value: Boolean) {
        return setBooleanValue("isEmailVerificationNotificationScheduled", value)
    }

    suspend fun setIsEnableEmailIn(value: Boolean) {
        return setBooleanValue("emailInEnabled", value)
    }

    suspend fun setIsEnableHyperlink(value: Boolean) {
        return setBooleanValue("enableHyperlink", value)
    }

    suspend fun setIsEnableNotifyViaEmail(value: Boolean) {
        return setBooleanValue("enableNotifyViaEmail", value)
    }

    suspend fun setIsEnableQuickNotes(value: Boolean) {
        return setBooleanValue("enableQuickNotes", value)
    }

    suspend fun setIsEnableSpellCheck(value: Boolean) {
        return setBooleanValue("enableSpellCheck", value)
    }

    suspend fun setIsEnableZiaSuggestion(value: Boolean) {
        return setBooleanValue("zia_suggestion", value)
    }

    suspend fun setIsExpandBottomBarOnUpdate(value: Boolean) {
        return setBooleanValue("EXPAND_BOTTOM_BAR", value)
    }

    suspend fun setIsExportCompleted(value: Boolean) {
        return setBooleanValue("EXPORT_COMPLETED", value)
    }

    suspend fun setIsExportInProgress(value: Boolean) {
        return setBooleanValue("EXPORT_IN_PROGRESS", value)
    }

    suspend fun setIsFacilitateFingerPrintForPasswordCard(value: Boolean) {
        return setBooleanValue("facilitateFingerPrintForPC", value)
    }

    suspend fun setIsFingerPrintAttemptExpired(value: Boolean) {
        return setBooleanValue("PREF_FINGER_PRINT_ATTEMPT_EXPIRED", value)
    }

    suspend fun setIsGenerateReaderContents(value: Boolean) {
        return setBooleanValue("generateReaderContents", value)
    }

    // Storing false is the only way isGroupDirty stops reading its default of true.
    suspend fun setIsGroupDirty(value: Boolean) {
        return setBooleanValue("groupDirty", value)
    }

    // Suspending setters that each store one boolean preference under its own key through the base class.

    // The key name is inverted relative to the setter name; kept as stored.
    private val keySpaceAvailableInDocs = "spaceNotAvailableInDocs"

    // Same string that isSyncEnabled reads as a literal with a default of true.
    private val keySyncEnabled = "sync_enabled"

    private val keySyncOnlyOnWifi = "syncOnlyOnWifi"

    // Holds saveToGallery, the key isSaveToGallery reads; setIsSaveToGallery writes through this
    // field.
    private val keySyncToGallery = "saveToGallery"

    private val keyTextCopyEnabled = "textCopy"

    private val keyTextCompleteDisclaimerShown = "isTextCompleteDisclaimerShown"

    private val keyIsShakeEnabled = "rage_shake_enabled"

    // Holds notebookCreated, read by isNBCreateFromMoveCopy.
    private val keyNBCreateFromMoveCopy = "notebookCreated"

    private val keyIsNeedToShowWhatsNewAlert = "isNeedToShowWhatsNewAlert"

    // keySameDevice and keySameDeviceDialog hold the keys that getIsSameDevice and
    // getIsSameDeviceDialogShow read as literals.
    private val keySameDevice = "isSameDevice"

    private val keySameDeviceDialog = "isSameDeviceDialog"

    // Holds sentToServer, read by isPushTokenSentToServer.
    private val keyAcStatePushTokenSentToServer = "sentToServer"

    private val keyIsPreferenceInitialized = "initialized"

    // A key string, not a boolean. It shares its name with the isNoteCreateViaShare() function,
    // which Kotlin allows; setIsNoteCreateViaShare passes this field as the key.
    private val isNoteCreateViaShare = "createNoteViaShare"

    private val keyOneTimePasswordAsked = "oneTimePassword"

    private val keyTrialExpiryAlertShown = "isTrialExpiredAlertShown"

    private val keyIsNotebookPrivateShareTipShown = "notebookPrivateShareTipShown"

    private val keyIsPrivateShareTipShown = "isPrivateShareTipShown"

    // Holds showExpiredTrialAlert, the key isShowTrialExpiredAlert reads with a default of false.
    private val KEY_IS_TRIAL_INFO_SHOWED = "showExpiredTrialAlert"

    private val ziaPopup = "ziaPopup"

    private val tipNewNoteBook = "tipNewNoteBook"

    private val IS_LINKIFY_URL = "IS_LINKIFY_URL"

    private val updateSecurityQuestionAlert = "updateSecurityQuestionAlert"

    private val keyGuestUnregisterFailed = "GUEST_UNREGISTER_FAILED"

    // Holds privateShareBannerShown, read by isPrivateShareBannerShown.
    private val keyPrivatePremiumBannerShown = "privateShareBannerShown"

    private val IS_MULTI_USER_ORG = "IS_MULTI_USER_ORG"

    private val SHOW_SIGNIN_BOTTOM_SHEET = "SHOW_SIGNIN_BOTTOM_SHEET"

    private val KEY_LIVE_CHAT_ENABLED = "liveChatEnabled"

    private val privacyPolicyDialog = "privacyPolicyDialog"

    private val SHOW_SMART_SEARCH_BANNER = "SHOW_SMART_SEARCH_BANNER"

    private val SHOW_IMAGE_UPLOAD_SETTING = "SHOW_IMAGE_UPLOAD_SETTING"

    private val checklistWidgetTip = "checklistWidgetTip"

    private val PAUSE_BANNER_SHOWN = "isPauseSubscriptionBannerShown"

    // Spelled migrationElligible, matching the literal in isMigrationEligible.
    private val KEY_MIGRATION_ELIGIBLE = "migrationElligible"

    private val KEY_MIGRATION_LONG_CONTENT = "isMigrateLongContent"

    private val KEY_MIGRATION_REFETCH = "migrationRefetch"

    private val IS_SHOW_EXPORT_BANNER = "IS_SHOW_EXPORT_BANNER"

    private val SHOW_DIALOG_ON_BACK_PRESS = "show_dialog_on_back_press"

    private val GUEST_PURCHASE_SYNCED = "guestPurchaseSynced"

    private val PREF_LOCK_MODE_STATUS = "PREF_LOCK_MODE_STATUS"

    // Holds isInAppOfferBannerShownOnce, read with a default of false by
    // isInAppOfferShownAtleastOnce.
    private val KEY_OFFERINAPP_ATLEAST_ONCE = "isInAppOfferBannerShownOnce"

    private val NINETY_DISC_SHOWN = "isNinetyPercentAlertShown"

    private val showTimeOnNote="showTimeOnNote"

    private val showRecentNotesInWidgets="showRecentNotesInWidgets"

    private val showLinkPreview="showLinkPreview"

    private val showInfoScreen="showInfoScreen"

    // A key string sharing its name with the isSmartCardAlertShown() getter. Both the getter and
    // setIsSmartCardAlertShown use smartCardAlertShown.
    private val isSmartCardAlertShown="smartCardAlertShown"

    // These setters write through the private key fields above. Each field's text must equal the
    // literal its getter reads.
    suspend fun setIsGuestPurchaseSynced(value: Boolean) {
        setBooleanValue(GUEST_PURCHASE_SYNCED, value)
    }

    suspend fun setIsGuestUnregisterFailed(value: Boolean) {
        setBooleanValue(keyGuestUnregisterFailed, value)
    }

    suspend fun setIsImageGenerateDisclaimerShown(value: Boolean) {
        setBooleanValue("isImageGenerateDisclaimerShown", value)
    }

    suspend fun setIsInAppOfferShownAtleastOnce(value: Boolean) {
        setBooleanValue(KEY_OFFERINAPP_ATLEAST_ONCE, value)
    }

    suspend fun setIsInfoScreenShown(value: Boolean) {
        setBooleanValue(showInfoScreen, value)
    }

    suspend fun setIsLinkifyURL(value: Boolean) {
        setBooleanValue(IS_LINKIFY_URL, value)
    }

    suspend fun setIsLiveChatEnabled(value: Boolean) {
        setBooleanValue(KEY_LIVE_CHAT_ENABLED, value)
    }

    suspend fun setIsLockModeEnable(value: Boolean){
        setBooleanValue(PREF_LOCK_MODE_STATUS, value)
    }

    suspend fun setIsMigrateLongContent(value: Boolean) {
        setBooleanValue(KEY_MIGRATION_LONG_CONTENT, value)
    }

    suspend fun setIsMigrationEligible(value: Boolean) {
        setBooleanValue(KEY_MIGRATION_ELIGIBLE, value)
    }

    suspend fun setIsMigrationRefetch(value: Boolean) {
        setBooleanValue(KEY_MIGRATION_REFETCH, value)
    }

    suspend fun setIsMultiUserOrg(value: Boolean) {
        setBooleanValue(IS_MULTI_USER_ORG, value)
    }

    suspend fun setIsNBCreateFromMoveCopy(value: Boolean) {
        setBooleanValue(keyNBCreateFromMoveCopy, value)
    }

    suspend fun setIsNeedNotebookTip(value: Boolean) {
        setBooleanValue(tipNewNoteBook, value)
    }

    suspend fun setIsNeedToShowWhatsNewAlert(value: Boolean) {
        setBooleanValue(keyIsNeedToShowWhatsNewAlert, value)
    }

    suspend fun setIsNinetyPercentAlertShown(value: Boolean) {
        setBooleanValue(NINETY_DISC_SHOWN, value)
    }

    suspend fun setIsNoteCreateViaShare(value: Boolean) {
        setBooleanValue(isNoteCreateViaShare, value)
    }

    // Storing false makes isNoteFromUsShown stop reading its default of true.
    suspend fun setIsNoteFromUsShown(value: Boolean) {
        setBooleanValue("noteFromUsShown", value)
    }

    suspend fun setIsNotebookPrivateShareTipShown(value: Boolean) {
        setBooleanValue(keyIsNotebookPrivateShareTipShown, value)
    }

    suspend fun setIsNotificationEnableMsgShown(value: Boolean) {
        setBooleanValue("isNotificationEnableMsgShown", value)
    }

    suspend fun setIsNotificationPermissionAskedAlert(value: Boolean) {
        setBooleanValue("isNotificationPermissionAskedAlert", value)
    }

    suspend fun setIsOnBoardingDone(value: Boolean) {
        setBooleanValue("onBoarding", value)
    }

    suspend fun setIsOneTimePasswordAsked(value: Boolean) {
        setBooleanValue(keyOneTimePasswordAsked, value)
    }

    suspend fun setIsPatchSuccess_528(value: Boolean) {
        setBooleanValue("patchSuccess", value)
    }

    suspend fun setIsPauseSubscriptionBannerShown(value: Boolean) {
        setBooleanValue(PAUSE_BANNER_SHOWN, value)
    }

    suspend fun setIsPreferenceInitialized(value: Boolean) {
        setBooleanValue(keyIsPreferenceInitialized, value)
    }

    suspend fun setIsPrivateShareBannerShown(value: Boolean) {
        setBooleanValue(keyPrivatePremiumBannerShown, value)
    }

    suspend fun setIsPrivateShareTipShown(value: Boolean) {
        setBooleanValue(keyIsPrivateShareTipShown, value)
    }

    // Writes sentToServer via keyAcStatePushTokenSentToServer.
    suspend fun setIsPushTokenSentToServer(value: Boolean) {
        setBooleanValue(keyAcStatePushTokenSentToServer, value)
    }

    suspend fun setIsRestoreCompleted(value: Boolean) {
        setBooleanValue("isRestoreCompleted", value)
    }

    suspend fun setIsRestoreFailed(value: Boolean) {
        setBooleanValue("isRestoreFailed", value)
    }

    suspend fun setIsRestorePromptShown(value: Boolean) {
        setBooleanValue("showRestorePrompt", value)
    }

    // Writes isSameDevice, which getIsSameDevice reads with a default of true.
    suspend fun setIsSameDevice(sameDevice: Boolean) {
        setBooleanValue(keySameDevice, sameDevice)
    }

    suspend fun setIsSameDeviceDialogShow(show: Boolean) {
        setBooleanValue(keySameDeviceDialog, show)
    }

    suspend fun setIsSaveGuestVersions(value: Boolean) {
        setBooleanValue("saveGuestVersions", value)
    }

    suspend fun setIsSaveToGallery(value: Boolean) {
        setBooleanValue(keySyncToGallery, value)
    }

    suspend fun setIsSaveToZohoContactAlertShowed(value: Boolean) {
        setBooleanValue("saveToZohoContactsAlert", value)
    }

    suspend fun setIsShakeEnabled(value: Boolean) {
        setBooleanValue(keyIsShakeEnabled, value)
    }

    suspend fun setIsShowChecklistWidgetTip(value: Boolean) {
        setBooleanValue(checklistWidgetTip, value)
    }

    // Also called by setIsUseAudioHead whenever the audio head is turned off.
    suspend fun setIsShowDialogOnBackPress(value: Boolean) {
        setBooleanValue(SHOW_DIALOG_ON_BACK_PRESS, value)
    }

    suspend fun setIsShowExportBanner(value: Boolean) {
        setBooleanValue(IS_SHOW_EXPORT_BANNER, value)
    }

    suspend fun setIsShowImageUploadSetting(value: Boolean) {
        setBooleanValue(SHOW_IMAGE_UPLOAD_SETTING, value)
    }

    suspend fun setIsShowLinkPreview(value: Boolean) {
        setBooleanValue(showLinkPreview, value)
    }

    suspend fun setIsShowPrivacyPolicyDialog(value: Boolean) {
        setBooleanValue(privacyPolicyDialog, value)
    }

    suspend fun setIsShowRecentNotesInWidgets(value: Boolean) {
        setBooleanValue(showRecentNotesInWidgets, value)
    }

    suspend fun setIsShowSmartSearchBanner(value: Boolean) {
        setBooleanValue(SHOW_SMART_SEARCH_BANNER, value)
    }

    suspend fun setIsShowTimeOnNote(value: Boolean) {
        setBooleanValue(showTimeOnNote, value)
    }

    // Writes showExpiredTrialAlert, not the isTrialExpiredAlertShown key used by
    // setIsTrialExpiryAlertShown.
    suspend fun setIsShowTrialExpiredAlert(value: Boolean) {
        setBooleanValue(KEY_IS_TRIAL_INFO_SHOWED, value)
    }

    suspend fun setIsShowZiaPopup(value: Boolean) {
        setBooleanValue(ziaPopup, value)
    }

    suspend fun setIsSignInOptionShowed(value: Boolean) {
        setBooleanValue(SHOW_SIGNIN_BOTTOM_SHEET, value)
    }

    suspend fun setIsSmartCardAlertShown(value: Boolean) {
        setBooleanValue(isSmartCardAlertShown, value)
    }

    suspend fun setIsSmartnessEnabled(value: Boolean) {
        setBooleanValue("enableSmartness", value)
    }

    // Writes spaceNotAvailableInDocs, the key isSpaceAvailableInDocs reads.
    suspend fun setIsSpaceAvailableInDocs(value: Boolean) {
        setBooleanValue(keySpaceAvailableInDocs, value)
    }

    suspend fun setIsSyncEnabled(value: Boolean) {
        setBooleanValue(keySyncEnabled, value)
    }

    suspend fun setIsSyncOnlyOnWifi(value: Boolean) {
        setBooleanValue(keySyncOnlyOnWifi, value)
    }

    suspend fun setIsTextCompleteDisclaimerShown(value: Boolean) {
        setBooleanValue(keyTextCompleteDisclaimerShown, value)
    }

    suspend fun setIsTextCopyEnabled(value: Boolean) {
        setBooleanValue(keyTextCopyEnabled, value)
    }

    suspend fun setIsTrialExpiryAlertShown(value: Boolean) {
        setBooleanValue(keyTrialExpiryAlertShown, value)
    }

    suspend fun setIsUpdateSecurityAlertShown(value: Boolean) {
        setBooleanValue(updateSecurityQuestionAlert, value)
    }

    suspend fun setIsUploadFilesOnWifi(value: Boolean) {
        setBooleanValue("uploadFilesOnWifi", value)
    }


    // Turning the audio head off also re-enables the back-press dialog
    suspend fun setIsUseAudioHead(value: Boolean) {
        // The back-press flag is written before the audio-head flag, and turning the head on
        // leaves the back-press flag as it was.
        if (!value) { setIsShowDialogOnBackPress(true) }
        setBooleanValue("useAudioHead", value)
    }
    suspend fun setIsUseSystemTheme(value: Boolean) {
        setBooleanValue("useSystemTheme", value)
    }
    suspend fun setIsUserPasswordSettingsSynced(value: Boolean) {
        setBooleanValue("PREF_USER_PASSWORD_SETTINGS_SYNCED", value)
    }
    suspend fun setIsUserPasswordSynced(value: Boolean) {
        setBooleanValue("PREF_USER_PASSWORD_SYNCED", value)
    }
    suspend fun setIsUserProfileSynced(value: Boolean) {
        setBooleanValue("PREF_USER_PROFILE_SYNCED", value)
    }
    suspend fun setIsUserWithAaaServerScope(value: Boolean) {
        setBooleanValue("userWithAaaserverScope", value)
    }
    suspend fun setIsVideoCardIntroShown(value: Boolean) {
        setBooleanValue("IS_VIDEO_CARD_INTRO_SHOWN", value)
    }
    suspend fun setIsWhatsNewAlertShown(value: Boolean) {
        setBooleanValue("whatsNewAlertShown", value)
    }
    suspend fun setIsZiaGPTBannerShown(value: Boolean) {
        setBooleanValue("isZiaGPTBannerShown", value)
    }
    // Stored as passed; getKdp returns it unchanged.
    suspend fun setKdp(value: String) {
        setStringValue("keyDerivedPassword", value)
    }
    suspend fun setLanguageCodeForContactCard(value: String) {
        setStringValue("LanguageCode", value)
    }
    suspend fun setLanguageCodeForOCR(value: String) {
        setStringValue("ocrLanguageCode", value)
    }
    suspend fun setLanguageCodeForTableScan(value: String) {
        setStringValue("TableScanLanguageCode", value)
    }
    suspend fun setLastCacheClearedTime(value: Long) {
        setLongValue("lastCacheClearTime", value)
    }
    suspend fun setLastColor(value: Int) {
        setIntValue("lastColor", value)
    }
    suspend fun setLastCoverCount(value: Int) {
        setIntValue("lastCoverCount", value)
    }
    suspend fun setLastFetchedWmsDomainTime(value: Long) {
        setLongValue("lastFetchedWmsDomainTime", value)
    }
    suspend fun setLastShareSyncTime(value: Long) {
        setLongValue("syncLastShareSyncTime", value)
    }
    suspend fun setLastSyncStartTime(value: Long) {
        setLongValue("syncLastSyncStartTime", value)
    }
    suspend fun setLastSyncTime(value: Long) {
        setLongValue("syncLastSyncTime", value)
    }
    suspend fun setLastSyncTimeForRecentlyAccessedItems(value: Long) {
        setLongValue("syncLastSyncTimeForRecentlyAccessedItems", value)
    }
    suspend fun setLastSyncTimeToShow(value: Long) {
        setLongValue("syncLastSyncTimeShow", value)
    }
    // Together with setLastWatchSelectNotebookId, resetWatchPreferenceForRePairing calls this with
    // -1.
    suspend fun setLastWatchNoteListingPref(v: Long) {
        setLongValue("watchLastNoteListing", v)
    }

    suspend fun setLastWatchSelectNotebookId(v: Long) {
        setLongValue("watchLastNoteBookSelectId", v)
    }

    // Stored exactly as passed; setOldHashPassword writes a separate key for the earlier hash.
    suspend fun setLockHashPassword(value: String) {
        setStringValue("lockHashPassword", value)
    }

    suspend fun setLockServerSalt(value: String) {
        setStringValue("lockServerSalt", value)
    }

    suspend fun setLockSessionIntervals(value: Int) {
        setIntValue("lockSessionIntervals", value)
    }

    suspend fun setLockUserSalt(value: String) {
        setStringValue("lockUserSalt", value)
    }

    suspend fun setMarkerColor(value: Int) {
        setIntValue("markerColor", value)
    }

    suspend fun setMarkerStrokeWidth(value: Int) {
        setIntValue("markerWidth", value)
    }

    suspend fun setMaxStorageSize(value: Long) {
        setLongValue("maxStorageSize", value)
    }

    suspend fun setMigrationAttempt(value: Boolean) {
        setBooleanValue("migrationAttempt", value)
    }

    suspend fun setNeedGroupingTip(value: Boolean) {
        setBooleanValue("tipGroupNoteCard", value)
    }
    suspend fun setNeedMultiSelectTip(value: Boolean) {
        setBooleanValue("tipMultiSelect", value)
    }

    // Font size is clamped to the range 10..48
    suspend fun setNewFontSize(size: Int) {
        // The parameter is shadowed by a var so it can be clamped: 5 becomes 10, 60 becomes 48,
        // and 20 stays 20.
        var size = size
        if (size < 10) {
            size = 10
        } else if (size > 48) {
            size = 48
        }
        setIntValue("newFontSize", size)
    }

    suspend fun setNoteBoardSortBy(value: Int) {
        setIntValue("sortByNoteboard", value)
    }

    suspend fun setNoteBookSortBy(value: Int) {
        setIntValue("sortByNotebook", value)
    }

    suspend fun setNoteSortBy(value: Int) {
        setIntValue("sortByNote", value)
    }

    // A non-positive value resets the counter; otherwise it is added to the stored count
    suspend fun setNotebookMigratedCount(value: Int) {
        if (value <= 0) {
            setIntValue("notebookMigrated", 0)
        } else {
            // For example, 12 stored plus 3 gives 15.
            val count = getIntValue("notebookMigrated") + value
            setIntValue("notebookMigrated", count)
        }
    }

    // A non-positive value resets the offset; otherwise it is added to the stored offset
    suspend fun setNotebookOffset(value: Int) {
        if (value <= 0) {
            setIntValue("notebookOffset", 0)
        } else {
            // For example, 40 stored plus 20 gives 60; the getter still clamps any negative value
            // to 0.
            val count = getIntValue("notebookOffset") + value
            setIntValue("notebookOffset", count)
        }
    }

    suspend fun setOldHashPassword(value: String) {
        setStringValue("lockOldHashPassword", value)
    }

    suspend fun setPassPhrase(value: String) {
        setStringValue("passphrase", value)
    }

    suspend fun setPasswordAttempt(value: Int) {
        setIntValue("passwordAttempt", value)
    }

    // Suspend setters that write user preference values (password, colours, search, referral,
    // security, reports and service settings) through the base class's key-value helpers.
    suspend fun setPasswordHint(value: String){
        // The encrypted text is written first and the flag second, so getPasswordHint tries
        // decryption only once an encrypted value is stored. If encryption throws, neither key
        // changes and the exception is printed.
        try {
            setStringValue("passwordHint", KeyHelper.getInstance(context,appPreferences).encrypt(value))
            // Set true on every successful save; nothing in this class sets it back to false.
            setBooleanValue("passworHintEncrypted", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun setPasswordType(value: String){
        setStringValue("passwordType", value)
    }

    suspend fun setPayloadEncryptionEnabled(value: Boolean){
        setBooleanValue("payloadEncryptionEnabled", value)
    }

    suspend fun setPenColor(value: Int){
        setIntValue("penColor",value)
    }

    suspend fun setPenStrokeWidth(value: Int){
        setIntValue("penWidth",value)
    }

    suspend fun setPencilColor(value: Int){
        setIntValue("pencilColor",value)
    }

    suspend fun setPencilStrokeWidth(value: Int){
        setIntValue("pencilWidth",value)
    }

    suspend fun setPhotoCardViewMode(value: Int){
        setIntValue("photocardViewMode",value)
    }

    suspend fun setPreferredImageNote(value: Int){
        setIntValue("preferredImageNote", value)
    }

    // Null is allowed and passed straight to the store.
    suspend fun setProfilePicPath(value: String?){
        setStringValue("profilePic", value)
    }

    suspend fun setPurchaseReceipt(value: String){
        setStringValue("purchaseReceipt", value)
    }

    suspend fun setPurchaseSyncedToZohoStore(value: Boolean){
        setBooleanValue("purchaseSyncedToZohoStore", value)
    }

    suspend fun setRandomCoverRemoteIds(value: String){
        setStringValue("randomCoverRemoteId", value)
    }

    suspend fun setReaderViewFont(value: String){
        setStringValue("readerViewFont", value)
    }

    suspend fun setReaderViewFontSize(value: Int){
        setIntValue("readerViewFontSize", value)
    }

    // Stores at most 10 recent colours under indexed "color" keys.
    suspend fun setRecentColors(rColorCodes: ArrayList<Int>){
        // Size is capped: 4 colours record 4, 12 colours record 10. getRecentColors then reads
        // that many indexed keys.
        val size: Int = if (rColorCodes.size > 10) 10 else rColorCodes.size
        // The count is written before the colours, and getRecentColors relies on it to know how
        // many color keys to load.
        setIntValue("colorSize",size)
        rColorCodes.forEach {
            appPreferences.deleteByKey("color" + it)
        }
        (0..size).forEach {
            if(it < rColorCodes.size){
                // Each colour is stored under "color" plus its index, so the third colour goes to
                // color2.
                setIntValue("color" + it,rColorCodes[it])
            }
        }
    }

    suspend fun setRecentSearches(value: String){
        setStringValue("recentSearches", value)
    }

    suspend fun setReferralCode(value: String){
        setStringValue("referralCode", value)
    }

    suspend fun setReferralUrl(value: String){
        setStringValue("referralUrl", value)
    }

    suspend fun setResetAttemptCount(value: Int){
        setIntValue("resetAttempt", value)
    }

    // Overwrites the whole stored string; nothing is appended.
    suspend fun setRetryCreateSubscriptionsList(value: String){
        setStringValue("retryCreateSubscriptionServicesList", value)
    }

    suspend fun setSaveContactToZohoContact(value: Boolean){
        setBooleanValue("saveContactToZohoContacts", value)
    }

    suspend fun setSecurityAnswer1(value: String){
        setStringValue("securityAnswer1", value)
    }

    suspend fun setSecurityAnswer2(value: String){
        setStringValue("securityAnswer2", value)
    }

    suspend fun setSecurityAnswer3(value: String){
        setStringValue("securityAnswer3", value)
    }

    suspend fun setSecurityQuestion1(value: String){
        setStringValue("securityQuestion1", value)
    }

    suspend fun setSecurityQuestion2(value: String){
        setStringValue("securityQuestion2", value)
    }

    suspend fun setSecurityQuestion3(value: String){
        setStringValue("securityQuestion3", value)
    }

    suspend fun setSecuritySalt(value: String){
        setStringValue("securitySalt", value)
    }

    suspend fun setSendAnonymous(value: Boolean){
        setBooleanValue("sendAnonymous", value)
    }

    suspend fun setSendCrashReports(value: Boolean){
        setBooleanValue("crashReports", value)
    }

    suspend fun setSendUsageReports(value: Boolean){
        setBooleanValue("usageReports", value)
    }

    suspend fun setServiceId(value: Long){
        setLongValue("SERVICE_ID", value)
    }

    suspend fun setSessionLockStartedTime(value: String){
        setStringValue("sessionLockStartedTime", value)
    }

    // Reads with an explicit 0 default before adding: 40 stored plus 20 stores 60, and zero or
    // less resets the offset to 0.
    suspend fun setSharedByMeNotesOffset(value: Int){
        if (value <= 0)
            setIntValue("shareByMeNoteOffset",0)
        else {
            val offSet  = getIntValue("shareByMeNoteOffset", 0)
            setIntValue("shareByMeNoteOffset",offSet + value)
        }
    }

    // Also called with -1 by resetWatchPreferenceForRePairing.
    suspend fun setWatchNoteListingPref(v: Long) {
        setLongValue("watchNoteListing", v)
    }

    suspend fun setWatchSelectNotebookId(v: Long) {
        setLongValue("watchNoteBookSelectId", v)
    }

    // resetWatchPreferenceForRePairing passes "0", the same value getWatchId returns when unset.
    suspend fun setWatchId(watchId: String) {
        setStringValue("watchId", watchId)
    }

    suspend fun setSyncErrorCode(value: Int) {
        setIntValue("PREF_SYNC_ERROR_CODE", value)
    }

    // A null size is saved as "", which getUploadImageQuality returns unchanged.
    suspend fun setUploadImageQuality(imageSize: String?) {
        setStringValue("uploadImageSize", imageSize ?: "")
    }

    suspend fun setSyncRegistrationId(value: String) {
        setStringValue("sync_registration_id", value)
    }

    suspend fun setSupportPhoneNumber(value: String) {
        setStringValue("SUPPORT_PHONE_NUMBER", value)
    }

    suspend fun setSupportPhoneNumberTollFree(value: Boolean) {
        setBooleanValue("SUPPORT_PHONE_NUMBER_TOLL_FREE", value)
    }

    // Zero or less resets the offset; otherwise it adds, so 30 stored plus 10 gives 40.
    suspend fun setTrashOffset(value: Int) {
        if(value <= 0) setIntValue("trashOffset", 0)  else setIntValue("trashOffset", getIntValue("trashOffset") + value)
    }

    suspend fun setWatchAppInstalled(watchAppInstalled: Boolean) {
        setBooleanValue("watchAppInstalled", watchAppInstalled)
    }

    suspend fun setWatchConnectionStatus(connectionStatus: Long) {
        setLongValue("watchConnectionStatus", connectionStatus)
    }

    suspend fun setWatchDetectionDialogShow(detected: Boolean) {
        setBooleanValue("watchDetectionDialog", detected)
    }

    suspend fun setWatchDetectionStatus(watchDetectionStatus: Boolean) {
        setBooleanValue("watchDetectionStatus", watchDetectionStatus)
    }

    suspend fun setSnapLastUpdateDate(value: Long) {
        setLongValue("todayDate", value)
    }

    suspend fun setSortBy(value: Int) {
        setIntValue("sortBy", value)
    }

    suspend fun setSuggestedNotebookId(value: Long) {
        setLongValue("suggestedNotebookId", value)
    }

    suspend fun setSuggestedNoteId(value: Long) {
        setLongValue("suggestedNoteId", value)
    }

    // Writes PREFERENCE_LOCK_SESSION_STATUS, which isLockSessionExpired reads with a default of
    // true.
    suspend fun setisLockSessionExpired(value: Boolean) {
        setBooleanValue("PREFERENCE_LOCK_SESSION_STATUS", value)
    }

    suspend fun setShowDrawOverPermissionDialog(value: Boolean) {
        setBooleanValue("drawOverPermission", value)
    }

    suspend fun setWidgetPreference(value: Int) {
        setIntValue("widgetFilter", value)
    }
    suspend fun setShowedLoginBottomSheetForGuest(value: Boolean){
        setBooleanValue("SHOWED_BOTTOMSHEET_FOR_GUEST", value)
    }

    suspend fun setzsoid(value: Long) {
        setLongValue("ZSOID", value)
    }

    suspend fun setzoid(value: Long) {
        setLongValue("ZOID", value)
    }

    suspend fun setisPrivacyPolicyAgreed(value: Boolean) {
        setBooleanValue("isPrivacyPolicyAgreed", value)
    }

    suspend fun setisReaderViewTipShown(value: Boolean){
        setBooleanValue("reaederViewTip", value)
    }

    // Pairs with getTrialZeroDayAlert under trialZeroDayAlert.
    suspend fun settTrialZeroDayAlert(value: Boolean) {
        setBooleanValue("trialZeroDayAlert", value)
    }

    suspend fun setTrialOneDayAlert(value: Boolean) {
        setBooleanValue("trialOneDayAlert", value)
    }

    suspend fun setTrialTwoDayAlert(value: Boolean) {
        setBooleanValue("trialTwoDayAlert", value)
    }

    suspend fun setTrialThreeDayAlert(value: Boolean) {
        setBooleanValue("trialThreeDayAlert", value)
    }

    suspend fun setSpaceNotAvailableDontShowAgainAlert(value: Boolean) {
        setBooleanValue("spaceNotAvailableDontShowAgainAlert", value)
    }

    // Same facebookReferral key as setFbReferralUrl.
    suspend fun setFacebookReferralUrl(value: String) {
        setStringValue("facebookReferral", value)
    }

    suspend fun setWhatsAppReferralUrl(value: String) {
        setStringValue("whatsappReferral", value)
    }

    suspend fun setTwitterReferralUrl(value: String) {
        setStringValue("twitterReferral", value)
    }

    suspend fun setViewMode(value: Int) {
        setIntValue("viewMode", value)
    }

    suspend fun setSortByString(value: String) {
        setStringValue("sortByString", value)
    }

    // Stored as given; getStartWithScreen maps any negative value to 1 on read.
    suspend fun setStartWithScreen(value: Int) {
        setIntValue("startWithScreen", value)
    }

    suspend fun setTranslateDestinationLanguageName(value: String) {
        setStringValue("translateDestinationLanguageName", value)
    }

    suspend fun setTranslateDestinationLanguageCode(value: String) {
        setStringValue("translateDestinationLanguageCode", value)
    }

    suspend fun setSignInDate(value: Long) {
        setLongValue("signInDate", value)
    }

    suspend fun setStorage(value: Int) {
        setIntValue("preferredStorage", value)
    }

    // Read back by isUseFingerPrintEnable, which takes its fallback from the caller.
    suspend fun setUseFingerPrintStatus(value: Boolean) {
        setBooleanValue("PREF_USE_FINGER_PRINT", value)
    }

    suspend fun setSharedWithMeSortBy(value : Int){
        setIntValue("sharedWithMeSortBy",value)

    }
    // Zero or less resets the offset; otherwise the input is added to the stored offset, so 5
    // stored plus 10 gives 15.
    suspend fun setSharedWithMeNotesOffset(value : Int){
        if(value<=0)
        setIntValue("shareWithMeNoteOffset",0)
        else
        {
            val offset= getIntValue(
                "shareWithMeNoteOffset"
            )+value
            setIntValue("shareWithMeNoteOffset",offset)
        }

    }

    // Written with setLongPreference under a key ending in the widget id; getNoteIdBasedOnWidgetId
    // reads it with getLongPreference.
    suspend fun setWidgetIdWithNoteId(appWidgetId: Int, noteId: Long) {
        setLongPreference("widgetNoteId_$appWidgetId", noteId)
    }

    // Written with setLongValue under widgetNotebookId_ plus the widget id, matching
    // getNotebookIdBasedOnWidgetId.
    suspend fun setWidgetIdWithNotebookId(appWidgetId: Int, v: Long) {
        setLongValue("widgetNotebookId_$appWidgetId", v)
    }

    suspend fun setSingleDeviceCommitBlockTime(value: Long) {
        setLongValue("singleDeviceCommitBlockTime", value)
    }

    suspend fun setZiaVVAInfoShown(value: Boolean) {
        setBooleanValue("ziaVVAInfoShown", value)
    }
    // Writes usedFileStorageSize, the key getTrashStorage reads.
    suspend fun setTrashStorage(value: Long) {
        setLongValue("usedFileStorageSize", value)
    }
}
