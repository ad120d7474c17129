package com.zoho.notebook.fragments

import android.os.Handler
import android.os.Looper
import com.zoho.notebook.interfaces.ProcessStatusListener

/**
 * Puts a loading placeholder card at the top of the list for an image note being added, hides the
 * empty-notebook views, then hands the placeholder group to the listener, which animates the card
 * in and saves the images into it. Posted to the main thread since it touches views; a fragment
 * that has left its activity does nothing.
 */
class ImageNoteTask(
        private val fragment: NoteGroupFragment,
        private val noteType: String,
        private val listener: ProcessStatusListener?
) : Runnable {
    override fun run() {
        Handler(Looper.getMainLooper()).post {
            if (fragment.isAdded && fragment.activity != null) {
                fragment.addLoadingNoteAndShowEmpty(noteType, listener)
            }
        }
    }
}
