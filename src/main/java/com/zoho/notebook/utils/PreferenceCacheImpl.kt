/*
 * Keeps preference and login values in memory so repeated reads skip the backing stores, loading a
 * value lazily whenever its field is null. Every getter follows the same path: a refresh check
 * (its counter divisible by 2000, or a cache-invalidate file present), then a load if null, then a
 * fallback default. A refresh in any getter calls deleteCacheInvalidateFile, which nulls every
 * cached field and removes the file, so one trigger makes all later getters reload.
 * resetPreference does the same clearing and creates the file that the other side checks. The
 * fields are plain vars with no locking.
 */
package com.zoho.notebook.utils

import android.text.TextUtils
import android.util.Log
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.PreferenceCache
import com.zoho.notebook.nb_core.utils.StorageUtils

class PreferenceCacheImpl: PreferenceCache {

    /**
     * Held only in this instance: invalidateMembers and resetPreference leave it alone, and
     * setAudioHeadServiceRunning is its only writer.
     */
    private var IS_AUDIO_HEAD_SERVICE_RUNNING: Boolean = false

    /**
     * Each cached value pairs with a counter; null means not yet loaded, and the counter only
     * moves when that getter refreshes.
     */
    private var ZUID : String? = null
    private var ZUID_REFRESH_COUNT : Int = 0

    private var EMAIL_VERIFIED : Boolean? = null
    private var EMAIL_VERIFIED_COUNT : Int = 0

    private var SYNC_ERROR_CODE : Int? = null
    private var SYNC_ERROR_CODE_COUNT : Int = 0

    private var LOGGED_IN : Boolean? = null
    private var LOGGED_IN_COUNT : Int = 0

    private var LOCK_SESSION_EXPIRED : Boolean? = null
    private var LOCK_SESSION_EXPIRED_COUNT : Int = 0

    private var APPLOCK_SESSION_EXPIRED : Boolean? = null
    private var APPLOCK_SESSION_EXPIRED_COUNT : Int = 0

    private var SORT_BY : Int? = null
    private var SORT_BY_COUNT : Int = 0

    private var SHOW_TIME_ON_NOTE : Boolean? = null
    private var SHOW_TIME_ON_NOTE_COUNT : Int = 0

    private var USE_SYSTEM_THEME : Boolean? = null
    private var USE_SYSTEM_THEME_COUNT : Int = 0

    private var COLOR_LESS_NOTE : Boolean? = null
    private var COLOR_LESS_NOTE_COUNT : Int = 0

    /**
     * Clears all cached fields first, then removes the UI-side and sync-side files depending on
     * which of getUiOpenUtils and getSyncManager is non-null; when both are non-null, both files
     * are deleted.
     */
    private fun deleteCacheInvalidateFile() {
        invalidateMembers()
        if (NoteBookBaseApplication.getInstance().getUiOpenUtils() != null) {
            StorageUtils.getInstance().deleteCacheInvalidateFileUI()
        }
        if (NoteBookApplication.getInstance().getSyncManager() != null) {
            StorageUtils.getInstance().deleteCacheInvalidateFileSync()
        }
    }

    /**
     * Returns false when both getUiOpenUtils and getSyncManager are null; when both are non-null
     * the sync-side check runs last and its result replaces the UI-side one.
     */
    private fun doesCacheInvalidateFileExist(): Boolean {
        var isInvalidated = false
        if (NoteBookBaseApplication.getInstance().getUiOpenUtils() != null) {
            isInvalidated = StorageUtils.getInstance().doesCacheInvalidateFileExistUI()
        }
        if (NoteBookApplication.getInstance().getSyncManager() != null) {
            isInvalidated = StorageUtils.getInstance().doesCacheInvalidateFileExistSync()
        }
        return isInvalidated
    }

    /**
     * Setting every counter to 1, not 0, makes the modulo test false, and since a counter only
     * grows inside a refresh that ends here again, later refreshes come only from the invalidate
     * file.
     */
    private fun invalidateMembers() {

        ZUID = null
        ZUID_REFRESH_COUNT = 1

        EMAIL_VERIFIED = null
        EMAIL_VERIFIED_COUNT = 1

        SYNC_ERROR_CODE = null
        SYNC_ERROR_CODE_COUNT = 1

        LOGGED_IN = null
        LOGGED_IN_COUNT = 1

        LOCK_SESSION_EXPIRED = null
        LOCK_SESSION_EXPIRED_COUNT = 1

        APPLOCK_SESSION_EXPIRED = null
        APPLOCK_SESSION_EXPIRED_COUNT = 1

        SORT_BY = null
        SORT_BY_COUNT = 1

        SHOW_TIME_ON_NOTE = null
        SHOW_TIME_ON_NOTE_COUNT = 1

        USE_SYSTEM_THEME = null
        USE_SYSTEM_THEME_COUNT = 1

        COLOR_LESS_NOTE = null
        COLOR_LESS_NOTE_COUNT = 1
    }

