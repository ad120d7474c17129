/*
 * Function object that hands out the BrandRepository instance for the current application.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object BrandRepositoryProvider : () -> BrandRepository {
    /**
     * Throws if no application has been set yet.
     */
    override fun invoke(): BrandRepository =
        BrandRepository.getInstance(application = MobilistenInitProvider.application()!!)
}
