/*
 * Marks notes whose image snapshot needs regenerating as dirty and saves them in a single bulk
 * write. It runs only when a user email is present and onboarding is done or the user is logged in
 * or a guest.
 */
package com.zoho.notebook.service

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote

@StabilityInferred(parameters = 0)
class ZSnapUpdateService : IntentService("ZSnapUpdateService") {

    private var mZNoteDataHelper: ZNoteDataHelper? = null

    /**
     * Fetches the data helper on first use and then reuses the cached instance.
     */
    private fun getZNoteDataHelper(): ZNoteDataHelper {
        if (mZNoteDataHelper == null) {
            mZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        }
        return mZNoteDataHelper!!
    }

    override fun onHandleIntent(intent: Intent?) {
        val accountUtil = AccountUtil()
        // An empty email blocks the work even when onboarding is complete, because the email check
        // is joined to the rest with AND.
        if (!TextUtils.isEmpty(accountUtil.getUserEmail()) && (NoteBookBaseApplication.getInstance().userPreferences.isOnBoardingDone ||
                        accountUtil.isGuest() || accountUtil.isLoggedIn())) {
            try {

                val allNotes = getZNoteDataHelper().justGetAllNotes()
                if (allNotes != null && allNotes.isNotEmpty()) {
                    val modifiedList = ArrayList<ZNote>()
                    for (note in allNotes) {
                        // Only notes flagged by ImageCacheUtils are changed. No save is issued
                        // when none qualify.
                        if (ImageCacheUtils.isNeedToUpdateSnap(note)) {
                            note.setDirty(true)
                            modifiedList.add(note)
                        }
                    }
                    if (modifiedList.isNotEmpty()) {
                        getZNoteDataHelper().saveBulkNotes(modifiedList)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
