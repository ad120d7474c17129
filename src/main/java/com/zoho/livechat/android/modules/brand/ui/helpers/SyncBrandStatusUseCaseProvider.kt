/*
 * Builds a new SyncBrandStatusUseCase over BrandHelper.brandRepository each time this object is
 * called, reading the repository at call time.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.domain.usecases.SyncBrandStatusUseCase

@PublishedApi
internal object SyncBrandStatusUseCaseProvider : () -> SyncBrandStatusUseCase {
    override fun invoke(): SyncBrandStatusUseCase = SyncBrandStatusUseCase(BrandHelper.brandRepository)
}