    override fun getSortOder(): Int {
        // Counters start at 0, so the first call matches 0 % 2000 == 0: the value is dropped, the
        // counter becomes 1 and the log shows 1, then deleteCacheInvalidateFile resets all
        // counters to 1 and clears every other cached value too.
        if ((SORT_BY_COUNT % 2000 == 0) || doesCacheInvalidateFileExist()) {
            SORT_BY = null
            SORT_BY_COUNT += 1
            Log.i("Notes", "SORT_BY Refresh $SORT_BY_COUNT")
            deleteCacheInvalidateFile()
        }
        // A null field, either before first use or after a refresh, triggers one read from
        // userPreferences; later calls return the cached Int.
        if (SORT_BY == null) {
            SORT_BY = NoteBookBaseApplication.getInstance().userPreferences.sortBy
        }
        return SORT_BY ?: 0
    }

    override fun getSyncErrorCode(): Int {
        if ((SYNC_ERROR_CODE_COUNT % 2000 == 0) || doesCacheInvalidateFileExist()) {
            SYNC_ERROR_CODE = null
            SYNC_ERROR_CODE_COUNT += 1
            Log.i("Notes", "SYNC_ERROR_CODE Refresh $SYNC_ERROR_CODE_COUNT")
            deleteCacheInvalidateFile()
        }
        if (SYNC_ERROR_CODE == null) {
            SYNC_ERROR_CODE = NoteBookBaseApplication.getInstance().userPreferences.syncErrorCode
        }
        return SYNC_ERROR_CODE ?: 0
    }

    override fun getZuid(): String? {
        if ((ZUID_REFRESH_COUNT % 2000 == 0) || doesCacheInvalidateFileExist()) {
            ZUID = null
            ZUID_REFRESH_COUNT += 1
            Log.i("Notes", "ZUID Refresh $ZUID_REFRESH_COUNT")
            deleteCacheInvalidateFile()
        }
        // isEmpty treats both null and "" as missing, so an empty cached ZUID is read again from
        // login preferences on every call.
        if (TextUtils.isEmpty(ZUID)) {
            ZUID = NoteBookBaseApplication.getInstance().getLoginPreferences().getZuid()
        }
        // Second source: when login preferences also give nothing and the account SDK reports a
        // signed-in user, that user's zuid is used; a null current user leaves ZUID null.
        if (TextUtils.isEmpty(ZUID) && IAMOAuth2SDK.getInstance(NoteBookApplication.getInstance().getApplicationContext()).isUserSignedIn()) {
            ZUID = IAMOAuth2SDK.getInstance(NoteBookApplication.getInstance()
                .getApplicationContext()).getCurrentUser()?.let { it.zuid }
        }

        // A stored value of "-999" is returned as "", which the isEmpty check above treats as
        // missing, so the next call looks it up again.
        if (!TextUtils.isEmpty(ZUID) && ZUID?.equals("-999") == true) {
            ZUID = ""
        }
        return ZUID
    }

    override fun isAppLockSessionExpired(): Boolean {
        if ((APPLOCK_SESSION_EXPIRED_COUNT % 2000 == 0) || doesCacheInvalidateFileExist()) {
            APPLOCK_SESSION_EXPIRED = null
            APPLOCK_SESSION_EXPIRED_COUNT += 1
            Log.i("Notes", "APPLOCK_SESSION_EXPIRED Refresh $APPLOCK_SESSION_EXPIRED_COUNT")
            deleteCacheInvalidateFile()
        }
        if (APPLOCK_SESSION_EXPIRED == null) {
            APPLOCK_SESSION_EXPIRED = NoteBookBaseApplication.getInstance().userPreferences.appLockSessionStatus
        }
        // Unlike the false or 0 defaults of most getters, a null here counts as expired;
        // isLockSessionExpired and isEmailVerified also fall back to true.
        return APPLOCK_SESSION_EXPIRED ?: true
    }

    override fun isAudioHeadServiceRunning(): Boolean = IS_AUDIO_HEAD_SERVICE_RUNNING

    override fun isColorLessNote(): Boolean {
        if ((COLOR_LESS_NOTE_COUNT % 2000 == 0) || doesCacheInvalidateFileExist()) {
            COLOR_LESS_NOTE = null
            COLOR_LESS_NOTE_COUNT += 1
            Log.i("Notes", "COLOR_LESS_NOTE Refresh $COLOR_LESS_NOTE_COUNT")
            deleteCacheInvalidateFile()
        }
        if (COLOR_LESS_NOTE == null) {
            COLOR_LESS_NOTE = NoteBookBaseApplication.getInstance().userPreferences.isColorLessNote
        }
        return COLOR_LESS_NOTE ?: false
    }

