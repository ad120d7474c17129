/*
 * Looks up smart type templates by local id or by type string, and decides whether a note's smart
 * data is supported. The support check rejects a note whose smartTemplateId is 0. Otherwise it
 * loads the template for that id and passes the template's type to
 * ZSmartType.isSmartTypeSupported. That type is null when the note has no template id or no
 * template is found.
 */
package com.zoho.notebook.usecase

import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartType
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.user.repository.ZSyncCapsuleRepo
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZSmartTypeTemplate
import javax.inject.Inject

class ZSmartTypeTemplateUseCase @Inject constructor(
    private val userRepo: UserDBRepoHelper,
    private val syncRepo: ZSyncCapsuleRepo,
    private val userPreference: UserPreferences) : BaseUseCase() {

    suspend fun getSmartTypeTemplateById(id: Long): ZSmartTypeTemplate? {
        return userRepo.zSmartTypeTemplateRepo.getById(id)
    }

    /**
     * The result is nullable, so callers must handle the case where no template is returned for
     * the given type.
     */
    suspend fun getSmartTypeTemplateByType(type: String): ZSmartTypeTemplate?{
        return userRepo.zSmartTypeTemplateRepo.getByType(type)
    }

    // A template id of 0 is never supported; otherwise the template's type decides.
    suspend fun isSmartDataSupported(note: ZNote) = (!(note.smartTemplateId != null && note.smartTemplateId == 0L)
            && ZSmartType.isSmartTypeSupported(note.smartTemplateId?.let { getSmartTypeTemplateById(it)?.type }))
}
