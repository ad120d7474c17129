/*
 * Asks the repository whether the form is empty for a status, acknowledgement key, department and
 * triggered-chat flag, and passes the nullable strings through untouched.
 */
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus

internal class GetIsFormEmptyUseCase(private val brandRepository: BaseBrandRepository) {

    operator fun invoke(
        appStatus: AppStatus,
        acknowledgementKey: String?,
        departmentId: String?,
        isTriggeredChat: Boolean
    ) = brandRepository.isFormEmpty(appStatus, acknowledgementKey, departmentId, isTriggeredChat)
}