    override fun isEmailVerified(): Boolean {
        if ((EMAIL_VERIFIED_COUNT % 2000 == 0) || doesCacheInvalidateFileExist()) {
            EMAIL_VERIFIED = null
            EMAIL_VERIFIED_COUNT += 1
            Log.i("Notes", "EMAIL_VERIFIED Refresh $EMAIL_VERIFIED_COUNT")
            deleteCacheInvalidateFile()
        }
        if (EMAIL_VERIFIED == null) {
            EMAIL_VERIFIED = NoteBookBaseApplication.getInstance().userPreferences.isEmailVerified
        }
        return EMAIL_VERIFIED ?: true
    }

    override fun isLockSessionExpired(): Boolean {
        if ((LOCK_SESSION_EXPIRED_COUNT % 2000 == 0) || doesCacheInvalidateFileExist()) {
            LOCK_SESSION_EXPIRED = null
            LOCK_SESSION_EXPIRED_COUNT += 1
            Log.i("Notes", "LOCK_SESSION_EXPIRED Refresh $LOCK_SESSION_EXPIRED_COUNT")
            deleteCacheInvalidateFile()
        }
        if (LOCK_SESSION_EXPIRED == null) {
            LOCK_SESSION_EXPIRED = NoteBookBaseApplication.getInstance().userPreferences.isLockSessionExpired
        }
        return LOCK_SESSION_EXPIRED ?: true
    }

    override fun isLoggedIn(): Boolean {
        if ((LOGGED_IN_COUNT % 2000 == 0) || doesCacheInvalidateFileExist()) {
            LOGGED_IN = null
            LOGGED_IN_COUNT += 1
            Log.i("Notes", "LOGGED_IN Refresh $LOGGED_IN_COUNT")
            deleteCacheInvalidateFile()
        }
        if (LOGGED_IN == null) {
            // This value comes from login preferences rather than userPreferences, yet the same
            // shared invalidation clears it.
            LOGGED_IN = NoteBookBaseApplication.getInstance().getLoginPreferences().isLoggedIn()
        }
        return LOGGED_IN ?: false
    }

    override fun isShowTimeOnNote(): Boolean {
        if ((SHOW_TIME_ON_NOTE_COUNT % 2000 == 0) || doesCacheInvalidateFileExist()) {
            SHOW_TIME_ON_NOTE = null
            SHOW_TIME_ON_NOTE_COUNT += 1
            Log.i("Notes", "SHOW_TIME_ON_NOTE Refresh $SHOW_TIME_ON_NOTE_COUNT")
            deleteCacheInvalidateFile()
        }
        if (SHOW_TIME_ON_NOTE == null) {
            SHOW_TIME_ON_NOTE = NoteBookBaseApplication.getInstance().userPreferences.isShowTimeOnNote
        }
        return SHOW_TIME_ON_NOTE ?: false
    }

    override fun isUseSystemTheme(): Boolean {
        if ((USE_SYSTEM_THEME_COUNT % 2000 == 0) || doesCacheInvalidateFileExist()) {
            USE_SYSTEM_THEME = null
            USE_SYSTEM_THEME_COUNT += 1
            Log.i("Notes", "USE_SYSTEM_THEME Refresh $USE_SYSTEM_THEME_COUNT")
            deleteCacheInvalidateFile()
        }
        if (USE_SYSTEM_THEME == null) {
            USE_SYSTEM_THEME = NoteBookBaseApplication.getInstance().userPreferences.isUseSystemTheme
        }
        return USE_SYSTEM_THEME ?: false
    }

    /**
     * Clears only this instance's memory right away; the other side reloads only when one of its
     * getters next finds the invalidate file.
     */
    override fun resetPreference(isFromMsg: Boolean) {
        invalidateMembers()
        // Each side signals the other process that its cached values are stale
        if (NoteBookBaseApplication.getInstance().getUiOpenUtils() != null) {
            // With the UI present this creates the sync-side file, and with the sync manager
            // present it creates the UI-side file. This is the reverse of the file each side
            // checks for itself, so when only one component is present this instance does not pick
            // up its own signal.
            StorageUtils.getInstance().createEmptyCacheInvalidateFileSync()
        }
        if (NoteBookApplication.getInstance().getSyncManager() != null) {
            StorageUtils.getInstance().createEmptyCacheInvalidateFileUI()
        }
    }

    override fun setAudioHeadServiceRunning(value: Boolean) {
        IS_AUDIO_HEAD_SERVICE_RUNNING = value
    }
}
