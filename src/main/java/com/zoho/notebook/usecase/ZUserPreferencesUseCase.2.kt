package com.zoho.notebook.usecase

import android.content.Context
import android.graphics.Color

import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.platform.KeyHelper

/*
 * Suspending readers for user settings: Drive identifiers, editor options,
 * email and export values, lock data and watch or sync times.
 */
class ZUserPreferencesUseCase(private val context: Context,
                              val loginPreferences: LoginPreferences,
                              private val appPreferences: AppPreferences) : BasePreferenceUseCase() {

    /**
     * Defaults for the editor settings. getEditorFontSize also uses getEDITOR_FONT_SIZE as its
     * fallback for out-of-range values.
     */
    companion object {

        const val getEDITOR_FONT = "Roboto"
        const val getEDITOR_FONT_SIZE = 9
    }

    suspend fun getLastSyncTimeToShow(): Long? = getLongValue("syncLastSyncTimeShow")

    suspend fun getPassPhrase(): String? = getStringValue(ZPrefConstants.PASS_PHRASE)

    suspend fun getInstallationId(): String? = getStringValue("installationId")

    suspend fun getLanguageCodeForTableScan(): String?  = getStringValue("TableScanLanguageCode")

    suspend fun getLanguageCodeForContactCard(): String? = getStringValue("LanguageCode")

    suspend fun getLanguageCodeForOCR(): String? = getStringValue("ocrLanguageCode")

    /**
     * The caller chooses the fallback; with none given, a missing value reads as null.
     */
    suspend fun getDynamicShortcuts(default : String? = null): String? = getStringValue("dynamicShortcuts", default)

    suspend fun getEligibleToRefreshOnResume(): Boolean? = getBooleanValue("PREF_REFRESH_ONRESUME")

    suspend fun getLastColor(): Int? = getIntValue("lastColor")

    suspend fun getLastCoverCount(): Int? = getIntValue("lastCoverCount")

    suspend fun getLastShareSyncTime(): Long? = getLongValue("syncLastShareSyncTime")

    suspend fun getLastSyncTime(): Long? = getLongValue("syncLastSyncTime")

    suspend fun getLastSyncTimeForRecentlyAccessedItems(): Long? = getLongValue("syncLastSyncTimeForRecentlyAccessedItems")

    suspend fun getSnackBarText(): String? = getStringValue(ZPrefConstants.SNACK_BAR_TEXT)

    suspend fun getEligibleToShowPrivacyPolicy(): Boolean? = getBooleanValue("eligibleToShowPrivacyPolicy", false)

    suspend fun getLockServerSalt(): String? = getStringValue("lockServerSalt")

    suspend fun getDriveDeviceMetaJsonId(): String? = getStringValue("driveDeviceMetaJsonId")

    suspend fun getDriveKeyStoreFileId(): String? = getStringValue("keyStoreFileId")

    suspend fun getDriveTagsFileId(): String? = getStringValue("driveTagsFileId")

    suspend fun getDrivePreferenceFileId(): String? = getStringValue("drivePreferenceFileId")

    /**
     * Unlike most readers here, this uses the preference-style call with an explicit 0 default. A
     * missing count therefore reads as 0.
     */
    suspend fun getDriveRestoredObjectCount(): Int? = getIntPreference("restoredObjectCount", 0)

    suspend fun getDriveRestoredFolderIds(): String? = getStringValue("restoredFolderIds")

    suspend fun getDriveFilesCountFileId(): String? = getStringValue("driveFilesCountFileId")

    suspend fun getDrivePaymentReceiptFileId(): String? = getStringValue("drivePaymentReceiptFileId")

    suspend fun getDrivePaymentReceiptFolderId(): String? = getStringValue("drivePaymentReceiptFolderId")

    suspend fun getDriveDeviceId(): String? = getStringValue("driveDeviceId")

    suspend fun getDriveLastSyncedTime(): String? = getStringValue("driveLastSyncedTime")

    /**
     * Decrypts the stored email list with the KeyHelper key. The result is never null: a missing,
     * empty or undecryptable value gives "".
     */
    suspend fun getEmailList(): String {
        var emailList = ""
        // The preference is read twice, once for this check and again for decryption. Both reads
        // must see the same value for the check to hold.
        if (! getStringValue("emailList").isNullOrEmpty()) {
            try {
                val decrypt = KeyHelper.getInstance(context, appPreferences)
                emailList = decrypt.decrypt(getStringValue("emailList"))
            } catch (e: Exception) {
                // the stored list cannot be decrypted, so an empty list is returned
            }
        }
        return emailList
    }

    suspend fun getGuestAccountCreatedTime(): Long? = getLongValue("guestAccountCreatedTime")

    suspend fun getGuestPaidPlan(): String? = getStringValue("guestPaidPlan")

    suspend fun getLastSyncStartTime(): Long? = getLongValue("syncLastSyncStartTime")

    suspend fun getGuestProPaidPlan(): String? = getStringValue("guestProPaidPlan")

    /**
     * An absent plan name reads as "" rather than null.
     */
    suspend fun getExpiredPlanName(): String? = getStringValue("expiredPlanName", "")

    suspend fun getLockSessionIntervals(): Int? = getIntValue("lockSessionIntervals", 0)

    /**
     * Defaults to true, so a device is treated as the same one until the flag is stored as false.
     */
    suspend fun getIsSameDevice(): Boolean? = getBooleanValue("isSameDevice", true)

    suspend fun getIsSameDeviceDialogShow(): Boolean? = getBooleanValue("isSameDeviceDialog",false)

    suspend fun getEmailInToAddress(): String? {
        return getStringValue("EMAIL_IN_TO_ADDRESS")
    }

    suspend fun getLockUserSalt(): String? {
        return getStringValue("lockUserSalt")
    }

    suspend fun getLockHashPassword(): String? {
        return getStringValue("lockHashPassword")
    }

    suspend fun getKdp(): String? {
        return getStringValue("keyDerivedPassword")
    }

    suspend fun getHintQuestion(): String? {
        return getStringValue("PREF_APP_LOCK_HINT_QUESTION")
    }

    suspend fun getHintAnswer(): String? {
        return getStringValue("PREF_APP_LOCK_HINT_ANSWER")
    }

    suspend fun getEditorFont(): String? {
        return getStringValue("editorFont", getEDITOR_FONT)
    }

    /**
     * Reads the stored size and clamps it: a stored 20 or 3 yields the default 9, while 12 is
     * returned as is. The !! relies on the default making the read non-null.
     */
    suspend fun getEditorFontSize(): Int? {
        // sizes outside 6..16 fall back to the default size
        val fontSize = getIntValue("editorFontSize", getEDITOR_FONT_SIZE)!!
        return if (fontSize in 6..16) fontSize else getEDITOR_FONT_SIZE
    }

    suspend fun getMigrationAttempt(): Boolean? {
        return getBooleanValue("migrationAttempt")
    }

    suspend fun getImageGroupSetting(): Int? {
        return getIntValue("imageGroupingSetting", 0)
    }

    /**
     * Falls back to 100 when no size is stored.
     */
    suspend fun getMaxStorageSize(): Long? {
        return getLongValue("maxStorageSize", 100)
    }

    suspend fun getIaPurchaseReceipt(): String? {
        return getStringValue("iaPurchaseReceipt")
    }

    suspend fun getEraserStrokeWidth(): Int? {
        return getIntValue("eraserWidth", 50)
    }

    /**
     * Without a stored color, the marker uses Color.GREEN.
     */
    suspend fun getMarkerColor(): Int? = getIntValue("markerColor", Color.GREEN)

    suspend fun getMarkerStrokeWidth(): Int? = getIntValue("markerWidth", 50)

    /**
     * -1 is returned when no notebook was selected on the watch.
     */
    suspend fun getLastWatchSelectNotebookId(): Long? {
        return getLongValue("watchLastNoteBookSelectId", -1)
    }

    /**
     * Without a stored choice, watch listing falls back to NoteConstants.WATCH_ALL_NOTES widened
     * to Long.
     */
    suspend fun getLastWatchNoteListingPref(): Long? {
        return getLongValue("watchLastNoteListing", NoteConstants.WATCH_ALL_NOTES.toLong())
    }

    /**
     * Returns the decrypted export password when the stored value decrypts. If decryption throws,
     * the stored value itself is returned, so callers may receive the encrypted form. Null or
     * empty values are returned unchanged.
     */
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

    /**
     * A missing fetch time reads as -1L, so callers can tell "never fetched" from a real
     * timestamp.
     */
    suspend fun getLastFetchedWmsDomainTime(): Long? {
        return getLongPreference(
            "lastFetchedWmsDomainTime",
            -1L
        )
    }

    suspend fun getFbReferralUrl() : String? {
        return  getStringValue("facebookReferral")
    }

    /**
     * The !! assumes the int read yields a value even without a default. Negative stored counts
     * are raised to 0, so -3 becomes 0.
     */
    suspend fun getGroupMigratedResourceCount() : Int? {
        return  getIntValue("groupMigratedResourceCount")!!.coerceAtLeast(0)
    }

    /**
     * -1L marks that the cache has never been cleared.
     */
    suspend fun getLastCacheClearedTime() : Long? {
        return getLongPreference("lastCacheClearTime", -1L)
    }

    suspend fun getGettingPermission() : Boolean? {
        return getBooleanValue("gettingPermission")
    }
}
