package com.zoho.notebook.usecase

import android.content.Context

// Suspending setters that each store one boolean preference under its own key through the base class.
class ZUserPreferencesUseCase(private val context: Context) : BasePreferenceUseCase(context) {

    // The key name is inverted relative to the setter name; kept as stored.
    private val keySpaceAvailableInDocs = "spaceNotAvailableInDocs"

    private val keySyncEnabled = "sync_enabled"

    private val keySyncOnlyOnWifi = "syncOnlyOnWifi"

    /**
     * The field name says sync but the stored key is "saveToGallery"; setIsSaveToGallery writes
     * under it, so the key string is what must stay fixed.
     */
    private val keySyncToGallery = "saveToGallery"

    private val keyTextCopyEnabled = "textCopy"

    private val keyTextCompleteDisclaimerShown = "isTextCompleteDisclaimerShown"

    private val keyIsShakeEnabled = "rage_shake_enabled"

    /**
     * The stored key "notebookCreated" is broader than the setter name setIsNBCreateFromMoveCopy;
     * any other reader of "notebookCreated" sees the same value.
     */
    private val keyNBCreateFromMoveCopy = "notebookCreated"

    private val keyIsNeedToShowWhatsNewAlert = "isNeedToShowWhatsNewAlert"

    private val keySameDevice = "isSameDevice"

    private val keySameDeviceDialog = "isSameDeviceDialog"

    /**
     * The stored key is just "sentToServer"; the push-token meaning lives only in the field and
     * setter names.
     */
    private val keyAcStatePushTokenSentToServer = "sentToServer"

    /**
     * The stored key is the bare word "initialized", written by setIsPreferenceInitialized.
     */
    private val keyIsPreferenceInitialized = "initialized"

    /**
     * Unlike its neighbours this field lacks a "key" prefix and reads like a flag, but it holds
     * the key string "createNoteViaShare".
     */
    private val isNoteCreateViaShare = "createNoteViaShare"

    private val keyOneTimePasswordAsked = "oneTimePassword"

    private val keyTrialExpiryAlertShown = "isTrialExpiredAlertShown"

    private val keyIsNotebookPrivateShareTipShown = "notebookPrivateShareTipShown"

    private val keyIsPrivateShareTipShown = "isPrivateShareTipShown"

    /**
     * Two distinct keys track trial-expiry alerts: this one, written by
     * setIsShowTrialExpiredAlert, and keyTrialExpiryAlertShown, written by
     * setIsTrialExpiryAlertShown. Writing one never changes the other.
     */
    private val KEY_IS_TRIAL_INFO_SHOWED = "showExpiredTrialAlert"

    private val ziaPopup = "ziaPopup"

    private val tipNewNoteBook = "tipNewNoteBook"

    private val IS_LINKIFY_URL = "IS_LINKIFY_URL"

    private val updateSecurityQuestionAlert = "updateSecurityQuestionAlert"

    private val keyGuestUnregisterFailed = "GUEST_UNREGISTER_FAILED"

    private val keyPrivatePremiumBannerShown = "privateShareBannerShown"

    private val IS_MULTI_USER_ORG = "IS_MULTI_USER_ORG"

    private val SHOW_SIGNIN_BOTTOM_SHEET = "SHOW_SIGNIN_BOTTOM_SHEET"

    private val KEY_LIVE_CHAT_ENABLED = "liveChatEnabled"

    private val privacyPolicyDialog = "privacyPolicyDialog"

    private val SHOW_SMART_SEARCH_BANNER = "SHOW_SMART_SEARCH_BANNER"

    private val SHOW_IMAGE_UPLOAD_SETTING = "SHOW_IMAGE_UPLOAD_SETTING"

    private val checklistWidgetTip = "checklistWidgetTip"

    private val PAUSE_BANNER_SHOWN = "isPauseSubscriptionBannerShown"

