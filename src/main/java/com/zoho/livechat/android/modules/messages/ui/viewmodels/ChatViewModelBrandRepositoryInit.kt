/*
 * Function object returning BrandRepository.getInstance for the application from
 * MobilistenInitProvider; the !! throws NullPointerException if that application is null.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal data object ChatViewModelBrandRepositoryInit : () -> BrandRepository {
    override fun invoke(): BrandRepository {
        return BrandRepository.getInstance(MobilistenInitProvider.application()!!)
    }
}
