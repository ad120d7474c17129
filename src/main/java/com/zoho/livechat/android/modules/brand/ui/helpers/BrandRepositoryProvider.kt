/*
 * Returns a BrandRepository from BrandRepository.getInstance, using BrandHelper.application, each
 * time this object is called as a function.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository

@PublishedApi
internal object BrandRepositoryProvider : () -> BrandRepository {
    override fun invoke(): BrandRepository = BrandRepository.getInstance(BrandHelper.application)
}
