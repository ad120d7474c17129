/*
 * Moves each note's inline structure text into a structure.json file in a folder named after the
 * note, then records that file as a ZStructuredContent linked to the note. It also recomputes the
 * sorting column of every note and its group, whether or not the structure was moved. It runs on
 * the IntentService worker thread, and both helpers are fetched lazily. A single try block wraps
 * the loop, so one exception stops the remaining notes, while notes already handled stay saved.
 */
package com.zoho.notebook.service

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent

import java.io.File

class MoveStructureToFileIntentService : IntentService("MoveStructureToFileIntentService") {

    /**
     * The helper is cached after the first non-null fetch from the application, and the fetch is
     * retried while it is still null.
     */
    private var noteDataHelper: ZNoteDataHelper? = null
        get() {
            if (field == null) {
                field = NoteBookApplication.getInstance().getzNoteDataHelper()
            }
            return field
        }

    private var storageUtils: StorageUtils? = null
        get() {
            if (field == null) {
                field = StorageUtils.getInstance()
            }
            return field
        }

    /**
     * The intent's extras are ignored, and every stored note is visited in list order.
     */
    override fun onHandleIntent(intent: Intent?) {
        try {
            val notes: List<ZNote>? = noteDataHelper?.justGetAllNotes()
            notes?.let { list ->
                var i = 0
                for (listNote in list) {
                    var note = listNote
                    if (!TextUtils.isEmpty(note.structure)) {
                        val sb = StringBuilder()
                        sb.append(storageUtils?.getStoragePath())
                                .append(File.separator)
                        val fileDir = sb.toString()
                        // The folder is created first so that file_full_path, for example
                        // <storage>/<name>/structure.json, has a parent folder to write into.
                        StorageUtils.makeFileDir(fileDir, note.name)
                        val file_full_path = (fileDir + note.name + File.separator
                                + "structure.json")
                        storageUtils?.writeTextFile(note.structure, file_full_path)
                        // Continue with the stored copy of the note from here on
                        note = noteDataHelper!!.getNoteForId(note.id)
                        // The inline copy is cleared because the text now lives in the file, which
                        // the ZStructuredContent below points to by path.
                        note.structure = ""
                        val content = ZStructuredContent().apply {
                            name = StorageUtils.getFileName()
                            parentName = note.name
                            path = file_full_path
                            structureType = "EDITOR_JSON"
                            zNote = note
                        }
                        // The content record is saved before the note so that both sides of the
                        // link are stored. The note is saved again below once its sorting column
                        // is set.
                        noteDataHelper?.saveZStructureContent(content)
                        noteDataHelper?.saveNote(note)
                        i++
                        Log.d("Notes", "Done Structure shift for: $i")
                    }
                    // Checklist notes build their sort key from shortStructure, and all others use
                    // shortContent. The note's group, if any, gets the same value.
                    if (note.zNoteTypeTemplate.type == "note/checklist") {
                        note.sortingColumn = CommonUtils.getSortingColumnContent(note.title, note.shortStructure)
                        note.zNoteGroup?.let { it.sortingColumn = CommonUtils.getSortingColumnContent(note.title, note.shortStructure) }
                    } else {
                        note.sortingColumn = CommonUtils.getSortingColumnContent(note.title, note.shortContent)
                        note.zNoteGroup?.let {  it.sortingColumn = CommonUtils.getSortingColumnContent(note.title, note.shortContent) }
                    }
                    // This save runs for every note, including those that had no structure to
                    // move.
                    noteDataHelper?.saveNote(note)
                    note.zNoteGroup?.let { noteGroup ->
                        noteDataHelper?.saveNoteGroup(noteGroup)
                    }
                }
            }
        } catch (exception: Exception) {
            // The exception is logged and not rethrown, so the service finishes normally.
            NoteBookApplication.logException(exception)
        }
    }
}
