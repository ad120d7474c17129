/*
 * Fetches the form for a given app status from the repository and returns its SalesIQResult
 * unchanged, adding no logic.
 */
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus

internal class GetFormUseCase(private val brandRepository: BaseBrandRepository) {

    operator fun invoke(
        appStatus: AppStatus
    ) = brandRepository.getForm(appStatus)
}
