/*
 * Describes one note for export or import and hands its dataType string up to ExportImportBase as
 * data_type. Nearly every field is nullable, and driveJsonFileId defaults to null, so callers may
 * leave it out.
 */
package com.zoho.notebook.export_import.model

/**
 * Not a data class, so two instances compare equal only when they are the same object.
 */
class DriveNote (

        var dataType : String,

        var noteId : String?,

        var notebookId : String?,

        var name : String,

        var title : String?,

        var location : String?,

        var latitude : Double?,

        var longitude: Double?,

        var created_time : String?,

        var modified_time : String?,

        var isLocked : Boolean?,

        var driveJsonFileId : String? = null,

        var isTrashed : Boolean?,

        var color : Int?,

        var noteType : String?,

        var favorite: Boolean) : ExportImportBase(dataType) {



}
