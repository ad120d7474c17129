/*
 * Names the data_type string values as constants in the companion object, so no instance is
 * needed.
 */
package com.zoho.notebook.export_import.model

class ExportImportBaseType {
    companion object {
        const val TYPE_NOTEBOOK = "NOTEBOOK"
        const val TYPE_NOTE = "NOTE"
        const val TYPE_NOTEGROUP = "NOTEGROUP"
    }
}
