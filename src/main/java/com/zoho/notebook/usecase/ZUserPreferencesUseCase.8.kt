package com.zoho.notebook.usecase

// Suspend setters that each store one preference value under a fixed key.
// Members used here that are declared elsewhere, in the inherited base class:
// suspend fun setIntValue(key: String, value: Int)
// suspend fun setLongValue(key: String, value: Long)
// suspend fun setStringValue(key: String, value: String)
// suspend fun setBooleanValue(key: String, value: Boolean)
class ZUserPreferencesUseCase : BasePreferenceUseCase() {

    /**
     * Keys in this class mix camelCase, snake_case and upper-case styles. Each string is the
     * literal key under which values are already persisted, so normalising the style would detach
     * existing data. Every setter only forwards its value to the typed base setter. Nothing here
     * validates, clamps or transforms the value, so an empty string, zero or a negative number is
     * stored exactly as given.
     */
    suspend fun setGroupMigratedResourceCount(value: Int) {
        return setIntValue("groupMigratedResourceCount", value)
    }

    /**
     * The value is stored as a Long exactly as passed. No unit or epoch is applied here.
     */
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

    /**
     * The hint question and answer use the "PREF_APP_LOCK_" prefixed keys, unlike most keys here.
     * Any code that reads them must use the same prefixed strings.
     */
    suspend fun setHintAnswer(value: String) {
        return setStringValue("PREF_APP_LOCK_HINT_ANSWER", value)
    }

    suspend fun setHintQuestion(value: String) {
        return setStringValue("PREF_APP_LOCK_HINT_QUESTION", value)
    }

    suspend fun setIaPurchaseReceipt(value: String) {
        return setStringValue("iaPurchaseReceipt", value)
    }

    /**
     * The key is "imageGroupingSetting", while the method says "ImageGroup". A reader built from
     * the method name would miss the stored value.
     */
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

    /**
     * Visibility of all notes is kept under "showAllNotes". The key and the method name are not
     * derived from each other.
     */
    suspend fun setIsAllNotesVisible(value: Boolean) {
        return setBooleanValue("showAllNotes", value)
    }

    suspend fun setIsAppLockEnable(value: Boolean) {
        return setBooleanValue("APP_LOCK_STATUS", value)
    }

    /**
     * The version in the method name is written with underscores in the key
     * ("appMigration_2_0_9"). The FullFetch variant below appends its suffix directly to that key.
     */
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

    /**
     * The key is "isFlightCardFirstTimeOpen", not a name derived from this method. Values already
     * saved on devices sit under that string, so changing it would make earlier stored values
     * unreachable.
     */
    suspend fun setIsConvertedAsFlightCardAlertShown(value: Boolean) {
        return setBooleanValue("isFlightCardFirstTimeOpen", value)
    }

    suspend fun setIsCoverCopied(value: Boolean) {
        return setBooleanValue("coverCopied", value)
    }

    /**
     * Dark mode is stored under "enableNightmode". Any reader of this preference has to use that
     * exact string.
     */
    suspend fun setIsDarkModeEnabled(value: Boolean) {
        return setBooleanValue("enableNightmode", value)
    }

    suspend fun setIsDeepLinking(value: Boolean) {
        return setBooleanValue("PREF_DEEP_LINKING", value)
    }

    suspend fun setIsDefaultBoardCreated(value: Boolean) {
        return setBooleanValue("default_noteboard_created", value)
    }

    /**
     * The key "spaceNotAvailableDontShowAgain" is not derived from the method name. Lookups must
     * match it exactly.
     */
    suspend fun setIsDontShowAgainEnableForTip(value: Boolean) {
        return setBooleanValue("spaceNotAvailableDontShowAgain", value)
    }

    suspend fun setIsDownloadAudioOnWifi(value: Boolean) {
        return setBooleanValue("downloadAudioOnWifi", value)
    }

    /**
     * This setter and setIsDownloadFilesOnWifi write the same key, "downloadFilesOnWifi", so
     * either one overwrites the value the other stored. Renaming the key in only one of them would
     * split them into two separate preferences.
     */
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

    suspend fun setIsDriveBackupActiveDeviceChanged(value: Boolean) {
        return setBooleanValue("isDriveBackupActiveDeviceChanged", value)
    }

    suspend fun setIsDriveBackupEnabled(value: Boolean) {
        return setBooleanValue("isDriveBackupEnabled", value)
    }

    /**
     * The stored key is "isDriveBackupEnabledOnce", which differs from the method name. Keep it as
     * is so values written earlier are still read back.
     */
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

    /**
     * The key is "emailInTip1", without the "Shown" that the method name carries.
     */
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

    suspend fun setIsGroupDirty(value: Boolean) {
        return setBooleanValue("groupDirty", value)
    }
}
