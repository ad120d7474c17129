/*
 * Suspends while the repository syncs the form. clearContext defaults to false but comes before
 * question and appStatus, so a caller that omits it must name the remaining arguments.
 */
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus

internal class SyncFormUseCase(private val brandRepository: BaseBrandRepository) {

    suspend operator fun invoke(
        clearContext: Boolean = false,
        question: String?,
        appStatus: AppStatus
    ) = brandRepository.syncForm(clearContext, question, appStatus)
}
