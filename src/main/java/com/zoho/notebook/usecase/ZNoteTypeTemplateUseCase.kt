/*
 * Looks up note-type templates through `userRepo.zNoteTypeTemplateRepo`: by id, by type, and the
 * type string of a given id. `getZNoteTypeTemplate` uses the by-type list to return one template.
 * The class is a Hilt singleton, so every injection shares one instance.
 */
package com.zoho.notebook.usecase

import android.content.Context
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate
import com.zoho.notebook.nb_data.zusermodel.ZSmartTypeTemplate
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ZNoteTypeTemplateUseCase @Inject constructor(@ApplicationContext private val context: Context,
                                                   private val userRepo: UserDBRepoHelper) : BaseUseCase() {

    private fun constructZNoteTypeTemplate(type: String, name: Int, order: Long, score: Long, version: Long): ZNoteTypeTemplate {
        val zNoteTypeTemplate = ZNoteTypeTemplate()
        zNoteTypeTemplate.type = type
        zNoteTypeTemplate.name = context.resources.getString(name)
        zNoteTypeTemplate.order = order
        zNoteTypeTemplate.score = score
        zNoteTypeTemplate.version = version
        return zNoteTypeTemplate
    }

    private fun constructZSmartTypeTemplate(type: String, name: Int, version: Long): ZSmartTypeTemplate {
        val zNoteTypeTemplate = ZSmartTypeTemplate()
        zNoteTypeTemplate.type = type
        zNoteTypeTemplate.name = context.resources.getString(name)
        zNoteTypeTemplate.version = version
        return zNoteTypeTemplate
    }

    /**
     * A null type returns null without a query. A null or empty result list also returns null.
     * Otherwise the first element is returned, so when several templates share a type, the
     * repository's ordering decides which one is used.
     */
    suspend fun getZNoteTypeTemplate(type: String?): ZNoteTypeTemplate? {
        if (type == null) {
            return null
        }
        val zNoteTypeTemplate: List<ZNoteTypeTemplate>? = getByType(type)
        return if (zNoteTypeTemplate.isNullOrEmpty()) {
            null
        } else zNoteTypeTemplate.firstOrNull()
    }

    suspend fun getById(id: Long): ZNoteTypeTemplate? {
        return userRepo.zNoteTypeTemplateRepo.getById(id)
    }

    suspend fun getByType(type: String): List<ZNoteTypeTemplate>? {
        return userRepo.zNoteTypeTemplateRepo.getByType(type)
    }

    /**
     * Returns only the type string of the template with this id, as the repository gives it, which
     * may be null.
     */
    suspend fun getNoteTemplateType(id: Long): String? {
        return userRepo.zNoteTypeTemplateRepo.getNoteTemplateType(id)
    }
}
