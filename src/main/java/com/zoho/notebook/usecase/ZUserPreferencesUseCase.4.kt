package com.zoho.notebook.usecase

import android.graphics.Color
import android.text.TextUtils
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.db.app.helper.UserPreferences

class ZUserPreferencesUseCase(val userPreferences: UserPreferences) : BasePreferenceUseCase() {

    /**
     * A negative stored offset is clamped to 0, so callers can use the result directly as a
     * starting position.
     */
    suspend fun getSharedWithMeNotesOffset() = getIntValue("shareWithMeNoteOffset")
        .run { if (this < 0) 0 else this }

    suspend fun getSharedWithMeSortBy() = getIntValue("sharedWithMeSortBy", 8)

    suspend fun getShowDrawOverPermissionDialog() = getBooleanValue("drawOverPermission", true)

    suspend fun getSignInDate() = getLongValue("signInDate")

    suspend fun getSingleDeviceCommitBlockTime() =
        getLongValue("singleDeviceCommitBlockTime")

    /**
     * Colors are stored as a count under "sketchColorSize" plus one entry per index,
     * "sketchColor0" through "sketchColor{size-1}". A missing index entry reads as 0. With size 3,
     * keys sketchColor0..sketchColor2 are read in order.
     */
    suspend fun getSketchRecentColors(): ArrayList<Int> {
        val sketchColors = ArrayList<Int>()
        val size = getIntPreference("sketchColorSize", 0)
        // No saved colors yet: start with black, gray and green
        if (size == 0) {
            sketchColors.add(Color.parseColor("#000000"))
            sketchColors.add(Color.GRAY)
            sketchColors.add(Color.GREEN)
        }
        // When size is 0 this loop adds nothing, so the three defaults are the whole result. When
        // size is above 0 the defaults are never added.
        for (i in 0 until size) {
            val colorKey = "sketchColor" + i
            val sketchColorValue = getIntPreference(colorKey, 0)
            sketchColors.add(sketchColorValue)
        }
        return sketchColors
    }

    /**
     * The key is "todayDate", not a name based on snap.
     */
    suspend fun getSnapLastUpdateDate() = getLongValue("todayDate")

    suspend fun getSortBy() = getIntValue("sortBy", 0)

    suspend fun getSortByString(): String? = getStringValue("sortByString")

    suspend fun getSpaceNotAvailableDontShowAgainAlert() =
        getBooleanValue("spaceNotAvailableDontShowAgainAlert")

    /**
     * A negative stored value falls back to screen 1. Zero and positive values are returned
     * unchanged.
     */
    suspend fun getStartWithScreen() =
        getIntValue("startWithScreen")
            .run { if (this >= 0) this else 1 }

    suspend fun getStorage() = getIntValue("preferredStorage")

    /**
     * -1 is returned when no id has been stored.
     */
    suspend fun getSuggestedNoteId() = getLongValue("suggestedNoteId", -1)

    suspend fun getSuggestedNotebookId() =
        getLongValue("suggestedNotebookId", -1)

    suspend fun getSupportPhoneNumber(): String? = getStringValue("SUPPORT_PHONE_NUMBER")

    suspend fun getSupportPhoneNumberTollFree(): Boolean =
        getBooleanValue("SUPPORT_PHONE_NUMBER_TOLL_FREE")

    suspend fun getSyncErrorCode() = getIntValue("PREF_SYNC_ERROR_CODE", 0)

    suspend fun getSyncRegistrationId(): String? = getStringValue("sync_registration_id")

    suspend fun getTranslateDestinationLanguageCode(): String? = getStringValue("translateDestinationLanguageCode")

    suspend fun getTranslateDestinationLanguageName(): String? = getStringValue("translateDestinationLanguageName")

    /**
     * Clamped to 0 the same way as the shared-with-me offset.
     */
    suspend fun getTrashOffset() = getIntValue("trashOffset")
        .run { if (this < 0) 0 else this }

    /**
     * Reads the "usedFileStorageSize" key, so this returns the same stored value as any other
     * reader of that key.
     */
    suspend fun getTrashStorage() = getLongValue("usedFileStorageSize")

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

