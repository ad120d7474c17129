/*
 * Notegroup record on ExportImportBase, where the name and lock flag may be null.
 */
package com.zoho.notebook.export_import.model

class Notegroup(dataType: String, var notegroup_id: String, var name: String?, var created_date: String, var modified_date: String, var is_locked: Boolean?) : ExportImportBase(dataType)
