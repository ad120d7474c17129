package com.zoho.notebook.helper

import android.app.Activity
import com.zoho.notebook.export_import.DataExportManager
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the note, helper and activity so the export result can be handed to exportNoteOnMain with
 * everything it needs.
 */
class OptionMenuFunctionalHelperExportNoteAction(private val zNote: ZNote, private val helper: OptionMenuFunctionalHelper,
                                                 private val activity: Activity) {

    suspend fun CoroutineScope.onNo() {
        // Export runs in the calling scope; the result is handed on to the main thread.
        val exportNote = DataExportManager.exportNote(zNote)
        // UI work must run on the main thread, so only the finished export result crosses over;
        // the export itself stays off it.
        launch(Dispatchers.Main) { exportZNoteAfterConfirm(helper, activity, exportNote, zNote) }
    }
}
