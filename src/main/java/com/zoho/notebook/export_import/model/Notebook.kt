/*
 * Notebook record built on ExportImportBase, which receives dataType.
 */
package com.zoho.notebook.export_import.model

/**
 * Id, name, dates and cover must be given, while location, coordinates and lock flag may be null.
 */
class Notebook(dataType: String,
               var notebook_id: String,
               var name: String,
               var location: String?,
               var latitude: Double?,
               var longitude: Double?,
               var created_date: String,
               var modified_date: String,
               var is_locked: Boolean?,
               var cover: Cover) : ExportImportBase(dataType)
