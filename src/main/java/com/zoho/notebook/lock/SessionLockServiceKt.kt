/*
 * Handles a lock-session expiry. It marks the session expired and sets the app-lock session flag
 * when app lock is enabled. When needed, it marks locked notes dirty and sends a local broadcast
 * of type 1001, then always clears eligibility to start a session.
 */
package com.zoho.notebook.lock

import android.app.IntentService
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.NoteBookBaseApplication

class SessionLockServiceKt : IntentService("sessionLockServiceArguments") {

    private fun sendUpdateBroadCast() {
        val broadcast = Intent("com.zoho.notebook.lock.session.resultBroadcast")
        broadcast.putExtra("broadCastType", 1001)
        LocalBroadcastManager.getInstance(NoteBookBaseApplication.getInstance().applicationContext).sendBroadcast(broadcast)
    }

    /**
     * IntentService runs this on its worker thread, so the sleep below does not block the main
     * thread.
     */
    override fun onHandleIntent(intent: Intent?) {
        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
        userPreferences.isLockSessionExpired = true
        if(userPreferences.isAppLockEnable) {
            userPreferences.appLockSessionStatus = true
        }
        // The work runs when no session may start or a timed interval is configured.
        if(!userPreferences.isEligibleToStartSession || userPreferences.lockSessionIntervals > 0){
            NoteBookApplication.getInstance().getzNoteDataHelper().setDirtyForLockedNotes()
            try{
                Thread.sleep(200);
            } catch (e: InterruptedException) {
                e.printStackTrace();
            }
            sendUpdateBroadCast()
        }
        // This is cleared after every run, so the next run meets the condition through its first
        // test.
        userPreferences.isEligibleToStartSession = false
    }
}
