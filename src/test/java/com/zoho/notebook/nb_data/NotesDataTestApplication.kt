/*
 * Starts the base application for Robolectric tests with a Room database held only in memory, then
 * builds the app, login and user preferences and the app data helper over repositories that all
 * share that one database. The build order matters: login preferences take the app preferences,
 * and user preferences take both, so each must be assigned before the next is made. Storage is set
 * up last because it reads the user preferences' storage value.
 */
package com.zoho.notebook.nb_data

import androidx.room.Room
import com.zoho.notebook.db.app.AppDB
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.db.app.helper.ZAppDataHelper
import com.zoho.notebook.db.app.repository.ZAppPreferenceRepoImpl
import com.zoho.notebook.db.app.repository.ZCopiedDataRepoImpl
import com.zoho.notebook.db.app.repository.ZGarbageRepoImpl
import com.zoho.notebook.db.app.repository.ZLoginPreferenceRepoImpl
import com.zoho.notebook.db.app.repository.ZPublicCoverRepoImpl
import com.zoho.notebook.db.app.repository.ZUserPreferenceRepoImpl
import com.zoho.notebook.db.app.repository.ZUserRepoImpl
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.StorageUtils

/**
 * The base application with the app database in memory and the preferences wired as the app's
 * modules wire them, so the data helpers run on Android's SQLite without the app's start-up.
 */
class NotesDataTestApplication : NoteBookBaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Main-thread queries are allowed because the helpers under test call the database
        // synchronously from the test thread; being in memory, the data lasts only as long as this
        // database object.
        val appDb = Room.inMemoryDatabaseBuilder(this, AppDB::class.java).allowMainThreadQueries().build()
        val appPreferenceRepo = ZAppPreferenceRepoImpl(appDb)
        val userPreferenceRepo = ZUserPreferenceRepoImpl(appDb)
        val loginPreferenceRepo = ZLoginPreferenceRepoImpl(appDb)
        appPreferences = AppPreferences(appPreferenceRepo)
        loginPreferences = LoginPreferences(loginPreferenceRepo, appPreferences)
        userPreferences = UserPreferences(this, userPreferenceRepo, loginPreferences, appPreferences)
        // The same preference repository instances serve both the preference objects and the data
        // helper, so both see the same rows.
        zAppDataHelper = ZAppDataHelper(RepoAppDataHelper(ZUserRepoImpl(appDb), ZGarbageRepoImpl(appDb),
            ZCopiedDataRepoImpl(appDb), ZPublicCoverRepoImpl(appDb), appPreferenceRepo, userPreferenceRepo,
            loginPreferenceRepo))
        // Depends on userPreferences being assigned above.
        StorageUtils.getInstance().init(applicationContext, userPreferences.storage)
    }

    /**
     * No entity helper is supplied, so callers of this getter get null.
     */
    override fun getzEntityUCHelper(): Any? = null

}