    /**
     * Any stored value of s, m, l or o, compared ignoring case, is rewritten to "original" and
     * saved back, so each later read returns "original" with no second rewrite. An empty or other
     * value is returned unchanged.
     */
    suspend fun getUploadImageQuality(): String? {
        var imageQuality = getStringValue("uploadImageSize", "")
        // Older size codes are migrated to "original"
        if (!TextUtils.isEmpty(imageQuality) && (imageQuality.equals("s", ignoreCase = true) ||
                        imageQuality.equals("m", ignoreCase = true) ||
                        imageQuality.equals("l", ignoreCase = true) ||
                        imageQuality.equals("o", ignoreCase = true))) {
            imageQuality = "original"
            setUploadImageQuality(imageQuality)
        }
        return imageQuality
    }

    suspend fun getViewMode() = getIntValue("viewMode", 500)

    suspend fun getWatchAppInstalled() = getBooleanValue("watchAppInstalled", false)

    suspend fun getWatchConnectionStatus() = getLongValue("watchConnectionStatus", NoteConstants.CONNECTION_STATUS_DISCONNECTED)

    suspend fun getWatchDetectionDialogShow() = getBooleanValue("watchDetectionDialog", false)

    suspend fun getWatchDetectionStatus() = getBooleanValue("watchDetectionStatus", false)

    /**
     * The default is the string "0", not null.
     */
    suspend fun getWatchId() = getStringValue("watchId", "0")

    suspend fun getWatchNoteListingPref() = getLongValue("watchNoteListing", NoteConstants.WATCH_ALL_NOTES)

    suspend fun getWatchSelectNotebookId() = getLongValue("watchNoteBookSelectId", 1L)

    suspend fun getWhatsAppReferralUrl(): String? {
        return getStringValue("whatsappReferral")
    }

    /**
     * Uses getLongPreference, unlike the other long reads in this class, which use getLongValue.
     */
    suspend fun getWidgetNotebookId() = getLongPreference("widgetNotebookId")

    suspend fun getWidgetPreference() = getIntValue("widgetFilter")

    suspend fun getZiaVVAInfoShown() = getBooleanValue("ziaVVAInfoShown")

    /**
     * The method name has a doubled "t". Callers must use this exact name.
     */
    suspend fun gettTrialOneDayAlert(): Boolean {
        return getBooleanValue("trialOneDayAlert", false)
    }

    suspend fun getzoid() = getLongValue("ZOID")

    /**
     * Defaults to -1 when unset, while getzoid uses the base default.
     */
    suspend fun getzsoid() = getLongValue("ZSOID", -1)

    suspend fun hasExpiredPlan() = getBooleanValue("hasExpiredPlan")

    suspend fun isAddNewItemsToBottom() = getBooleanValue("addNewItemsToBottom", true)

    suspend fun isAdmin() = getBooleanValue("IS_ADMIN")

    suspend fun isAllNotesVisible() = getBooleanValue("showAllNotes", true)

    suspend fun isAppLockEnable() = getBooleanValue("APP_LOCK_STATUS")

    /**
     * Defaults to true, so an install with nothing stored reports this migration as pending.
     */
    suspend fun isAppMigration2_0_9()
            = getBooleanValue("appMigration_2_0_9", true)

    suspend fun isAppMigration2_0_9FullFetch()
            = getBooleanValue("appMigration_2_0_9FullFetch")

    suspend fun isAppWentToBackground() = getBooleanValue("AppWentToBackground")

    suspend fun isAskPassCode() = getBooleanValue("askPassCode", false)

    suspend fun isBackupInProgress() = getBooleanValue("backupInProgress")

    suspend fun isBackupOverWifiOnly() = getBooleanValue("isBackupOverWifiOnly", false)

    suspend fun isChatCompleteDisclaimerShown() =
        getBooleanValue("isChatCompleteDisclaimerShown", false)

    suspend fun isColorLessNote() = getBooleanValue("isColorLessNote", false)

}
