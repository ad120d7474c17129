/*
 * Open base class that stores a data_type string; DriveNote and DriveNotegroup pass theirs in.
 */
package com.zoho.notebook.export_import.model

open class ExportImportBase (
        var data_type : String)
