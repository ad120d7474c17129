package com.zoho.notebook.usecase

// This file shows part of the class ZUserPreferencesUseCase. It holds the
// preference readers and writers for sync, UI, alert and watch settings, plus
// resets and offset or counter updates. The listed members are declared in
// other parts of the class and are used here:
//   private suspend fun setStringPrefList(key: String, list: List<String>)
//   suspend fun setLastWatchNoteListingPref(v: Long)
//   suspend fun setLastWatchSelectNotebookId(v: Long)
//   suspend fun setWatchId(watchId: String)
//   suspend fun setWatchNoteListingPref(v: Long)
//   suspend fun setWatchSelectNotebookId(v: Long)
class ZUserPreferencesUseCase : BasePreferenceUseCase()  {

    /**
     * Any zero or negative value is stored as 0, so the saved offset never goes below zero; a
     * positive value replaces the old one instead of adding to it.
     */
    suspend fun setAllNotesOffset(value : Int) {
        if (value <= 0) {
            setIntValue("allnotesOffset", 0)
        } else {
            setIntValue("allnotesOffset", value)
        }
    }

    /**
     * Despite the name, a positive value is added to the stored count, e.g. stored 40 plus 10
     * saves 50. Zero or negative resets the count to 0.
     */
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

    /**
     * A positive value adds to the stored offset rather than replacing it, e.g. stored 20 plus 20
     * saves 40. Zero or negative resets it to 0. The sum is a plain Int addition, so it wraps if
     * it passes Int.MAX_VALUE.
     */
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

    suspend fun saveDynamicShortcuts(shortcutOrder: String?) {
        setStringValue("dynamicShortcuts", shortcutOrder)
    }

    /**
     * Reads true when the key has never been written, so sync is on by default.
     */
    suspend fun isSyncEnabled(): Boolean {
        return getBooleanValue("sync_enabled", true)
    }

    suspend fun isUpdateSecurityAlertShown(): Boolean {
        return getBooleanValue("updateSecurityQuestionAlert")
    }

    suspend fun isUserPasswordSynced(): Boolean {
        // Defaults to true, so a missing key counts as already synced.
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

    /**
     * The caller's flag is returned only when the key has never been stored.
     */
    suspend fun isUseFingerPrintEnable(flag:Boolean): Boolean {
        return getBooleanValue("PREF_USE_FINGER_PRINT",flag)
    }


    suspend fun setAppLockTime(value: String) {
        setStringValue("lockCertainTimeStart", value)
    }

    suspend fun setAppLockCertainTime(value: Boolean) {
        setBooleanValue("APP_LOCK_CERTAIN_SESSION", value)
    }


    suspend fun setAutoCounterKeys(list: List<String>) {
        setStringPrefList("autoCountKeys", list)
    }


    /**
     * Every watch selection is set to -1 and the watch id to "0", so nothing from the previous
     * pairing is kept.
     */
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


    suspend fun saveEditorFont(v : String?) {
        setStringValue("editorFont", v)
    }

    suspend fun isTextCompleteDisclaimerShown(): Boolean {
        return getBooleanValue("isTextCompleteDisclaimerShown", false)
    }

     /**
      * Same rule as the reminder offset: zero or negative resets to 0, and a positive value is
      * added to the stored offset.
      */
     suspend fun setAllNoteGroupsOffset(value: Int) {
        if (value <= 0) {
            setIntValue("allCollectionOffset", 0)
        } else {
            // This local shadows the parameter, so the key is written with the sum, not the value
            // passed in.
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

    /**
     * Defaults to true, so the banner counts as shown until this key is written.
     */
    suspend fun isZiaGPTBannerShown(): Boolean {
        return getBooleanValue("isZiaGPTBannerShown", true)
    }

    suspend fun setBrushId(value: Int) {
        setIntValue("brushId", value)
    }

    /**
     * Defaults to true, unlike the trial expiry alert below, which defaults to false.
     */
    suspend fun isVideoCardIntroShown() = getBooleanValue("IS_VIDEO_CARD_INTRO_SHOWN",true)


    suspend fun isTrialExpiryAlertShown() = getBooleanValue("isTrialExpiredAlertShown", false)

    suspend fun isUseSystemTheme(): Boolean {
        return getBooleanValue("useSystemTheme")
    }

    suspend fun isWhatsNewAlertShown(): Boolean {
        return getBooleanValue("whatsNewAlertShown")
    }

    suspend fun saveResetErrorTime(timeStamp: Long){
          setLongValue("preferenceResetErrorTimestamp",timeStamp)
    }

    suspend fun isSyncOnlyOnWifi(): Boolean {
        return getBooleanValue("syncOnlyOnWifi")
    }

    suspend fun isUploadFilesOnWifi(): Boolean {
        // Defaults to true when unset, while syncOnlyOnWifi above defaults to the base class
        // default.
        return getBooleanValue("uploadFilesOnWifi", true)
    }

    suspend fun isTextCopyEnabled(): Boolean {
        return getBooleanValue("textCopy", true)
    }
}
