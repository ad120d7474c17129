package com.zoho.notebook.usecase

/**
 * Each setter writes one value under a fixed preference key. The key strings must stay unchanged,
 * or values saved earlier will no longer be found.
 */
class ZUserPreferencesUseCase : BasePreferenceUseCase() {

    // Turning the audio head off also re-enables the back-press dialog
    suspend fun setIsUseAudioHead(value: Boolean) {
        // The dialog flag is written before the audio-head flag, so a failure between the two
        // writes leaves the dialog enabled while the audio head is still on, never the reverse.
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
    suspend fun setKdp(value: String) {
        // Several keys differ from their setter names, for example "keyDerivedPassword",
        // "sortByNoteboard" and "markerWidth". Readers must use the key string, not the method
        // name.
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
    suspend fun setLastWatchNoteListingPref(v: Long) {
        setLongValue("watchLastNoteListing", v)
    }

    suspend fun setLastWatchSelectNotebookId(v: Long) {
        setLongValue("watchLastNoteBookSelectId", v)
    }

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
        // The parameter is shadowed by a mutable copy so it can be clamped before storing.
        // Example: 8 stores 10, 60 stores 48, and 24 stores 24 unchanged.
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
        // Zero and negative inputs both reset the count, so a negative delta can never decrease
        // the stored count.
        if (value <= 0) {
            setIntValue("notebookMigrated", 0)
        } else {
            // This is a read-then-write with no lock, so two concurrent calls can both read the
            // same stored count and one increment is lost. Example: stored 5, calls with 2 and 3
            // may end at 7 or 8 instead of 10. A large sum can also overflow Int and wrap
            // negative.
            val count = getIntValue("notebookMigrated") + value
            setIntValue("notebookMigrated", count)
        }
    }

    // A non-positive value resets the offset; otherwise it is added to the stored offset
    suspend fun setNotebookOffset(value: Int) {
        if (value <= 0) {
            setIntValue("notebookOffset", 0)
        } else {
            // This has the same unguarded read-add-write as the migrated counter. For example,
            // stored offset 20 plus value 10 stores 30. Passing 0 or a negative value is the only
            // way to reset it.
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

    /**
     * The value is stored as given, with no clamping or accumulation, unlike the notebook
     * counters.
     */
    suspend fun setPasswordAttempt(value: Int) {
        setIntValue("passwordAttempt", value)
    }

}
