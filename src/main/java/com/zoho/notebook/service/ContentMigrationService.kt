/*
 * Moves long note content into files as a started service, then ends its own process.
 * onStartCommand launches the work, and the data helper's migration runs on the IO dispatcher.
 * Afterwards, user preferences record that long-content migration is no longer pending and is
 * done. Only then is the service stopped.
 */
package com.zoho.notebook.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContentMigrationService : Service() {

    val mZNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        migrateNotes()
        return START_STICKY
    }

    private fun migrateNotes() {
        CoroutineScope(Dispatchers.Main).launch {
            // Migration and preference updates run off the main thread, and the coroutine resumes
            // on Main only after they finish.
            withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
                mZNoteDataHelper.migrateLongNotesToFile()
                Log.d("Content Migration", "Migration Successfully done")
                NoteBookBaseApplication.getInstance().userPreferences.isMigrateLongContent = false
                NoteBookBaseApplication.getInstance().userPreferences.isContentMigrationDone = true
            }
            kill()
        }
    }

    private fun kill() {
        Log.d("Content Migration", "Migration Service stopped")
        stopSelf()
        // After stopping the service, the whole app process is killed, which ends every other
        // component running in it.
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
