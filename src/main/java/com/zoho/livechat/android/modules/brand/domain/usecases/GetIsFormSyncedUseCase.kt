/*
 * Reports through the repository whether the form for an app status is synced, and returns that
 * result as it is.
 */
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus

internal class GetIsFormSyncedUseCase(private val brandRepository: BaseBrandRepository) {

    operator fun invoke(
        appStatus: AppStatus
    ) = brandRepository.isFormSynced(appStatus)
}
