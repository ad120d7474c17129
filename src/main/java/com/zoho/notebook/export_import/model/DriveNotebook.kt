/*
 * Describes one notebook, which must have a Cover. Unlike DriveNote and DriveNotegroup, it does
 * not extend ExportImportBase, so it carries no data_type. Its driveJsonFileId defaults to null.
 */
package com.zoho.notebook.export_import.model

class DriveNotebook (

        var notebook_id : String?,

        var name : String,

        var title: String,

        var location : String?,

        var latitude: Double?,

        var longitude : Double?,

        var created_date : String,

        var modified_date : String,

        var is_locked: Boolean?,

        var cover : Cover,

        var driveJsonFileId : String? = null,

        var isTrashed : Boolean



)
