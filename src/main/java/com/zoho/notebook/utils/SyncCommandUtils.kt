/*
 * Holds shared helpers that are built lazily from the application instance on first use. It also
 * has Java-callable entry points for drive sync commands, which take a sync type and an item id,
 * with an optional associated id.
 */
package com.zoho.notebook.utils

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper

object SyncCommandUtils {

    /**
     * Lazy, so the application instance is looked up on first access rather than when the object
     * is loaded.
     */
    val userPreferences: UserPreferences by lazy {
        NoteBookApplication.getInstance().userPreferences
    }

    val zNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }

    /**
     * Built from zNoteDataHelper, so the first access here also initializes that helper.
     */
    private val syncCapsuleHelper: ZSyncCapsuleHelper by lazy {
        ZSyncCapsuleHelper(NoteBookApplication.getContext(), zNoteDataHelper)
    }

    @JvmStatic
    fun sendDriveSyncCommand(syncType: Int, id: Long) {
        // True only when drive backup is neither enabled now nor was ever enabled before.
        if (!(userPreferences.isDriveBackupEnabled || userPreferences.isDriveBackupEnabledAtleastOnce)) {
            // Drive sync commands are currently not sent.
        }
    }

    @JvmStatic
    fun sendDriveSyncCommandWithAssociation(syncType: Int, id: Long, associateId: Long) {
        if (!(userPreferences.isDriveBackupEnabled || userPreferences.isDriveBackupEnabledAtleastOnce)) {
            // Drive sync commands are currently not sent.
        }
    }

}
