/*
 * Turns the given brand components into a list and hands them to the repository's syncStatus,
 * returning its result, a pair of two flags, unchanged.
 */
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class SyncBrandStatusUseCase(private val brandRepository: BaseBrandRepository) {
    suspend operator fun invoke(vararg brandComponents: BrandComponent): SalesIQResult<Pair<Boolean, Boolean>> =
        brandRepository.syncStatus(brandComponents.toList())
}
