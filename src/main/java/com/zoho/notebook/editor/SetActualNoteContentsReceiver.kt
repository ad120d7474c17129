/*
 * Reads the result extras of a broadcast to learn whether audio is recording and stores that
 * resource name in a shared one-slot array. It then dismisses the progress dialog and shows the
 * note in the editor.
 */
package com.zoho.notebook.editor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.widgets.ProgressDialog

class SetActualNoteContentsReceiver(private val currentRecordingResource: Array<String?>, private val note: ZNote, private val editor: WebNoteEditor, private val progressDialog: ProgressDialog) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // Passing true turns a missing result bundle into an empty one, so the flag reads false
        // and the else branch runs.
        val result = getResultExtras(true)
        if (result.getBoolean("audioHeadQueryCurrentResource")) {
            val audioResource = result.getString("audioResourceName")
            currentRecordingResource[0] = audioResource!!
            val intentNoteId = result.getLong("noteId")
            // Recorder mode turns on only if the recording's note id equals this note's id; a null
            // id skips it.
            note.id?.let {
                if (it == intentNoteId) {
                    editor.setAudioRecorder(true)
                }
            }
        } else {
            currentRecordingResource[0] = ""
        }
        progressDialog.dismiss()
        editor.note = note
        editor.noteEditor?.setNote(note)
        editor.showEditor(note.content)
    }
}
