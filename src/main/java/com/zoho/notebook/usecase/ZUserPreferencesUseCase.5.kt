package com.zoho.notebook.usecase

// Suspend getters that read boolean preferences from the base preference store, one getter per
// preference key.
class ZUserPreferencesUseCase : BasePreferenceUseCase() {

    /**
     * Getters called without a fallback argument take whatever default getBooleanValue applies for
     * a missing key.
     */
    suspend fun isCompressImage(): Boolean {
        return getBooleanValue("compressImage")
    }

    suspend fun isContentMigrationDone(): Boolean {
        return getBooleanValue("isContentMigrationDone")
    }

    suspend fun isConvertedAsFlightCardAlertShown(): Boolean {
        // The key is "isFlightCardFirstTimeOpen", not a name matching this getter. Anything that
        // writes this flag must use that exact key for this getter to see it.
        return getBooleanValue("isFlightCardFirstTimeOpen")
    }

    suspend fun isCoverCopied(): Boolean {
        return getBooleanValue("coverCopied")
    }

    suspend fun isDarkModeEnabled(): Boolean {
        return getBooleanValue("enableNightmode")
    }

    suspend fun isDeepLinking(): Boolean {
        return getBooleanValue("PREF_DEEP_LINKING")
    }

    suspend fun isDefaultBoardCreated(): Boolean {
        return getBooleanValue("default_noteboard_created")
    }

    suspend fun isDontShowAgainEnableForTip(): Boolean {
        return getBooleanValue("spaceNotAvailableDontShowAgain")
    }

    suspend fun isDownloadAudioOnWifi(): Boolean {
        return getBooleanValue("downloadAudioOnWifi", true)
    }

    /**
     * This passes true as the fallback, so Wi-Fi-only file download counts as on until the key is
     * written. isDownloadFilesOnWifi reads the same key without this fallback.
     */
    suspend fun isDownloadFileOnWifi(): Boolean {
        return getBooleanValue("downloadFilesOnWifi", true)
    }

    /**
     * This reads the same "downloadFilesOnWifi" key as isDownloadFileOnWifi but passes no
     * fallback. The two getters can therefore return different values while the key is still
     * unset.
     */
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
        // The explicit false fallback keeps a missing key from being read as revoked access.
        return getBooleanValue("isDriveAccessRevoked", false)
    }

    suspend fun isDriveBackupActiveDeviceChanged(): Boolean {
        // This goes through getBoolPreference rather than getBooleanValue, unlike every other
        // getter here. Any difference in key lookup or default comes from that accessor.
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

    suspend fun isEligibleToStartSession(): Boolean {
        return getBooleanValue("PREF_START_SESSION")
    }

    suspend fun isEmailTip1Shown(): Boolean {
        return getBooleanValue("emailInTip1")
    }

    suspend fun isEmailVerified(): Boolean {
        // Falls back to true, so the email counts as verified until false is stored under the key.
        return getBooleanValue("emailVerified", true)
    }

    suspend fun isEmailVerifyNotificationScheduled(): Boolean {
        return getBooleanValue("isEmailVerificationNotificationScheduled")
    }

    suspend fun isEnableEmailIn(): Boolean {
        return getBooleanValue("emailInEnabled")
    }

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
        // The getters from here through isExportInProgress read upper-case keys. Lookups compare
        // keys exactly, so writers must match the case.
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

    suspend fun isGroupDirty(): Boolean {
        // Falls back to true, so groups count as dirty until the key is written.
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

    suspend fun isLinkifyURL(): Boolean {
        // Falls back to true, so URLs are linkified until false is stored.
        return getBooleanValue("IS_LINKIFY_URL", true)
    }

    suspend fun isLiveChatEnabled(): Boolean {
        return getBooleanValue("liveChatEnabled")
    }

    suspend fun isLockModeEnable(): Boolean {
        return getBooleanValue("PREF_LOCK_MODE_STATUS")
    }

    suspend fun isLockSessionExpired(): Boolean {
        // Falls back to true, so a missing key reads as an expired lock session. This stays the
        // case until something writes the key.
        return getBooleanValue("PREFERENCE_LOCK_SESSION_STATUS", true)
    }

    suspend fun isMigrateLongContent(): Boolean {
        return getBooleanValue("isMigrateLongContent")
    }

    suspend fun isMigrationEligible(): Boolean {
        // The key is spelled "migrationElligible", and writers must use that exact spelling.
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

    suspend fun isNoteFromUsShown(): Boolean {
        // Falls back to true, so the note-from-us item counts as already shown while the key is
        // absent.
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

    suspend fun isOneTimePasswordAsked(): Boolean {
        // Falls back to true, so the one-time password counts as already asked while the key is
        // absent.
        return getBooleanValue("oneTimePassword", true)
    }

    /**
     * This reads the plain key "patchSuccess" with no numeric suffix.
     */
    suspend fun isPatchSuccess_528(): Boolean {
        return getBooleanValue("patchSuccess")
    }

    suspend fun isPauseSubscriptionBannerShown(): Boolean {
        return getBooleanValue("isPauseSubscriptionBannerShown", false)
    }

    suspend fun isPreferenceInitialized(): Boolean {
        // Falls back to true, so this reports the preferences as initialized even when the
        // "initialized" key was never stored.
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

    suspend fun isReaderViewTipShown(): Boolean {
        // The key is spelled "reaederViewTip", and writers must use that exact spelling.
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

    suspend fun isSaveGuestVersions(): Boolean {
        return getBooleanValue("saveGuestVersions", true)
    }

    suspend fun isSaveToGallery(): Boolean {
        return getBooleanValue("saveToGallery")
    }

    suspend fun isSaveToZohoContactAlertShowed(): Boolean {
        return getBooleanValue("saveToZohoContactsAlert")
    }

    suspend fun isSendAnonymous(): Boolean {
        // Falls back to true, so anonymous sending counts as on until the key is written.
        return getBooleanValue("sendAnonymous", true)
    }

    suspend fun isShakeEnabled(): Boolean {
        // Falls back to true, so shake is on unless false has been stored under
        // "rage_shake_enabled".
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
        // Falls back to true, so the sign-in bottom sheet counts as shown while
        // "SHOW_SIGNIN_BOTTOM_SHEET" is absent.
        return getBooleanValue("SHOW_SIGNIN_BOTTOM_SHEET", true)
    }

    suspend fun isSmartCardAlertShown(): Boolean {
        return getBooleanValue("smartCardAlertShown")
    }

    suspend fun isSmartnessEnabled(): Boolean {
        // Falls back to true, so smartness is on until turned off.
        return getBooleanValue("enableSmartness", true)
    }

    suspend fun isSpaceAvailableInDocs(): Boolean {
        // This returns the stored "spaceNotAvailableInDocs" value unchanged and reads true while
        // the key is unset. Callers get the raw flag under this getter's name.
        return getBooleanValue("spaceNotAvailableInDocs", true)
    }

}
