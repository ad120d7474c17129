/*
 * Wraps the repository's two clearing calls: invoking it clears the form for a possibly null
 * status, while currentMessage clears only the current form message.
 */
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus

internal class ClearFormUseCase(private val brandRepository: BaseBrandRepository) {

    operator fun invoke(
        appStatus: AppStatus?
    ) = brandRepository.clearForm(appStatus)

    fun currentMessage() = brandRepository.clearCurrentFormMessage()
}
