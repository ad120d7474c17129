package com.zoho.notebook.utils

import com.zoho.notebook.NoteBookApplication

object ExtensionUtil {

    /** Marks the given notes so their list snapshots are generated again; unknown ids are skipped. */
    @JvmStatic
    fun updateSnapshotNoteListKT(noteIds: List<Long>) {
        val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        noteIds.forEach { noteId ->
            val note = zNoteDataHelper.getNoteForId(noteId) ?: return@forEach
            note.setShouldGenerateSnapshot(true)
            zNoteDataHelper.saveNote(note)
        }
    }
}
