/*
 * Declares lookups for note type templates: a list by type string, one template by id, and the
 * type string for an id.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate

interface ZNoteTypeTemplateRepo {
    suspend fun getByType(type: String): List<ZNoteTypeTemplate>
    suspend fun getById(id: Long): ZNoteTypeTemplate?
    suspend fun getNoteTemplateType(id: Long): String?
}
