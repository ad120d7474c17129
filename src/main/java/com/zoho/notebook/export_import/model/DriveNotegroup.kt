/*
 * Describes one note group and forwards datatype to ExportImportBase as data_type. The dates,
 * is_locked and isTrashed must be non-null, and driveJsonFileId has no default, so callers must
 * always pass it.
 */
package com.zoho.notebook.export_import.model

class DriveNotegroup (






        var datatype : String,

        var notegroup_id:  String?,

        var name: String?,

        var notebookId: String?,

        var title: String?,

        var created_date: String,

        var modified_date: String,

        var is_locked: Boolean,

        var isTrashed : Boolean,

        var driveJsonFileId : String?): ExportImportBase(datatype) {
}
