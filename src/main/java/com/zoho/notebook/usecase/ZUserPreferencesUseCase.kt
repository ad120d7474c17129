package com.zoho.notebook.usecase

import android.content.Context
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

// Suspend accessors for the values kept in the user's preference store.
class ZUserPreferencesUseCase @Inject
/**
 * The base class reads and writes through the repository taken from userRepoHelper. The other
 * preference stores are held here for direct use.
 */
constructor(@ApplicationContext private val context: Context,
            userRepoHelper: UserDBRepoHelper,
            private val loginPreferences: LoginPreferences,
            val appPreferences: AppPreferences,
            private val userPreferences: UserPreferences): BasePreferenceUseCase(userRepoHelper.zUserPreferenceRepo) {

    // Reads a list stored as one string with items joined by "|", so "a|b" gives [a, b]. Because
    // split always returns at least one element, an empty stored value gives a one-element list
    // holding an empty string, never an empty list.
    private suspend fun getStringPrefList(key: String): MutableList<String> {
        val commaSeparatedStr = getStringValue(key)
        val split = commaSeparatedStr.split("|")
        // The list is a new ArrayList, so callers may change it without touching the split result.
        val list = if (split.isEmpty()) ArrayList<String>() else ArrayList<String>(split)
        return list
    }
    // Writes values joined by "|", so [a, b] is stored as "a|b". An item that itself contains "|"
    // reads back as several items.
    private suspend fun setStringPrefList(key: String, values: List<String>) {
        val str = StringBuilder()
        for (value in values) {
            str.append(value).append("|")
        }
        // Drop the trailing separator; an empty list stores an empty string
        setStringValue(key, str.substring(0, maxOf(str.length - 1, 0)))
    }

    // Defaults to true, so retrying is allowed until the flag is stored as false.
    suspend fun canRetryCreateSubscription(): Boolean = getBooleanValue("retryCreateSubscriptionToZohoStore",true)

    // Defaults to true, so retrying is allowed until the flag is stored as false.
    suspend fun canRetryIACreateSubscription(): Boolean = getBooleanValue("retryIACreateSubscriptionToZohoStore",true)

    suspend fun canShareOutsideOrg(): Boolean = getBooleanValue("canShareOutsideOrg")

    suspend fun canShareToOrg(): Boolean = getBooleanValue("canShareToOrg")

    // Public sharing defaults to allowed, while the two org sharing flags above default to the
    // store's own boolean default.
    suspend fun canShareToPublic(): Boolean = getBooleanValue("canShareToPublic",true)

    suspend fun getAccountCreatedDate(): Long = getLongValue("accountCreatedDate")

    // A stored negative offset is returned as 0, so callers always get a value of 0 or more. The
    // same clamp is used by the other offset getters.
    suspend fun getAllNoteGroupsOffset(): Int {
        val offset = getIntValue("allCollectionOffset")
        return if(offset < 0) 0 else offset
    }

    // A negative stored count is returned as 0.
    suspend fun getAllNotesMigratedCount(): Int {
        val offset = getIntValue("allnotesMigrated")
        return if(offset < 0) 0 else offset
    }

    suspend fun getAllNotesOffset(): Int {
        val offset = getIntValue("allnotesOffset")
        return if(offset < 0) 0 else offset
    }

    suspend fun getAllNotesPath(): String = getStringValue("allNotes")

    suspend fun getAllNotesSortBy(): Int = getIntValue("sortByAllNotes", 0)

    suspend fun getAllRemindersOffset(): Int {
        val offset = getIntValue("reminderOffset")
        return if(offset < 0) 0 else offset
    }

    // region App Lock
    suspend fun getAppLockCertainTime(): Boolean = getBooleanValue("APP_LOCK_CERTAIN_SESSION")

    suspend fun getAppLockTime(): String = getStringValue("lockCertainTimeStart")

    suspend fun getAppLockSessionStatus(): Boolean = getBooleanValue("PREFERENCE_APPLOCK_SESSION_STATUS", false)
    // endregion

    suspend fun getAppResumeTime(): Long = getLongValue("appResumeTime")

    suspend fun getAskSignUpSkipTime(): Long = getLongValue("signUpSkipTime")

    suspend fun getAudioHeadDialogState(): Int = getIntValue("audioHeadPermissionDialog")

    suspend fun getAudioPremiumTipShown(): Boolean = getBooleanValue("PREF_AUDIO_PREMIUM_TIP_SHOWN", false)

    suspend fun getAutoCounterKeys(): MutableList<String> {
        return getStringPrefList("autoCountKeys")
    }

    suspend fun getBoardListSortBy(): Int = getIntValue("sortByBoardlist", 0)

    // With no stored value, 33 is returned.
    suspend fun getBrushId(): Int = getIntValue("brushId",33)

    suspend fun getCameraResume(): Boolean = getBooleanValue("PREF_RESUME_CAMERA_ACTIVITY")

    suspend fun getChecklistOpenCount(): Int = getIntValue("checklistOpenCount")

    suspend fun getClipBoardData(): String = getStringValue("clipBoardData")

    suspend fun getConflictsOffset(): Int {
        val offset = getIntValue("conflictsOffset")
        return if(offset < 0) 0 else offset
    }

    suspend fun getCounterKeys(): MutableList<String> {
        return getStringPrefList("countKeys")
    }

    suspend fun getCoverSelectedOnboard(): String = getStringValue("boardCover")

    // This reads through getLongPreference rather than getLongValue like the other long getters.
    suspend fun getCurrentKeyPairId(): Long = getLongPreference("currentApackId")

    suspend fun getCurrentOpenNoteId(): Long = getLongValue("CURRENT_OPEN_NOTE_ID")

    suspend fun getCurrentRecordingResourceId(): String = getStringValue("currentRecordingResource")

    suspend fun getCurrentTimeZone(): String = getStringValue("CURRENT_TIME_ZONE")

    suspend fun getDefaultColor(): Int = getIntValue("defaultNoteColor",0)

    // With no stored value, 1 is returned.
    suspend fun getDefaultCoverId(): Long = getLongValue("defaultCoverID",1)

    suspend fun getDefaultCoverIdString(): String = getStringValue("defaultCoverIDString")

    suspend fun getDefaultNotebookID(): String = getStringValue("defaultNoteBookID")

    suspend fun getDocsDomain(): Int = getIntValue("docsDomain")

    suspend fun getDownloadDomainServer(): String = getStringValue("downloadDomainServer")

    suspend fun getDriveBackupEmailId(): String = getStringValue("driveBackupEmailId")

    suspend fun getDriveBackupEmailSalt(): String = getStringValue("driveEmailSalt")

    suspend fun getDriveCoverFolderId(): String = getStringValue("driveCoverFolderId")

    suspend fun getDriveDefaultNotebookFolderId(): String = getStringValue("driveDefaultNotebookFolderId")

    suspend fun getDriveDefaultNotebookId(): String = getStringValue("driveDefaultNotebookId")

    suspend fun getDriveDeviceFolderId(): String = getStringValue("driveDeviceFolderId")

}
