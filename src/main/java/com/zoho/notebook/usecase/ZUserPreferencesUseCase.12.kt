package com.zoho.notebook.usecase

import kotlinx.coroutines.Dispatchers

class ZUserPreferencesUseCase(
        private val prefRepository: ZPreferenceRepository,
        private val fileSystemManager: FileSystemManager) : BasePreferenceUseCase(),
        BaseUseCase by BaseUseCaseCompanion {

    /**
     * Exposes the injected repository as the one the base preference helpers read from and write
     * to.
     */
    override val repository: ZPreferenceRepository
        get() = prefRepository

    companion object {
        @Volatile
        private var INSTANCE: ZUserPreferencesUseCase? = null

        /**
         * Double-checked lazy singleton. The unsynchronized read of the volatile field avoids
         * locking once the instance exists.
         */
        fun getInstance(): ZUserPreferencesUseCase {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            // Inside the lock, the field is not read again before construction. Two threads that
            // both saw null may each build and assign an instance, and the later assignment wins.
            synchronized(this) {
                val instance = ZUserPreferencesUseCase(
                        ZPreferenceRepository.getInstance(
                                provideDatabase(applicationContext!!.applicationContext)
                                        .notePreferenceDao(),
                                Dispatchers.IO
                        ),
                        FileSystemManager(applicationContext!!)
                )
                INSTANCE = instance
                return instance
            }
        }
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

    suspend fun setFontSize(value: Int) {
        setIntValue(PREFERENCE_APP_FONT_SIZE, value)
    }
    suspend fun setBubblePref(value: Int) {
        setIntValue(PREFERENCE_BUBBLE_PREF, value)
    }

    suspend fun setBubblePinnedState(value: Boolean) {
        setBooleanValue(PREFERENCE_BUBBLE_PINNED, value)
    }

    suspend fun setBubbleXPosition(value: Int) {
        setIntValue(PREFERENCE_BUBBLE_X, value)
    }

    suspend fun setBubbleYPosition(value: Int) {
        setIntValue(PREFERENCE_BUBBLE_Y, value)
    }

    suspend fun setCanvasEditModeStatus(value: Boolean)  {
        setBooleanValue(PREFERENCE_CANVAS_STATUS, value)
    }

    suspend fun setSnapLastUpdateDate(value: Long) {
        setLongValue("todayDate", value)
    }

    suspend fun setChecklistFirstTimePref(value: Boolean) {
        setBooleanValue(PREFERENCE_CHECKLIST_ITEM, value)
    }

    suspend fun setArchiveOffSet (value: Int) {
        // Non-positive values reset the archive offset to 0. Positive values add to the stored
        // offset, so pages accumulate, e.g. stored 20 plus 20 gives 40. Both the read and the
        // write suspend separately, so two concurrent calls can each read the same base and one
        // increment is lost.
        if(value <= 0) setIntValue(PREFERENCE_ARCHIVE_OFFSET, 0)  else setIntValue(PREFERENCE_ARCHIVE_OFFSET, getIntValue(PREFERENCE_ARCHIVE_OFFSET) + value)

    }

    suspend fun setSortBy(value: Int) {
        setIntValue("sortBy", value)
    }

    suspend fun setOtherDeviceNotesOffset (value: Int) {
        // Same reset-or-accumulate rule as the archive offset, kept under its own key.
        if(value <= 0) setIntValue(PREFERENCE_OTHERDEVICE_NOTES_OFFSET,   0)  else setIntValue(PREFERENCE_OTHERDEVICE_NOTES_OFFSET, getIntValue(PREFERENCE_OTHERDEVICE_NOTES_OFFSET) + value) }
    /**
     * The value is a non-null Int, so let always runs. A non-positive value resets the offset to
     * 0, and a positive one adds to the stored offset.
     */
    suspend fun setOtherDeviceBackupOffset (value:Int){
         value?.let {
            if(it <= 0)  setIntValue(PREFERENCE_OTHERDEVICE_BACKUP_OFFSET, 0)  else setIntValue(PREFERENCE_OTHERDEVICE_BACKUP_OFFSET, getIntValue(PREFERENCE_OTHERDEVICE_BACKUP_OFFSET) + value)
        }
    }
    suspend fun setSuggestedNotebookId(value: Long) {
        setLongValue("suggestedNotebookId", value)
    }

    suspend fun setSuggestedNoteId(value: Long) {
        setLongValue("suggestedNoteId", value)
    }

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

    suspend fun setUseFingerPrintStatus(value: Boolean) {
        setBooleanValue("PREF_USE_FINGER_PRINT", value)
    }

    suspend fun setBudgetPreviewTipStatus(value: Boolean) {
        setBooleanValue(PREFERENCE_BUDGET_PREVIEW_TIP_STATUS, value)
    }

    suspend fun setBudgetExpenseTipStatus(value: Boolean) {
        setBooleanValue(PREFERENCE_BUDGET_EXPENSE_TIP_STATUS, value)
    }

    /**
     * Keeps a comma-separated set of completed tutorial ids with no duplicates. Recording 3 on
     * "1,2" stores "1,2,3". Recording 2 again leaves it unchanged.
     */
    suspend fun setCompletedTutorialsPreference(tutorialId: Int) {
        val ids = getStringValue(PREFERENCE_COMPLETED_TUTORIAL_IDS, "")
        // Splitting an empty string yields one empty element, which never equals a numeric id. A
        // first id therefore always passes the contains check.
        val org = ids.split(",")
        if(!org.contains(tutorialId.toString())) {
            // A blank stored value starts the list without a leading comma. Otherwise the id is
            // appended after a comma.
            setStringValue(PREFERENCE_COMPLETED_TUTORIAL_IDS, if(ids.isBlank()) "$tutorialId" else "$ids,$tutorialId")
        }
    }
    suspend fun setSharedWithMeSortBy(value : Int){
        setIntValue("sharedWithMeSortBy",value)

    }
    suspend fun setSharedWithMeNotesOffset(value : Int){
        // A non-positive value resets the shared-with-me offset to 0. A positive value adds to the
        // stored offset, e.g. 10 stored plus 10 gives 20.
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

    suspend fun setWidgetIdWithNoteId(appWidgetId: Int, noteId: Long) {
        // Each widget id gets its own key, e.g. widget 7 maps to "widgetNoteId_7". This one goes
        // through setLongPreference, not setLongValue.
        setLongPreference("widgetNoteId_$appWidgetId", noteId)
    }

    suspend fun setWidgetIdWithNotebookId(appWidgetId: Int, v: Long) {
        // The notebook mapping is keyed per widget id, e.g. "widgetNotebookId_7".
        setLongValue("widgetNotebookId_$appWidgetId", v)
    }

    suspend fun setSingleDeviceCommitBlockTime(value: Long) {
        setLongValue("singleDeviceCommitBlockTime", value)
    }

    suspend fun setZiaVVAInfoShown(value: Boolean) {
        setBooleanValue("ziaVVAInfoShown", value)
    }
    suspend fun setTrashStorage(value: Long) {
        setLongValue("usedFileStorageSize", value)
    }
}
