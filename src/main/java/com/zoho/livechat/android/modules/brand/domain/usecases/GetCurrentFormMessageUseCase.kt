/*
 * Returns the repository's current form message, still wrapped in its SalesIQResult, through a
 * direct pass-through call.
 */
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository

internal class GetCurrentFormMessageUseCase(private val brandRepository: BaseBrandRepository) {

    operator fun invoke() = brandRepository.getCurrentFormMessage()
}
