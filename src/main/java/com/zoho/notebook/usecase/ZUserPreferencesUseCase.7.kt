package com.zoho.notebook.usecase

import android.content.Context
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.db.platform.KeyHelper

// Suspending setters that store single preference values through the base class.
class ZUserPreferencesUseCase(
    private val context: Context,
    private val appPreferences: AppPreferences
) : BasePreferenceUseCase() {
    suspend fun setGettingPermission(isPermissionRequested: Boolean) {
        setBooleanValue("gettingPermission", isPermissionRequested)
    }

    suspend fun setCurrentOpenNoteId(noteId: Long) {
        setLongValue("CURRENT_OPEN_NOTE_ID", noteId)
    }

    suspend fun setDriveLastSyncedTime(time: String) {
        setStringValue("driveLastSyncedTime", time)
    }

    /**
     * A zero or negative offset resets the stored offset to 0; a positive one is added to the
     * current value, so the stored offset accumulates across calls, e.g. stored 20 then offset 10
     * gives 30.
     */
    suspend fun setConflictsOffset(offset: Int) {
        if (offset <= 0) {
            setIntValue("conflictsOffset", 0)
        } else {
            // The read and the write are separate calls, so two concurrent positive calls can both
            // read the same old value and one addition is lost.
            setIntValue("conflictsOffset", getIntValue("conflictsOffset") + offset)
        }
    }

    suspend fun setExpiredPlanName(planName: String) {
        setStringValue("expiredPlanName", planName)
    }

    /**
     * Unlike setEmailList, an empty password is still passed to encrypt rather than stored as an
     * empty string.
     */
    suspend fun setExportPassword(exportPassword: String) {
        try {
            // Only the encrypted form is stored. If encryption throws, the exception is printed
            // and swallowed, so the previously stored value stays in place and the caller is not
            // told.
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

    suspend fun setEditorFontSize(textSize: Int) {
        // Clamps the size into 10..48 before storing, so 8 is saved as 10 and 60 as 48; values in
        // range are stored unchanged.
        setIntValue("editorFontSize", textSize.coerceAtLeast(10).coerceAtMost(48))
    }

    suspend fun setCanRetryIACreateSubscription(canRetry: Boolean) {
        // The key name differs from the method name; reads must use this same key.
        setBooleanValue("retryIACreateSubscriptionToZohoStore", canRetry)
    }

    suspend fun setCurrentKeyPairId(keyPairId: Long) {
        // The key name differs from the method name; reads must use this same key.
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

    suspend fun setCounterKeys(keys: List<String>) {
        // The whole list is written under one key, so each call replaces the previous list rather
        // than adding to it.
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

    suspend fun setEmailList(emailList: String) {
        // An empty list is stored as a plain empty string without encryption, so readers must
        // treat an empty stored value as "no emails" rather than trying to decrypt it.
        if (emailList.isEmpty()) {
            setStringValue("emailList", "")
        } else {
            // Any exception from encryption is not caught here, unlike setExportPassword, so it
            // propagates to the caller.
            setStringValue("emailList", KeyHelper.getInstance(context, appPreferences).encrypt(emailList))
        }
    }

    suspend fun setEmailInToAddress(emailList: String) {
        // Stored as plain text, unlike the encrypted email list.
        setStringValue("EMAIL_IN_TO_ADDRESS", emailList)
    }

    suspend fun setCurrentRecordingResourceId(resourceId: String) {
        setStringValue("currentRecordingResource", resourceId)
    }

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

    suspend fun setDriveBackupEmailSalt(idSalt: String) {
        setStringValue("driveEmailSalt", idSalt)
    }

    suspend fun setDriveBackupEmailId(email: String) {
        // Stored as plain text, unlike the encrypted email list.
        setStringValue("driveBackupEmailId", email)
    }

    suspend fun setFbReferralUrl(referralUrl: String) {
        setStringValue("facebookReferral", referralUrl)
    }

    suspend fun setCoverSelectedOnboard(coverId: String) {
        setStringValue("boardCover", coverId)
    }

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
}
