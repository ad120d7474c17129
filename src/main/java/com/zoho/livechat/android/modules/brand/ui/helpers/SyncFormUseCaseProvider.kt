/*
 * Builds a new SyncFormUseCase over BrandHelper.brandRepository each time this object is called as
 * a function.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.domain.usecases.SyncFormUseCase

@PublishedApi
internal object SyncFormUseCaseProvider : () -> SyncFormUseCase {
    override fun invoke(): SyncFormUseCase = SyncFormUseCase(BrandHelper.brandRepository)
}
