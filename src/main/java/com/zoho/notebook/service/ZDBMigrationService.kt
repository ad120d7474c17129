/*
 * Performs a one-time migration of stored sync records into the new sync manager, which is
 * injected through ZSyncUseCase. It runs only for logged-in or guest users while the migrated flag
 * is not true. The flag is set only after addSyncItems returns, so a thrown exception leaves it
 * unset and a later run retries the whole copy.
 */
package com.zoho.notebook.service

import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import com.obvotec.extension.getNewSyncCapsule
import com.obvotec.usecase.ZSyncUseCase
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.sync.SYNC_CAPSULE

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class ZDBMigrationService : Hilt_ZDBMigrationService("ZDBMigrationService") {

    private val mZNoteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

    @Inject
    lateinit var zSyncUseCase: ZSyncUseCase

    override fun onHandleIntent(intent: Intent?) {
        // A null preferences object also counts as not migrated, because only an explicit true
        // skips the work.
        if (mZNoteDataHelper.userPreferences?.isSyncTableMigrated != true) {
            val accountUtill = AccountUtil()
            if (accountUtill.isLoggedIn() || accountUtill.isGuest()) {
                try {
                    val list = arrayListOf<SYNC_CAPSULE>()

                    // Each old capsule is converted one-for-one, so the new list has the same
                    // count and order as the stored capsules.
                    mZNoteDataHelper.justGetAllSyncCapsules().forEach { oldCapsule ->
                        list.add(oldCapsule.getNewSyncCapsule())
                    }

                    zSyncUseCase.syncManager.addSyncItems(list)

                    mZNoteDataHelper.userPreferences?.isSyncTableMigrated = true
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
