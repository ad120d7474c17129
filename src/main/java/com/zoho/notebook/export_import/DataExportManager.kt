package com.zoho.notebook.export_import

import android.app.Activity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.CompressUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import java.io.File

/**
 * Exports notes as ZNEL files. A single note gives one .znote file; several notes are written
 * into a fresh export folder, one .znote each, which is then zipped.
 */
class DataExportManager {

    interface DataExportListener {
        fun onExported(activity: Activity, path: String?)
        fun onExportFinished()
    }

    companion object {

        @JvmStatic
        fun exportNote(note: ZNote): String = ZNELEngine.exportNote(note, null)

        /**
         * Returns the path of the zip, or null when there is no note to export.
         */
        @JvmStatic
        fun exportNotes(notes: List<ZNote>): String? {
            if (notes.isEmpty()) return null
            val storageUtils = StorageUtils.getInstance()
            val folderName = StorageUtils.getExportFolderName()
            storageUtils.createDirIn(folderName, storageUtils.storagePath + File.separator)
            val exportPath = storageUtils.storagePath + File.separator + folderName
            notes.forEach { ZNELEngine.exportNote(it, exportPath) }
            return CompressUtil.compress(exportPath, folderName)
        }

        @JvmStatic
        fun exportNotegroups(noteGroups: List<ZNoteGroup>): String? =
            exportNotes(noteGroups.flatMap { it.notes ?: emptyList() })

        @JvmStatic
        fun exportNotebooks(notebooks: List<ZNotebook>): String? {
            val zNoteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
            return exportNotes(notebooks.flatMap { zNoteDataHelper.getNotesForNoteBookId(it.id) ?: emptyList() })
        }
    }
}
