/*
 * Builds a new GetFormUseCase over BrandHelper.brandRepository each time this object is called as
 * a function.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.domain.usecases.GetFormUseCase

@PublishedApi
internal object GetFormUseCaseProvider : () -> GetFormUseCase {
    override fun invoke(): GetFormUseCase = GetFormUseCase(BrandHelper.brandRepository)
}