    /**
     * The key is stored with the spelling "migrationElligible"; correcting it would point the
     * setter at a different, empty entry.
     */
    private val KEY_MIGRATION_ELIGIBLE = "migrationElligible"

    private val KEY_MIGRATION_LONG_CONTENT = "isMigrateLongContent"

    private val KEY_MIGRATION_REFETCH = "migrationRefetch"

    private val IS_SHOW_EXPORT_BANNER = "IS_SHOW_EXPORT_BANNER"

    private val SHOW_DIALOG_ON_BACK_PRESS = "show_dialog_on_back_press"

    private val GUEST_PURCHASE_SYNCED = "guestPurchaseSynced"

    private val PREF_LOCK_MODE_STATUS = "PREF_LOCK_MODE_STATUS"

    private val KEY_OFFERINAPP_ATLEAST_ONCE = "isInAppOfferBannerShownOnce"

    private val NINETY_DISC_SHOWN = "isNinetyPercentAlertShown"

    private val showTimeOnNote="showTimeOnNote"

    private val showRecentNotesInWidgets="showRecentNotesInWidgets"

    private val showLinkPreview="showLinkPreview"

    private val showInfoScreen="showInfoScreen"

    private val isSmartCardAlertShown="smartCardAlertShown"

    suspend fun setIsGuestPurchaseSynced(value: Boolean) {
        setBooleanValue(GUEST_PURCHASE_SYNCED, value)
    }

    suspend fun setIsGuestUnregisterFailed(value: Boolean) {
        setBooleanValue(keyGuestUnregisterFailed, value)
    }

    /**
     * The key is an inline literal with no matching field, so renaming it here changes where the
     * value is stored and earlier saved values stop being found.
     */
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

    /**
     * The key "patchSuccess" has no suffix, even though the setter name ends in _528.
     */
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
        // Despite the "Shown" in the setter name, the stored key is "showRestorePrompt".
        setBooleanValue("showRestorePrompt", value)
    }

    /**
     * The parameter names differ from the other setters, but the value is stored unchanged under
     * keySameDevice, as in the rest.
     */
    suspend fun setIsSameDevice(sameDevice: Boolean) {
        setBooleanValue(keySameDevice, sameDevice)
    }

    /**
     * Stores under "isSameDeviceDialog", separate from the "isSameDevice" key used by
     * setIsSameDevice.
     */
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
        // The setter says "Showed" while the stored key is "saveToZohoContactsAlert".
        setBooleanValue("saveToZohoContactsAlert", value)
    }

    suspend fun setIsShakeEnabled(value: Boolean) {
        setBooleanValue(keyIsShakeEnabled, value)
    }

    suspend fun setIsShowChecklistWidgetTip(value: Boolean) {
        setBooleanValue(checklistWidgetTip, value)
    }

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

    suspend fun setIsShowTrialExpiredAlert(value: Boolean) {
        setBooleanValue(KEY_IS_TRIAL_INFO_SHOWED, value)
    }

    suspend fun setIsShowZiaPopup(value: Boolean) {
        setBooleanValue(ziaPopup, value)
    }

    /**
     * The stored key names a sign-in bottom sheet, SHOW_SIGNIN_BOTTOM_SHEET, rather than an
     * option.
     */
    suspend fun setIsSignInOptionShowed(value: Boolean) {
        setBooleanValue(SHOW_SIGNIN_BOTTOM_SHEET, value)
    }

    suspend fun setIsSmartCardAlertShown(value: Boolean) {
        setBooleanValue(isSmartCardAlertShown, value)
    }

    /**
     * The key "enableSmartness" exists only as this literal, so nothing else in this class shares
     * it.
     */
    suspend fun setIsSmartnessEnabled(value: Boolean) {
        setBooleanValue("enableSmartness", value)
    }

    suspend fun setIsSpaceAvailableInDocs(value: Boolean) {
        // The value goes in unchanged under a key whose name means the opposite,
        // "spaceNotAvailableInDocs". Any reader of that key gets the same boolean, not its
        // negation.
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
}
