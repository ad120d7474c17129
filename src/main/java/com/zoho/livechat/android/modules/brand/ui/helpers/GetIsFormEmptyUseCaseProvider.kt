/*
 * Builds a new GetIsFormEmptyUseCase over BrandHelper.brandRepository each time this object is
 * called as a function.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.domain.usecases.GetIsFormEmptyUseCase

@PublishedApi
internal object GetIsFormEmptyUseCaseProvider : () -> GetIsFormEmptyUseCase {
    override fun invoke(): GetIsFormEmptyUseCase = GetIsFormEmptyUseCase(BrandHelper.brandRepository)
}
