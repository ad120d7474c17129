package com.zoho.notebook.fragments

import android.os.Handler
import android.os.Looper
import com.zoho.notebook.interfaces.ProcessStatusListener

/**
 * Puts a loading placeholder card at the top of the list for a file card being added, refreshes
 * the list, then hands the placeholder group to the listener, which saves the file into it. The
 * work touches views, so it is posted to the main thread; a fragment that has left its activity
 * does nothing.
 */
class LoadingRunnable(
        private val fragment: NoteGroupFragment,
        private val noteType: String,
        private val listener: ProcessStatusListener?
) : Runnable {
    override fun run() {
        Handler(Looper.getMainLooper()).post {
            if (fragment.isAdded && fragment.activity != null) {
                fragment.addLoadingNoteAndRefresh(noteType, listener)
            }
        }
    }
}
